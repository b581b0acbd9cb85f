package app.tables

import android.view.View
import formatting.NumberFormatter
import app.core.ConfiguredWidget
import app.units.RadiantiSecondo
import app.units.UmisuraFrequenza
import utils.FragmentUtils
import views.ViewUtils
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneHzRads
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

/**
 * fieldModifierConst picks the direction. 0 converts frequency to rad/s, and any other value
 * converts rad/s to Hz.
 */
class ConversionClickListener(
    val fragment: FragmentConversioneHzRads,
    val fieldModifierConst: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (fieldModifierConst) {
            0 -> {
                // The keyboard is hidden and the ad shown before parsing, so both happen even when
                // the input is missing or invalid.
                FragmentUtils.hideKeyboard(fragment)
                fragment.showInterstitialAd()

                try {
                    // This requires the fragment's view binding to exist when the click arrives.
                    val binding = fragment.binding!!
                    val hz: Double = ViewUtils.readDouble(binding.frequencyEditText)
                    val frequencyUnit = binding.frequencyUnitSpinner.selectedItem as UmisuraFrequenza
                    // The input is first converted to Hz from the selected unit. For example, 50
                    // Hz becomes 50 × 2π ≈ 314.159265 rad/s.
                    val hzFundamental = frequencyUnit.convert(hz)
                    // ω = 2π·f
                    val rads: Double = hzFundamental * 6.283185307179586
                    val formattedRads = NumberFormatter.formatNumber(
                        6, 0, rads
                    )

                    binding.radsResultTextView.text = "%s %s".format(formattedRads, fragment.getString(R.string.unit_rad_sec))
                    fragment.animationRisultatiHzToRads.show(binding.scrollView)
                } catch (e: NessunParametroException) {
                    fragment.animationRisultatiHzToRads.reset()
                    fragment.showMissingParametersMessage()
                } catch (e: ParametroNonValidoException) {
                    fragment.animationRisultatiHzToRads.reset()
                    fragment.showInvalidParameterDialog(e)
                }
            }
            else -> {
                FragmentUtils.hideKeyboard(fragment)
                fragment.showInterstitialAd()

                try {
                    val binding = fragment.binding!!
                    val rads: Double = ViewUtils.readDouble(binding.radsEditText)
                    val radsUnit = binding.radsUnitSpinner.selectedItem as RadiantiSecondo
                    // f = ω / 2π
                    val hz: Double = rads / 6.283185307179586
                    binding.frequencyResultTextView.text = ConfiguredWidget(
                        fragment.requireContext(),
                        2
                    ).format(6, hz)
                    fragment.animationRisultatiRadsToHz.show(binding.scrollView)
                } catch (e: NessunParametroException) {
                    fragment.animationRisultatiRadsToHz.reset()
                    fragment.showMissingParametersMessage()
                } catch (e: ParametroNonValidoException) {
                    fragment.animationRisultatiRadsToHz.reset()
                    fragment.showInvalidParameterDialog(e)
                }
            }
        }
    }
}
