/*
 * Routes a single View click to one of many screens, chosen by the integer type given at
 * construction and carried out on target, which must be the matching class or the cast throws
 * ClassCastException. Type 0 persists a compound preference. Type 1 validates and stores
 * translator details before opening the translation screen, and type 3 performs an angle
 * conversion inline. Types 27 and 28 open a FragmentTipoPosa page, and the rest forward to one
 * method of a conversion or calculation fragment. Nothing is kept between calls; each click
 * re-reads its inputs from the target's views.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import core.AngleCalculator
import core.SexagesimalAngle
import utils.FragmentUtils
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneAhKwh
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneAngolo
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneByte
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneEnergia
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneGaussTesla
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneLunghezza
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneMomento
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversionePhi
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversionePotenza
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversionePressione
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneRpm
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneSezione
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneTemperatura
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneTensione
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneTriangoloStella
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneVarUf
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloCaduta
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloCadutaCarichiDistribuiti
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloFattorePotenza
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloImpedenza
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloIntensita
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloPotenzaApparente
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloPotenzaAttiva
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloPotenzaReattiva
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloResistenza
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseCei
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataBaseIec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentCalcoloSezioneAvanzataCec
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTipoPosaCEI
import it.Bratatix.calcolielettrici.ui.pages.main.FragmentTipoPosaIEC
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R
import it.lannono.materialpreferences.CompoundPreference
import it.lannono.translatortool.activity.ActivityTranslatorMain
import it.lannono.translatortool.activity.ActivityTranslatorTraduci
import java.util.regex.Pattern
import utils.Utils
import views.ViewUtils

class ClickActionListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val preference = target as CompoundPreference
                // Reads the button's checked state at click time and writes it under
                // keyPreference; apply() updates memory at once and writes to disk asynchronously.
                preference.prefs
                    .edit()
                    .putBoolean(preference.keyPreference, preference.compoundButton.isChecked)
                    .apply()
            }
            1 -> {
                // Every field below is read, trimmed, from the activity's binding at click time.
                val main = target as ActivityTranslatorMain
                // Slashes become underscores after trimming, so a name typed as ab/cd is stored as
                // ab_cd.
                val nomeNuovaLingua = main.binding.nuovaLinguaEditText.text.toString().trim().replace("/", "_")
                // Checks run in a fixed order: new-language name, name, mail, country. The first
                // failure shows a message and returns before anything is written, so preferences
                // change only when every field passes.
                if (main.isNuovaLingua() && nomeNuovaLingua.isEmpty()) {
                    Utils.showMessage(main, R.string.tr_attenzione, R.string.tr_nome_lingua_non_valido)
                    return
                }
                val nome = main.binding.nomeEditText.text.toString().trim()
                if (nome.isEmpty()) {
                    Utils.showMessage(main, R.string.tr_attenzione, R.string.tr_nome_non_valido)
                    return
                }
                val mail = main.binding.mailEditText.text.toString().trim()
                if (mail.isEmpty() || !Pattern.compile(".+@.+\\..+").matcher(mail).matches()) {
                    Utils.showMessage(main, R.string.tr_attenzione, R.string.tr_mail_non_valida)
                    return
                }
                val paese = main.binding.paeseEditText.text.toString().trim()
                if (paese.isEmpty()) {
                    Utils.showMessage(main, R.string.tr_attenzione, R.string.tr_paese_non_valido)
                    return
                }
                val editor = main.translatorPrefs.edit()
                editor.putString("nome_traduttore", nome)
                editor.putString("mail_traduttore", mail)
                editor.putString("paese_traduttore", paese)
                if (main.isNuovaLingua()) {
                    editor.putString("nome_nuova_lingua", nomeNuovaLingua)
                    // The stored last language is either the literal nuova_lingua value or the
                    // spinner's selected text; with no selection the previous value is kept.
                    editor.putString("ultima_lingua_impostata", "nuova_lingua")
                } else {
                    val selectedItem = main.binding.lingueSpinner.selectedItem as String?
                    if (selectedItem != null) {
                        editor.putString("ultima_lingua_impostata", selectedItem)
                    }
                }
                // One apply() writes all the keys from this editor together.
                editor.apply()
                // The translation screen opens only when zipTraduzioni is non-null; otherwise the
                // details are saved and nothing else happens.
                if (main.zipTraduzioni != null) {
                    val intent = Intent(main, ActivityTranslatorTraduci::class.java)
                    // Forwards the theme id this activity was started with, defaulting to 0 when
                    // absent.
                    intent.putExtra("res_id_theme", main.intent.getIntExtra("res_id_theme", 0))
                    if (main.isNuovaLingua()) {
                        intent.putExtra("nome_lingua", nomeNuovaLingua)
                    } else {
                        intent.putExtra("nome_lingua", main.binding.lingueSpinner.selectedItem.toString())
                        // zipTraduzioni is indexed by the spinner position, so its order must
                        // match the spinner's entries.
                        intent.putExtra(
                            "zip_traduzione",
                            main.zipTraduzioni!![main.binding.lingueSpinner.selectedItemPosition]
                        )
                    }
                    // Request code 0 identifies this launch when its result comes back to the
                    // activity.
                    main.startActivityForResult(intent, 0)
                }
            }
            // Types 2 and 4 to 26 make one call on their fragment and discard any return value;
            // unlike type 3, they do no keyboard, lock or error handling here.
            2 -> (target as FragmentConversioneAhKwh).calcola()
            3 -> {
                val angolo = target as FragmentConversioneAngolo
                // The keyboard is hidden before the lock check, so it closes even when the
                // conversion is refused.
                FragmentUtils.hideKeyboard(angolo)
                if (angolo.isLocked()) {
                    angolo.showLockedMessage()
                } else {
                    // Old results are cleared first so that a failed conversion does not leave
                    // earlier values on screen.
                    angolo.clearResults()
                    try {
                        val converter = AngleCalculator()
                        val valore = ViewUtils.readDouble(angolo.binding!!.degreesEditText)
                        // 0 = degrees/minutes/seconds, 1 = decimal degrees, 2 = radians, 3 = gradians
                        when (val posizione = angolo.binding!!.unitSpinner.selectedItemPosition) {
                            0 -> {
                                val primi = ViewUtils.readInt(angolo.binding!!.minutesEditText)
                                val secondi = ViewUtils.readDouble(angolo.binding!!.secondsEditText)
                                // The degrees field is truncated to whole degrees here, so 12.7
                                // becomes 12. Minutes are read as an integer, and seconds keep
                                // their fraction.
                                converter.sexagesimal = SexagesimalAngle(valore.toInt(), primi, secondi)
                            }
                            1 -> converter.degrees = valore
                            2 -> converter.radians = valore
                            3 -> converter.gradians = valore
                            else -> throw IllegalArgumentException("Posizione spinner gradi non gestita: $posizione")
                        }
                        // After convert(), all four properties are read back in the order
                        // sexagesimal, decimal degrees, radians, gradians, and showResults
                        // receives them in that order.
                        converter.convert()
                        angolo.showResults(
                            listOf(
                                converter.sexagesimal.toString(),
                                String.format("%s %s", Utils.formatNumber(6, 0, converter.degrees), "\u00b0"),
                                String.format("%s rad", Utils.formatNumber(6, 0, converter.radians)),
                                String.format("%s grad", Utils.formatNumber(6, 0, converter.gradians))
                            )
                        )
                        angolo.animationRisultati.show(angolo.binding!!.scrollView)
                    } catch (e: NessunParametroException) {
                        angolo.animationRisultati.hide()
                        angolo.showMissingParameterError()
                    } catch (e: ParametroNonValidoException) {
                        angolo.animationRisultati.hide()
                        angolo.showInvalidParameterError(e)
                    }
                }
            }
            4 -> (target as FragmentConversioneByte).isInputValido()
            5 -> (target as FragmentConversioneEnergia).isInputValido()
            6 -> (target as FragmentConversioneGaussTesla).isInputValido()
            7 -> (target as FragmentConversioneLunghezza).isInputValido()
            8 -> (target as FragmentConversioneMomento).isInputValido()
            9 -> (target as FragmentConversionePhi).calculate()
            10 -> (target as FragmentConversionePotenza).isInputValido()
            11 -> (target as FragmentConversionePressione).isInputValido()
            12 -> (target as FragmentConversioneRpm).performCalculation()
            13 -> (target as FragmentConversioneSezione).isInputValido()
            14 -> (target as FragmentConversioneTemperatura).isInputValido()
            15 -> (target as FragmentConversioneTensione).calcola()
            16 -> (target as FragmentConversioneTriangoloStella).calculate()
            17 -> (target as FragmentConversioneVarUf).calcola()
            18 -> (target as FragmentCalcoloCaduta).hasValidInputs()
            19 -> (target as FragmentCalcoloCadutaCarichiDistribuiti).hasValidInputs()
            20 -> (target as FragmentCalcoloFattorePotenza).hasValidInputs()
            21 -> (target as FragmentCalcoloImpedenza).hasValidInputs()
            22 -> (target as FragmentCalcoloIntensita).hasValidInputs()
            23 -> (target as FragmentCalcoloPotenzaApparente).hasValidInputs()
            24 -> (target as FragmentCalcoloPotenzaAttiva).hasValidInputs()
            25 -> (target as FragmentCalcoloPotenzaReattiva).hasValidInputs()
            26 -> (target as FragmentCalcoloResistenza).hasValidInputs()
            27 -> {
                val cei = target as FragmentCalcoloSezioneAvanzataBaseCei
                // Opens FragmentTipoPosaCEI through the navigator, seeded with this fragment's
                // current tipoPosa; type 28 mirrors this with the IEC classes.
                cei.navigator().showFragment(FragmentTipoPosaCEI.newInstance(cei.tipoPosa), true, true)
            }
            // Type 28 is the last explicit case; every other value, including negatives and
            // anything above 28, falls through to the CEC calculation.
            28 -> {
                val iec = target as FragmentCalcoloSezioneAvanzataBaseIec
                iec.navigator().showFragment(FragmentTipoPosaIEC.newInstance(iec.tipoPosa), true, true)
            }
            else -> (target as FragmentCalcoloSezioneAvanzataCec).calculate()
        }
    }
}
