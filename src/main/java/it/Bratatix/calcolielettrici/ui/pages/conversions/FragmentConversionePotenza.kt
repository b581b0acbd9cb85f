/*
 * Converts one power value entered by the user into watts, kilowatts, horsepower, BTU/h and
 * kcal/h, and shows all five results. onAttach builds the settings object, then onViewCreated
 * fills the unit spinner and wires the button. On each press, isInputValido writes the value into
 * the DatiPotenza field picked by the spinner position, asks it to convert, and passes the
 * formatted results with the unit labels to mostraRisultati.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.content.Context
import android.os.Bundle
import android.view.View
import app.defaults.AppSettings
import electrical.DatiPotenza
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import formatting.NumberFormatter
import utils.FragmentUtils
import views.ViewUtils

class FragmentConversionePotenza: GeneralFragmentMulticonversione() {

    /**
     * Created in onAttach, so it exists before any button press reaches isInputValido.
     */
    lateinit var defaultValues: AppSettings
    /**
     * Unit labels in spinner order. The same list labels the results, so its order must match both
     * the when branches and the results list.
     */
    lateinit var unitaMisure: List<String>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        defaultValues = AppSettings(context, 17)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Resolved here, not at construction, because getString needs the fragment attached to a
        // context.
        unitaMisure = listOf(
            R.string.unit_watt, R.string.unit_kilowatt, R.string.unit_horsepower, R.string.unit_btuh,
            R.string.unit_kcalh)
            .map { getString(it) }

        binding!!.inputTextview.setText(R.string.potenza)

        ViewUtils.setItems(binding!!.umisuraSpinner, unitaMisure)
        binding!!.calcolaButton.setOnClickListener { isInputValido() }
    }

    /**
     * Builds the help content: one description text plus one entry per unit, pairing each unit
     * label with its guide string.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        val descrizione = DescrizioneGuida(0)
        descrizione.testi = intArrayOf(R.string.guida_potenza)
        guida.descrizione = descrizione
        guida.parametri = listOf(
            ParametroGuida(R.string.unit_watt, R.string.guida_watt),
            ParametroGuida(R.string.unit_kilowatt, R.string.guida_kilowatt),
            ParametroGuida(R.string.unit_horsepower, R.string.guida_horsepower),
            ParametroGuida(R.string.unit_btuh, R.string.guida_btuh),
            ParametroGuida(R.string.unit_kcalh, R.string.guida_kcalh)
        )
        return guida
    }

    /**
     * Returns true only when a conversion was shown. Returns false when the billing screen opens
     * instead, or when the input is missing or rejected.
     */
    override fun isInputValido(): Boolean {
        FragmentUtils.nascondiTastiera(this)
        // While this flag is set, the billing activity opens and nothing is read or converted.
        if (isCalculationEnabled) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            // legge l'input
            val conversionePotenza = defaultValues.getDefaultHorsepower()
                .let { DatiPotenza(it) }

            val valore = ViewUtils.getValore(binding!!.inputEdittext)
            val posizioneUnitaSpinner = binding!!.umisuraSpinner.selectedItemPosition

            // The spinner position selects which field receives the input, and positions 0 to 4
            // follow unitaMisure, so position 2 sets cv. Any other position throws
            // IllegalArgumentException, which the catches below do not handle.
            when (posizioneUnitaSpinner) {
                0 -> conversionePotenza.watt = valore
                1 -> conversionePotenza.kilowatt = valore
                2 -> conversionePotenza.cv = valore
                3 -> conversionePotenza.btuh = valore
                4 -> conversionePotenza.kcalh = valore
                else -> throw IllegalArgumentException("Posizione spinner umisura potenza non gestita: $posizioneUnitaSpinner")
            }

            // Fills the remaining fields from the one that was set. The results list then reads
            // all five, in spinner order.
            conversionePotenza.convertiInUnitaMisura()

            // mostra i risultati
            val risultati = listOf(
                NumberFormatter.format(3, 0, conversionePotenza.watt),
                NumberFormatter.format(3, 0, conversionePotenza.kilowatt),
                NumberFormatter.format(3, 0, conversionePotenza.cv),
                NumberFormatter.format(3, 0, conversionePotenza.btuh),
                NumberFormatter.format(3, 0, conversionePotenza.kcalh)
            )

            // No heading is passed; the results pair index by index with unitaMisure.
            mostraRisultati(null, risultati, unitaMisure)
            return true
        } catch (e: NessunParametroException) {
            // Both failure paths stop the animation before showing their message, then fall
            // through to return false.
            fermaAnimazione()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            fermaAnimazione()
            showInvalidParameterDialog(e)
        }
        return false
    }
}
