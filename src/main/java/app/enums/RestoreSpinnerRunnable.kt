/*
 * Dispatches on idx to one of eleven deferred actions, each of which casts target and data to the
 * types that branch expects. Indices 0–2 and 5–8 restore spinner positions on a specific fragment
 * from a Bundle. They skip the work when the fragment's view is null, and binding is read with !!
 * only after that check. Indices 3, 4 and 9, and the else case, hand target and data to a static
 * method a on a library class. An idx that does not match the type of target or data throws
 * ClassCastException at the cast.
 */
package app.enums

import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriTermocoppie
import it.Bratatix.calcolielettrici.ui.pages.main.GeneralFragmentLeggeOhm
import it.Bratatix.calcolielettrici.ui.pages.motor.FragmentCoppiaMassima
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentDimensionePesoCaviCEC
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentDimensionePesoCaviCEI
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentDimensionePesoCaviHAR
import it.Bratatix.calcolielettrici.ui.pages.resources.FragmentDimensionePesoCaviNEC

/**
 * Runnable a più usi, scelto da [idx]: ripristina la selezione degli spinner di un fragment dai valori
 * salvati in un [Bundle], solo se la view del fragment esiste, oppure inoltra una callback di libreria.
 */
class RestoreSpinnerRunnable(@JvmField val idx: Int, @JvmField val target: Any?, @JvmField val data: Any?) : Runnable {
    override fun run() {
        when (idx) {
            0 -> {
                // Bundle.getInt without a default returns 0 when INDICE_UMISURA_INPUT is missing,
                // so the spinner then falls back to its first item.
                val bundle = data as Bundle
                (target as FragmentTermistoriTermocoppie).run {
                    if (this.view != null) {
                        // Tipo di umisura in input
                        binding!!.inputUnitSpinner.setSelection(bundle.getInt("INDICE_UMISURA_INPUT"))
                    }
                }
            }
            1 -> {
                val bundle = data as Bundle
                (target as GeneralFragmentLeggeOhm).run {
                    if (this.view != null) {
                        binding!!.apply {
                            // Tipi input
                            inputTypesSpinner.setSelection(bundle.getInt("indice_spinner_input_types", 0))

                            // Tipi input 1
                            input1Spinner.setSelection(bundle.getInt("indice_spinner_input_1", 0))

                            // Tipi input 2
                            input2Spinner.setSelection(bundle.getInt("indice_spinner_input_2", 0))

                            // Phi
                            phiSpinner.setSelection(bundle.getInt("indice_spinner_phi", 0))
                        }
                    }
                }
            }
            2 -> {
                val bundle = data as Bundle
                (target as FragmentCoppiaMassima).run {
                    if (this.view != null) {
                        // Tipo di umisura in input
                        binding!!.inputUnitSpinner.setSelection(bundle.getInt("INDICE_UMISURA_INPUT"))
                    }
                }
            }
            // Casts target and data and passes both to ResourcesCompat.FontCallback.a; this branch
            // adds no logic of its own.
            3 -> ResourcesCompat.FontCallback.a(target as ResourcesCompat.FontCallback, data as Typeface)
            4 -> SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                    target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, data as WindowLayoutInfo)
            // Branches 5 to 8 differ only in the fragment class they cast to; each reads
            // WIRE_SIZE_SPINNER_POSITION, which gives 0 when the key is absent.
            5 -> {
                val bundle = data as Bundle
                (target as FragmentDimensionePesoCaviCEC).run {
                    if (this.view != null) {
                        binding!!.wireSizeSpinner.setSelection(bundle.getInt("WIRE_SIZE_SPINNER_POSITION"))
                    }
                }
            }
            6 -> {
                val bundle = data as Bundle
                (target as FragmentDimensionePesoCaviCEI).run {
                    if (this.view != null) {
                        binding!!.wireSizeSpinner.setSelection(bundle.getInt("WIRE_SIZE_SPINNER_POSITION"))
                    }
                }
            }
            7 -> {
                val bundle = data as Bundle
                (target as FragmentDimensionePesoCaviHAR).run {
                    if (this.view != null) {
                        binding!!.wireSizeSpinner.setSelection(bundle.getInt("WIRE_SIZE_SPINNER_POSITION"))
                    }
                }
            }
            8 -> {
                val bundle = data as Bundle
                (target as FragmentDimensionePesoCaviNEC).run {
                    if (this.view != null) {
                        binding!!.wireSizeSpinner.setSelection(bundle.getInt("WIRE_SIZE_SPINNER_POSITION"))
                    }
                }
            }
            // target must be an ImageDownload and data a TaskCompletionSource of any type
            // parameter, otherwise the cast throws before a is called.
            9 -> ImageDownload.a(target as ImageDownload, data as TaskCompletionSource<*>)
            else -> FragmentStrictMode.a(target as String, data as Violation)
        }
    }
}
