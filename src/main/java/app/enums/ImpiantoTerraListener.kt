/*
 * Reacts to a selected position from one of two lists in FragmentImpiantoDiTerra. Mode 0 reads the
 * electrode arrangement at that index and rebuilds the image, labels and input rows. Any other
 * mode reads the soil preset at that index and either unlocks or fills the resistivity field.
 * binding must be non-null whenever this runs.
 */
package app.enums

import android.view.View
import electrical.ConductorArrangement
import electrical.ConductorPreset
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentImpiantoDiTerra
import utils.FragmentUtils
import views.ViewUtils

/**
 * Con [mode] 0 applica la configurazione dei dispersori scelta, altrimenti il terreno scelto.
 */
class ImpiantoTerraListener(@JvmField val fragment: FragmentImpiantoDiTerra, @JvmField val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // A non-Int input throws ClassCastException here, and an index outside dispersori or
        // terreni fails at the lookup.
        val index = input as Int
        when (mode) {
            0 -> fragment.run {
                val configurazione = dispersori[index]
                binding!!.apply {
                    dispersoreImageview.setImageResource(configurazione.imageRes)
                    dimensione1TextView.setText(FragmentUtils.resolveString(requireContext(), configurazione.titleRes))
                    val subtitleRes = configurazione.subtitleRes
                    // With no subtitle the row is hidden and only two inputs are set up; with one,
                    // dimensione2EditText is added.
                    if (subtitleRes == null) {
                        dimensione2TableRow.visibility = View.GONE
                        FragmentUtils.setupInputRow(this@run, numDispersoriEdittext, dimensione1EditText)
                    } else {
                        dimensione2TextView.setText(FragmentUtils.resolveString(requireContext(), subtitleRes))
                        dimensione2TableRow.visibility = View.VISIBLE
                        FragmentUtils.setupInputRow(this@run, numDispersoriEdittext, dimensione1EditText, dimensione2EditText)
                    }
                    // Every change of arrangement resets the electrode count to 1 before the field
                    // is locked or unlocked, so MAGLIA and ANELLO always end with a fixed count of
                    // 1.
                    numDispersoriEdittext.setText("1")
                    ViewUtils.showKeyboard(numDispersoriEdittext)
                    numDispersoriEdittext.isEnabled = (configurazione != ConductorArrangement.MAGLIA && configurazione != ConductorArrangement.ANELLO)
                }
            }
            else -> fragment.run {
                val r = terreni[index]
                binding!!.apply {
                    // Only PERSONALIZZATO lets the user type a resistivity; every other preset
                    // writes its own value and locks the field.
                    if (r == ConductorPreset.PERSONALIZZATO) {
                        resistivitaEditext.isEnabled = true
                        resistivitaEditext.requestFocus()
                        ViewUtils.showKeyboard(resistivitaEditext)
                    } else {
                        resistivitaEditext.isEnabled = false
                        resistivitaEditext.setText(r.value.toString())
                    }
                }
            }
        }
    }
}
