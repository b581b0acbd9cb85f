/*
 * Converts one length, typed in a chosen unit, into ten units and shows them all. onViewCreated
 * fills the unit spinner and wires the button to isInputValido. isInputValido reads the number and
 * stores it in the UnitConverter field that matches the spinner position. It then calls
 * recalculate to fill the other fields and passes the formatted values to mostraRisultati. The
 * umisure list, the when branches, the labels list and the results list all follow one unit order,
 * kilometres first and nautical miles last, so adding or moving a unit means changing all four
 * together.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import electrical.UnitConverter
import formatting.NumberFormatter
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import views.ViewUtils

class FragmentConversioneLunghezza : GeneralFragmentMulticonversione() {

    /**
     * Unit names in spinner order. They are set in onViewCreated and also passed to
     * mostraRisultati, so the list must be filled before the first calculation.
     */
    private lateinit var umisure: List<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        umisure = listOf(
            getString(R.string.unit_kilometer),
            getString(R.string.unit_meter),
            getString(R.string.unit_centimeter),
            getString(R.string.unit_millimeter),
            getString(R.string.unit_foot),
            getString(R.string.unit_inch),
            getString(R.string.unit_mil),
            getString(R.string.unit_yard),
            getString(R.string.unit_miles),
            getString(R.string.unit_nautical_miles)
        )

        binding.inputTextview.setText(R.string.lunghezza)

        ViewUtils.setSpinnerItems(binding.umisuraSpinner, umisure)
        // Position 1 is metres in the list above, so metres is preselected.
        binding.umisuraSpinner.setSelection(1)

        binding.calcolaButton.setOnClickListener {
            // The returned Boolean is not used here, because the method shows results or error
            // messages itself.
            isInputValido()
        }
    }

    /**
     * Builds the help content: one description text plus one entry per unit, in the same order as
     * the spinner.
     */
    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(0).apply {
            testi = intArrayOf(R.string.guida_conversione_lunghezza)
        }
        guida.parametri = listOf(
            ParametroGuida(R.string.unit_kilometer, R.string.guida_kilometro),
            ParametroGuida(R.string.unit_meter, R.string.guida_metro),
            ParametroGuida(R.string.unit_centimeter, R.string.guida_centimetro),
            ParametroGuida(R.string.unit_millimeter, R.string.guida_millimetro),
            ParametroGuida(R.string.unit_foot, R.string.guida_piede),
            ParametroGuida(R.string.unit_inch, R.string.guida_pollice),
            ParametroGuida(R.string.unit_mil, R.string.guida_millesimo_pollice),
            ParametroGuida(R.string.unit_yard, R.string.guida_iarda),
            ParametroGuida(R.string.unit_miles, R.string.guida_miglio_terrestre),
            ParametroGuida(R.string.unit_nautical_miles, R.string.guida_miglio_nautico)
        )
        return guida
    }

    /**
     * Returns true only when results were shown. When isCalculationEnabled returns true, the
     * billing screen opens and no conversion happens; otherwise an interstitial ad is requested
     * before the input is read.
     */
    override fun isInputValido(): Boolean {
        FragmentUtils.hideKeyboard(this)

        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            val input = UnitConverter()
            // Input problems surface from here as NessunParametroException or
            // ParametroNonValidoException and are handled by the catch blocks below.
            val value = ViewUtils.getBigDecimal(binding.inputEdittext)

            val unitSpinnerPos = binding.umisuraSpinner.selectedItemPosition
            // Exactly one field is set, the one for the selected unit; for example, position 4
            // stores the value as feet.
            when (unitSpinnerPos) {
                0 -> input.kilometers = value
                1 -> input.meters = value
                2 -> input.centimeters = value
                3 -> input.millimeters = value
                4 -> input.feet = value
                5 -> input.inches = value
                6 -> input.mils = value
                7 -> input.yards = value
                8 -> input.miles = value
                9 -> input.nauticalMiles = value
                else -> {
                    // Not caught below, so an unexpected spinner position propagates out of the
                    // click handler.
                    throw IllegalArgumentException("Posizione spinner umisura lunghezza non gestita: $unitSpinnerPos")
                }
            }
            // Fills every other unit field from the one set above; reading the fields before this
            // call would give only the entered one.
            input.recalculate()

            val labels = listOf(
                getString(R.string.nomi_unita_lunghezze_kilometres),
                getString(R.string.nomi_unita_lunghezze_meters),
                getString(R.string.nomi_unita_lunghezze_centimeters),
                getString(R.string.nomi_unita_lunghezze_millimeters),
                getString(R.string.nomi_unita_lunghezze_feet),
                getString(R.string.nomi_unita_lunghezze_inches),
                getString(R.string.nomi_unita_lunghezze_mils),
                getString(R.string.nomi_unita_lunghezze_yards),
                getString(R.string.nomi_unita_lunghezze_statute_miles),
                getString(R.string.nomi_unita_lunghezze_nautical_miles)
            )
            // The second argument differs per unit: 3 for kilometres and mils, 8 for both kinds of
            // miles, and 6 for the rest. The order must match labels.
            val results = listOf(
                NumberFormatter.formatBigDecimal(input.kilometers, 3),
                NumberFormatter.formatBigDecimal(input.meters, 6),
                NumberFormatter.formatBigDecimal(input.centimeters, 6),
                NumberFormatter.formatBigDecimal(input.millimeters, 6),
                NumberFormatter.formatBigDecimal(input.feet, 6),
                NumberFormatter.formatBigDecimal(input.inches, 6),
                NumberFormatter.formatBigDecimal(input.mils, 3),
                NumberFormatter.formatBigDecimal(input.yards, 6),
                NumberFormatter.formatBigDecimal(input.miles, 8),
                NumberFormatter.formatBigDecimal(input.nauticalMiles, 8),
            )

            mostraRisultati(labels, results, umisure)

            return true
        } catch (e: NessunParametroException) {
            // Both error paths call fermaAnimazione before showing their message, then fall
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
