/*
 * Converts one energy value, entered with a unit chosen from the spinner, into all ten listed
 * units and shows them in spinner order. onViewCreated fills the unit list and binds the button to
 * isInputValido. isInputValido hides the keyboard, may divert to billing, and shows an
 * interstitial ad before converting. It stores the input in one base (joules, kilowatt-hours, BTU
 * or calories), derives joules from whichever base is nonzero, then derives the other bases from
 * joules. getCalculationSpecs lists its guide entries in the same unit order.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import formatting.NumberFormatter
import guide.GuideContent
import views.ViewUtils
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

class FragmentConversioneEnergia : GeneralFragmentMulticonversione() {

    /**
     * Unit labels in spinner order. The when positions in isInputValido and the order of the
     * results list both follow this order, and it also supplies the result labels. It is assigned
     * in onViewCreated, so it must not be read earlier.
     */
    lateinit var unitaMisure: List<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unitaMisure = listOf(
            getString(R.string.unit_joule),
            getString(R.string.unit_kilojoule),
            getString(R.string.unit_megajoule),
            getString(R.string.unit_watt_hour),
            getString(R.string.unit_kilowatt_hour),
            getString(R.string.unit_megawatt_hour),
            getString(R.string.unit_btu),
            getString(R.string.unit_caloria),
            getString(R.string.unit_kilocaloria),
            getString(R.string.unit_megacaloria)
        )

        binding!!.run {
            inputTextview.setText(R.string.energia)
            ViewUtils.setItems(umisuraSpinner, unitaMisure)
            // The Boolean returned by isInputValido is ignored here.
            calcolaButton.setOnClickListener { isInputValido() }
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(R.string.guida_conversione_energia)
        guideContent.parameters = listOf(
            ParametroGuida(R.string.unit_joule, R.string.guida_joule),
            ParametroGuida(R.string.unit_kilojoule, R.string.guida_kjoule),
            ParametroGuida(R.string.unit_megajoule, R.string.guida_mjoule),
            ParametroGuida(R.string.unit_watt_hour, R.string.guida_wattora),
            ParametroGuida(R.string.unit_kilowatt_hour, R.string.guida_kwattora),
            ParametroGuida(R.string.unit_megawatt_hour, R.string.guida_mwattora),
            ParametroGuida(R.string.unit_btu, R.string.guida_btu),
            ParametroGuida(R.string.unit_caloria, R.string.guida_caloria),
            ParametroGuida(R.string.unit_kilocaloria, R.string.guida_kcaloria),
            ParametroGuida(R.string.unit_megacaloria, R.string.guida_mcaloria)
        )
        return guideContent
    }

    override fun isInputValido(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled() returns true, the billing activity opens and no ad or
        // conversion happens.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            val binding = this.binding!!
            var joules = ViewUtils.getDouble(binding.inputEdittext)
            // Despite its name, this holds kilowatt-hours. Position 3 (watt-hour) divides the
            // input by 1e3, and joules is later 3600000 times this value. Example: 500 Wh gives
            // 0.5 here and 1800000 J.
            var wattHours = 0.0
            var btu = 0.0
            var calories = 0.0
            val selectedItemPosition = binding.umisuraSpinner.selectedItemPosition

            // Each branch leaves the input in exactly one base and zeroes joules when that base is
            // not joules. Positions outside 0 to 9 throw IllegalArgumentException, which the catch
            // blocks below do not handle.
            when (selectedItemPosition) {
                0 -> joules = joules
                1 -> joules *= 1e3
                2 -> joules *= 1e6
                3 -> {
                    wattHours = joules / 1e3
                    joules = 0.0
                }
                4 -> {
                    wattHours = joules
                    joules = 0.0
                }
                5 -> {
                    wattHours = joules * 1e3
                    joules = 0.0
                }
                6 -> {
                    btu = joules
                    joules = 0.0
                }
                7 -> {
                    calories = joules
                    joules = 0.0
                }
                8 -> {
                    calories = joules * 1e3
                    joules = 0.0
                }
                9 -> {
                    calories = joules * 1e6
                    joules = 0.0
                }
                else -> throw IllegalArgumentException("Posizione spinner umisura non gestita: $selectedItemPosition")
            }

            // Conversioni e formattazioni
            if (btu != 0.0) {
                // At most one of btu, wattHours and calories is nonzero here, so this chain
                // selects the entered base. A zero input leaves every base and joules at zero.
                joules = btu * 1055.06
            } else if (wattHours != 0.0) {
                joules = 3600000 * wattHours
            } else if (calories != 0.0) {
                joules = calories * 4.18679
            }

            // Only the bases still at zero are refilled from joules, so the entered base keeps its
            // exact value. Example: 1 kcal gives calories 1000, joules 4186.79, btu about 3.968
            // and wattHours about 0.001163.
            if (btu == 0.0) btu = joules / 1055.06
            if (wattHours == 0.0) wattHours = joules / 3600000
            if (calories == 0.0) calories = joules / 4.18679

            // Formattazione di tutti i valori calcolati
            val risultati = listOf(
                NumberFormatter.formatDecimal(10, joules),
                NumberFormatter.formatDecimal(10, joules / 1000),
                NumberFormatter.formatDecimal(10, joules / 1e6),
                NumberFormatter.formatDecimal(10, wattHours * 1000),
                NumberFormatter.formatDecimal(10, wattHours),
                NumberFormatter.formatDecimal(10, wattHours / 1000),
                NumberFormatter.formatDecimal(10, btu),
                NumberFormatter.formatDecimal(10, calories),
                NumberFormatter.formatDecimal(10, calories / 1000),
                NumberFormatter.formatDecimal(10, calories / 1e6)
            )

            mostraRisultati(null, risultati, unitaMisure)
        } catch (e: NessunParametroException) {
            // Both failure paths call fermaAnimazione before showing their message and return
            // false.
            fermaAnimazione()
            showMissingParametersMessage()
            return false
        } catch (e: ParametroNonValidoException) {
            fermaAnimazione()
            showInvalidParameterDialog(e)
            return false
        }

        // Reached only after the results have been handed to mostraRisultati.
        return true
    }
}
