/*
 * Converts a torque value between newton metres, kilogram metres, foot pounds and inch pounds.
 * isInputValido reads a Double and puts it into the variable for the selected unit. It turns that
 * into newton metres, then derives every unit still at zero from the newton metre figure. The four
 * formatted results go to mostraRisultati in the same order as unitaMisure, with null passed for
 * the labels.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import formatting.NumberFormatter
import guide.GuideContent
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils
import views.ViewUtils

class FragmentConversioneMomento : GeneralFragmentMulticonversione() {

    /**
     * Spinner entries. The position order 0 to 3 is what the when block in isInputValido relies
     * on.
     */
    private lateinit var unitaMisure: List<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unitaMisure = listOf(
            getString(R.string.unit_newton_metre),
            getString(R.string.unit_kilogram_metre),
            getString(R.string.unit_ft_lb),
            getString(R.string.unit_in_lb)
        )

        binding.inputTextview.setText(R.string.momento)

        ViewUtils.setSpinnerItems(binding.umisuraSpinner, unitaMisure)

        binding.calcolaButton.setOnClickListener {
            isInputValido()
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        val guida = GuideContent()
        guida.descrizione = DescrizioneGuida(0).apply {
            testi = intArrayOf(R.string.guida_momento_meccanico)
        }
        guida.parametri = listOf(
            ParametroGuida(R.string.unit_newton_metre, R.string.guida_newton_metro),
            ParametroGuida(R.string.unit_kilogram_metre, R.string.guida_kilogrammo_metro),
            ParametroGuida(R.string.unit_ft_lb, R.string.guida_ft_lb),
            ParametroGuida(R.string.unit_in_lb, R.string.guida_in_lb)
        )
        return guida
    }

    override fun isInputValido(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When this returns true, the billing screen opens and false is returned before any input
        // is read.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            val inputValue = ViewUtils.getDouble(binding.inputEdittext)

            val unitSpinnerPos = binding.umisuraSpinner.selectedItemPosition
            // For position 0 the input lands in value; for the other positions value is zero and
            // the input goes into its own variable.
            val value: Double
            var kgm = 0.0
            var ftlb = 0.0
            var inlb = 0.0
            when (unitSpinnerPos) {
                0 -> value = inputValue
                1 -> {
                    kgm = inputValue
                    value = 0.0
                }
                2 -> {
                    ftlb = inputValue
                    value = 0.0
                }
                3 -> {
                    inlb = inputValue
                    value = 0.0
                }
                else -> {
                    // Not caught by the handlers below, so it propagates out of the click
                    // listener.
                    throw IllegalArgumentException("Posizione umisura spinner momento non gestista: $unitSpinnerPos")
                }
            }

            // Converts the entered unit to newton metres, then derives the others from it
            val nm = when {
                // Zero marks an unset unit, so an entered 0 in kgm, ftlb or inlb falls through to
                // else and gives nm = 0, which still makes every result zero.
                kgm != 0.0 -> kgm * 9.80665
                ftlb != 0.0 -> ftlb / 0.7375621483695506
                inlb != 0.0 -> inlb / 8.850745454036
                else -> value
            }

            // The entered unit keeps its exact input and only the zero ones are computed. For
            // example, 1 kgm gives nm = 9.80665, ftlb ≈ 7.2330 and inlb ≈ 86.796.
            if (kgm == 0.0) {
                kgm = nm / 9.80665
            }
            if (ftlb == 0.0) {
                ftlb = nm * 0.7375621483695506
            }
            if (inlb == 0.0) {
                inlb = nm * 8.850745454036
            }

            // Every value uses the same first argument, 5. The order must match unitaMisure, which
            // is passed alongside.
            val risultati = listOf(
                NumberFormatter.formatDouble(5, nm),
                NumberFormatter.formatDouble(5, kgm),
                NumberFormatter.formatDouble(5, ftlb),
                NumberFormatter.formatDouble(5, inlb)
            )

            mostraRisultati(null, risultati, unitaMisure)

            return true
        } catch (e: NessunParametroException) {
            fermaAnimazione()
            showMissingParametersMessage()
        } catch (e: ParametroNonValidoException) {
            fermaAnimazione()
            showInvalidParameterDialog(e)
        }

        return false
    }

}
