/*
 * Packs a selector code, a target object and one argument, and on run performs the action the code
 * selects. Codes 0 to 8 pass the target and argument to static helpers on library classes. Codes
 * from 9 upward restore saved input state into calculator fragments. Each fragment branch acts
 * only while the fragment has a view, so a run that arrives after the view is gone does nothing.
 * Every branch casts both fields to the types its code expects, so a wrong pairing fails with
 * ClassCastException when run executes, not when the object is built.
 */
package com.google.firebase.crashlytics.internal.metadata

import android.app.job.JobParameters
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.Spinner

import androidx.profileinstaller.ProfileInstallerInitializer

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.AppCheckToken
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.common.Dispatcher
import com.revenuecat.purchases.google.BillingWrapper

import views.ViewUtils

import electrical.CableSelection

import app.path.BillingResponseHandler

import functions.BillingErrorHandler

import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseCec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseNec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCorrenteImpiego
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDimensionamentoCanaliCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentDimensionamentoCanaliIEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentGruppoCaviBase
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentImpiantoDiTerra
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriIsolatiCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriIsolatiIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriIsolatiNec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriNudiCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentPortataConduttoriNudiIEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentReattanza
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentResistenzaLed
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoIEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTemperaturaCavoNEC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriNTC
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTermistoriPT100
import it.lannono.androidutils.ui.TypedSpinner

/**
 * Runs one of several deferred actions, chosen by [a], on the target [b] with the argument [c].
 */
class a_2(
    @JvmField val a: Int,
    @JvmField val b: Any,
    @JvmField val c: Any?,
) : java.lang.Runnable {
    /**
     * Takes no arguments and reads only the three fields fixed at construction, so running the
     * same instance again repeats the same action with the same target and argument.
     */
    override fun run() {
        // The else branch catches every code outside 0 to 28. For example, a = 29 or a = -1 both
        // cast b to FragmentTermistoriPT100.
        when (a) {
            0 -> {
                val userMetadata = b as UserMetadata
                val deferredCount = c as List<*>
                // Passes the target first and the list second to the static UserMetadata.b; any
                // result is ignored.
                UserMetadata.b(userMetadata, deferredCount)
            }
            // Argument order differs per code: here the Runnable comes first and the Dispatcher
            // second, while code 2 passes the handler before the BillingWrapper.
            1 -> Dispatcher.b(b as Runnable, c as Dispatcher)
            2 -> BillingWrapper.c(b as BillingResponseHandler, c as BillingWrapper)
            // Neither field is a BillingWrapper here; the handler and the error are both passed to
            // the static helper.
            3 -> BillingWrapper.d(b as BillingErrorHandler, c as PurchasesError)
            4 -> JobInfoSchedulerService.a(b as JobInfoSchedulerService, c as JobParameters)
            5 -> ProfileInstallerInitializer.a(b as ProfileInstallerInitializer, c as Context)
            // The target here is a FirebaseApp, whereas codes 7 and 8 pass the
            // DefaultFirebaseAppCheck instance itself as the first argument.
            6 -> DebugAppCheckProvider.d(b as FirebaseApp, c as TaskCompletionSource<*>)
            7 -> DefaultFirebaseAppCheck.c(b as DefaultFirebaseAppCheck, c as TaskCompletionSource<*>)
            8 -> DefaultFirebaseAppCheck.a(b as DefaultFirebaseAppCheck, c as AppCheckToken)
            9 -> {
                val fragment = b as FragmentCalcoloSezioneAvanzataBaseCec
                val bundle = c as Bundle
                // With no view the branch returns without touching any widget or reading the
                // bundle.
                if (fragment.view != null) {
                    // Bundle.getInt returns 0 for a missing key, so an absent index selects the
                    // first spinner item.
                    fragment.umisuraCaricoSpinner.setSelection(bundle.getInt("INDICE_UMISURA_CARICO"))
                    // The ?. skips the second unit selection when this fragment has no second
                    // spinner.
                    fragment.secondUmisuraCaricoSpinner?.setSelection(bundle.getInt("INDICE_UMISURA_CARICO_2"))
                    fragment.numeroConduttoriSpinner.setSelection(bundle.getInt("INDICE_NUMERO_CONDUTTORI"))
                }
            }
            10 -> {
                val fragment = b as FragmentCalcoloSezioneAvanzataBaseCei
                // Unlike code 9, the bundle may be null here, and the cast accepts that.
                val deferredStateBundle = c as Bundle?
                if (fragment.view != null) {
                    val isolamentoIndex =
                        deferredStateBundle?.getInt("INDICE_UMISURA_CARICO") ?: fragment.savedIsolamentoIndex
                    fragment.umisuraCaricoSpinner.setSelection(isolamentoIndex)

                    val sezioneIndex =
                        deferredStateBundle?.getInt("INDICE_MAX_SEZIONE") ?: fragment.savedSezioneIndex
                    // When sezioniSpinner is absent, the index is computed but not applied.
                    fragment.sezioniSpinner?.setSelection(sezioneIndex)

                    // The voltage-drop text comes from the fragment's savedText rather than the
                    // bundle, and is written only when savedText and the edit text both exist.
                    fragment.savedText?.let { fragment.cadutaEditText?.setText(it) }
                }
            }
            11 -> {
                // Repeats the code 10 logic for the IEC fragment, so a change to one restore path
                // needs the same change in the other.
                val fragment = b as FragmentCalcoloSezioneAvanzataBaseIec
                val deferredStateBundle = c as Bundle?
                if (fragment.view != null) {
                    val isolamentoIndex =
                        deferredStateBundle?.getInt("INDICE_UMISURA_CARICO") ?: fragment.savedIsolamentoIndex
                    fragment.umisuraCaricoSpinner.setSelection(isolamentoIndex)

                    val sezioneIndex =
                        deferredStateBundle?.getInt("INDICE_MAX_SEZIONE") ?: fragment.savedSezioneIndex
                    fragment.sezioniSpinner?.setSelection(sezioneIndex)

                    fragment.savedText?.let { fragment.cadutaEditText?.setText(it) }
                }
            }
            12 -> {
                val fragment = b as FragmentCalcoloSezioneAvanzataBaseNec
                val bundle = c as Bundle
                if (fragment.view != null) {
                    fragment.umisuraCaricoSpinner.setSelection(bundle.getInt("INDICE_UMISURA_CARICO"))
                    // Unlike code 9, the second unit spinner is dereferenced with !!, so this
                    // fragment must have it; a null here throws NullPointerException.
                    fragment.secondUmisuraCaricoSpinner!!.setSelection(bundle.getInt("INDICE_UMISURA_CARICO_2"))
                    // Ambient and conductor temperatures are restored before the section spinner,
                    // in the order the keys are read.
                    fragment.temperaturaAmbienteSpinner.setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                    fragment.temperaturaConduttoreSpinner.setSelection(bundle.getInt("INDICE_TEMPERATURA_CONDUTTORE"))
                    fragment.sezioniSpinner?.setSelection(bundle.getInt("INDICE_MAX_SEZIONE"))
                }
            }
            13 -> {
                val fragment = b as FragmentCorrenteImpiego
                // A null bundle is allowed here; in that case only updateResults runs.
                val bundle = c as Bundle?
                if (fragment.view != null) {
                    if (bundle != null) {
                        // getString returns null for a missing key, so each voltage field changes
                        // only when its own key is present. For example, a bundle holding only
                        // TENSIONE_MONOFASE leaves the line-to-line field untouched.
                        bundle.getString("TENSIONE_CONCATENATA")?.let {
                            (fragment.binding!!.tensioneConcatenataEdittext as EditText).setText(it)
                            // refreshText runs on the same field right after setText, so it sees
                            // the restored value.
                            ViewUtils.refreshText(fragment.binding!!.tensioneConcatenataEdittext as EditText)
                        }
                        bundle.getString("TENSIONE_MONOFASE")?.let {
                            (fragment.binding!!.tensioneMonofaseEdittext as EditText).setText(it)
                            ViewUtils.refreshText(fragment.binding!!.tensioneMonofaseEdittext as EditText)
                        }
                    }
                    // Runs after both fields are written, whether or not a bundle was supplied, so
                    // the results reflect any restored voltages.
                    fragment.updateResults()
                }
            }
            14 -> {
                val fragment = b as FragmentDimensionamentoCanaliCEI
                // The argument here is a plain String, not a Bundle, and it is written directly
                // into the occupancy field.
                val percentageString = c as String
                if (fragment.view != null) {
                    (fragment.binding!!.occupamentoEdittext as EditText).setText(percentageString)
                    ViewUtils.refreshText(fragment.binding!!.occupamentoEdittext as EditText)
                }
            }
            15 -> {
                val fragment = b as FragmentDimensionamentoCanaliIEC
                // Same as code 14, but for the IEC duct-sizing fragment.
                val percentageString = c as String
                if (fragment.view != null) {
                    (fragment.binding!!.occupamentoEdittext as EditText).setText(percentageString)
                    ViewUtils.refreshText(fragment.binding!!.occupamentoEdittext as EditText)
                }
            }
            16 -> {
                val fragment = b as FragmentGruppoCaviBase
                // Only sizeIndex of the CableSelection is used, as the position for the group
                // spinner.
                val cableSelection = c as CableSelection
                if (fragment.view != null) {
                    (fragment.binding!!.gruppoSpinner as Spinner).setSelection(cableSelection.sizeIndex)
                }
            }
            17 -> {
                val fragment = b as FragmentImpiantoDiTerra
                val bundle = c as Bundle
                // A missing QUANTITA_DISPERSORI key gives null, which TextView.setText shows as
                // empty text before refreshText runs.
                if (fragment.view != null) {
                    (fragment.binding!!.numDispersoriEdittext as EditText).setText(bundle.getString("QUANTITA_DISPERSORI"))
                    ViewUtils.refreshText(fragment.binding!!.numDispersoriEdittext as EditText)
                }
            }
            18 -> {
                val fragment = b as FragmentPortataConduttoriIsolatiCei
                val bundle = c as Bundle
                // Only the ambient temperature spinner is restored; other inputs of this fragment
                // are left as they are.
                if (fragment.view != null) {
                    (fragment.binding!!.temperaturaAmbienteSpinner as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            19 -> {
                val fragment = b as FragmentPortataConduttoriIsolatiIec
                val bundle = c as Bundle
                if (fragment.view != null) {
                    // This binding field is used without a cast, while the CEI variant in code 18
                    // casts its field to Spinner.
                    fragment.binding!!.temperaturaAmbienteSpinner.setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            20 -> {
                val fragment = b as FragmentPortataConduttoriIsolatiNec
                val bundle = c as Bundle
                // The binding names do not match the keys: fifthSpinner receives INDICE_SEZIONE,
                // thirdInput the conductor temperature and secondInput the ambient temperature.
                if (fragment.view != null) {
                    (fragment.binding!!.fifthSpinner as Spinner).setSelection(bundle.getInt("INDICE_SEZIONE"))
                    (fragment.binding!!.thirdInput as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_CONDUTTORE"))
                    (fragment.binding!!.secondInput as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            21 -> {
                val fragment = b as FragmentPortataConduttoriNudiCEI
                val bundle = c as Bundle
                // Here fourthInput is the spinner that receives the ambient temperature index.
                if (fragment.view != null) {
                    (fragment.binding!!.fourthInput as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            22 -> {
                val fragment = b as FragmentPortataConduttoriNudiIEC
                val bundle = c as Bundle
                // Same restore as code 21, but for the IEC bare-conductor fragment and its named
                // ambient spinner.
                if (fragment.view != null) {
                    (fragment.binding!!.temperaturaAmbienteSpinner as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            23 -> {
                val fragment = b as FragmentReattanza
                val bundle = c as Bundle
                // fifthLabel is cast to TypedSpinner and receives the reactance type index.
                if (fragment.view != null) {
                    (fragment.binding!!.fifthLabel as TypedSpinner).setSelection(bundle.getInt("INDICE_TIPO_REATTANZA"))
                }
            }
            24 -> {
                val fragment = b as FragmentResistenzaLed
                // Despite its name, numLeds holds the whole Bundle; the LED count is read from it
                // as a string under NUMERO_LED.
                val numLeds = c as Bundle
                if (fragment.view != null) {
                    (fragment.binding!!.thirdInput as EditText).setText(numLeds.getString("NUMERO_LED"))
                    ViewUtils.refreshText(fragment.binding!!.thirdInput as EditText)
                }
            }
            25 -> {
                val fragment = b as FragmentTemperaturaCavoCEI
                // As with codes 18 and 22, a missing key selects ambient index 0.
                val bundle = c as Bundle
                if (fragment.view != null) {
                    (fragment.binding!!.temperaturaAmbienteSpinner as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            26 -> {
                val fragment = b as FragmentTemperaturaCavoIEC
                val bundle = c as Bundle
                if (fragment.view != null) {
                    (fragment.binding!!.temperaturaAmbienteSpinner as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            27 -> {
                val fragment = b as FragmentTemperaturaCavoNEC
                val bundle = c as Bundle
                // Three selections are restored: section, conductor temperature and ambient
                // temperature, each from its own key.
                if (fragment.view != null) {
                    fragment.binding!!.sezioneSpinner.setSelection(bundle.getInt("INDICE_SEZIONE"))
                    (fragment.binding!!.temperaturaConduttoreSpinner as Spinner).setSelection(bundle.getInt("INDICE_TEMPERATURA_CONDUTTORE"))
                    fragment.binding!!.temperaturaAmbienteNecSpinner.setSelection(bundle.getInt("INDICE_TEMPERATURA_AMBIENTE"))
                }
            }
            28 -> {
                val fragment = b as FragmentTermistoriNTC
                val bundle = c as Bundle
                // This branch reads BUNDLE_KEY_INDICE_UMISURA_INPUT, while the PT100 branch reads
                // INDICE_UMISURA_INPUT, so a bundle written for one fragment gives index 0 in the
                // other.
                if (fragment.view != null) {
                    (fragment.binding!!.umisuraInputSpinner as TypedSpinner).setSelection(bundle.getInt("BUNDLE_KEY_INDICE_UMISURA_INPUT"))
                }
            }
            else -> {
                // Besides code 29, this branch also receives every unmatched code, so the target
                // must be a FragmentTermistoriPT100 or the cast throws.
                val fragment = b as FragmentTermistoriPT100
                val bundle = c as Bundle
                if (fragment.view != null) {
                    (fragment.binding!!.umisuraInputSpinner as TypedSpinner).setSelection(bundle.getInt("INDICE_UMISURA_INPUT"))
                }
            }
        }
    }
}
