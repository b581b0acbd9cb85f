/*
 * Converts one magnetic induction value, entered with a unit chosen from the spinner, into seven
 * tesla and gauss units shown in spinner order. isInputValido hides the keyboard, may divert to
 * billing, and shows an interstitial ad before converting. It writes the input into the single
 * matching field of a MagneticValues object, calls computeAll, then reads every field back for
 * formatting. Input errors stop the animation and show a message instead.
 */
package it.Bratatix.calcolielettrici.ui.pages.conversions

import android.os.Bundle
import android.view.View
import formatting.NumberFormatter
import guide.GuideContent
import views.ViewUtils
import electrical.MagneticValues
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.androidutils.guida.DescrizioneGuida
import it.lannono.androidutils.guida.ParametroGuida
import it.lannono.calcolielettrici.huawei.R
import utils.FragmentUtils

class FragmentConversioneGaussTesla : GeneralFragmentMulticonversione() {

    /**
     * Labels in spinner order. The when positions and the results list follow this order, and the
     * list is also passed as the result labels.
     */
    lateinit var unitaMisure: List<String>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unitaMisure = listOf(
            getString(R.string.unit_microtesla),
            getString(R.string.unit_millitesla),
            getString(R.string.unit_tesla),
            getString(R.string.unit_kilotesla),
            getString(R.string.unit_gauss),
            getString(R.string.unit_kilogauss),
            getString(R.string.unit_megagauss)
        )

        binding!!.run {
            inputTextview.setText(R.string.induzione_magnetica)
            ViewUtils.setItems(umisuraSpinner, unitaMisure)
            calcolaButton.setOnClickListener { isInputValido() }
        }
    }

    override fun getCalculationSpecs(): GuideContent {
        val guideContent = GuideContent()
        guideContent.description = DescrizioneGuida(R.string.guida_induzione_magnetica)
        guideContent.parameters = listOf(ParametroGuida(R.string.unit_microtesla, R.string.guida_microtesla),
            ParametroGuida(R.string.unit_millitesla, R.string.guida_millitesla),
            ParametroGuida(R.string.unit_tesla, R.string.guida_tesla),
            ParametroGuida(R.string.unit_kilotesla, R.string.guida_kilotesla),
            ParametroGuida(R.string.unit_gauss, R.string.guida_gauss),
            ParametroGuida(R.string.unit_kilogauss, R.string.guida_kilogauss),
            ParametroGuida(R.string.unit_megagauss, R.string.guida_megagauss)
        )
        return guideContent
    }

    override fun isInputValido(): Boolean {
        FragmentUtils.hideKeyboard(this)

        // When isCalculationEnabled() returns true, billing opens and nothing is converted.
        if (isCalculationEnabled()) {
            openBillingActivity()
            return false
        }

        showInterstitialAd()

        try {
            val binding = this.binding!!
            val mVal = MagneticValues()
            val input = ViewUtils.getDouble(binding.inputEdittext)
            val selectedItemPosition = binding.umisuraSpinner.selectedItemPosition

            // Only the field for the selected position is set. Positions outside 0 to 6 throw
            // IllegalArgumentException, which is not among the caught exceptions.
            when (selectedItemPosition) {
                0 -> mVal.microtesla = input
                1 -> mVal.millitesla = input
                2 -> mVal.tesla = input
                3 -> mVal.kilotesla = input
                4 -> mVal.gauss = input
                5 -> mVal.kilogauss = input
                6 -> mVal.megagauss = input
                else -> throw IllegalArgumentException("Posizione umisura spinner non gestita: $selectedItemPosition")
            }

            // This must run after the single field is set and before the seven fields are read
            // below.
            mVal.computeAll()

            // Every value goes through the same formatFixed(16, 0, ...) call, in unitaMisure
            // order.
            val results = listOf(
                NumberFormatter.formatFixed(16, 0, mVal.microtesla),
                NumberFormatter.formatFixed(16, 0, mVal.millitesla),
                NumberFormatter.formatFixed(16, 0, mVal.tesla),
                NumberFormatter.formatFixed(16, 0, mVal.kilotesla),
                NumberFormatter.formatFixed(16, 0, mVal.gauss),
                NumberFormatter.formatFixed(16, 0, mVal.kilogauss),
                NumberFormatter.formatFixed(16, 0, mVal.megagauss)
            )

            mostraRisultati(null, results, unitaMisure)
        } catch (e: NessunParametroException) {
            // Both failure paths call fermaAnimazione before their message and return false.
            fermaAnimazione()
            showMissingParametersMessage()
            return false
        } catch (e: ParametroNonValidoException) {
            fermaAnimazione()
            showInvalidParameterDialog(e)
            return false
        }

        // Returns true only once the results reach mostraRisultati.
        return true
    }

}
