/*
 * Handles the calculate buttons of the Hz and rad/s conversion page, with the direction set by
 * fieldModifierConst: 0 converts a frequency to angular speed, and any other value converts
 * angular speed to frequency. Each click hides the keyboard, asks the fragment to show an
 * interstitial ad and reads the input from the fragment's binding. It then writes the formatted
 * result into the matching result TextView and shows the matching helper, passing the binding's
 * scroll view. On missing or invalid input it resets that helper and shows the fragment's message
 * or dialog instead.
 */
package app.tables

import android.view.View
import formatting.NumberFormatter
import app.core.ConfiguredWidget
import app.units.RadiantiSecondo
import app.core.FrequencyScale
import utils.FragmentUtils
import views.ViewUtils
import it.Bratatix.calcolielettrici.ui.pages.conversions.FragmentConversioneHzRads
import it.lannono.androidutils.exceptions.NessunParametroException
import it.lannono.androidutils.exceptions.ParametroNonValidoException
import it.lannono.calcolielettrici.huawei.R

class ConversionClickListener(
    val fragment: FragmentConversioneHzRads,
    val fieldModifierConst: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the exact value 0 selects frequency to angular speed, so a listener built with 1, 2
        // or -1 always does the reverse conversion.
        when (fieldModifierConst) {
            0 -> {
                FragmentUtils.hideKeyboard(fragment)
                fragment.showInterstitialAd()

                try {
                    // The !! throws a NullPointerException if binding is null, and neither catch
                    // clause below handles it.
                    val binding = fragment.binding!!
                    val hz: Double = ViewUtils.readDouble(binding.frequenzaEditText)
                    val frequencyUnit = binding.umisuraFrequenzaSpinner.selectedItem as FrequencyScale
                    // Normalises the entered value to hertz using the scale picked in the spinner,
                    // so the formula below always works in Hz.
                    val hzFundamental = frequencyUnit.toHertz(hz)
                    // ω = 2π·f
                    val rads: Double = hzFundamental * 6.283185307179586
                    // For example, 50 Hz gives 50 × 6.283185307179586 ≈ 314.159 rad/s before
                    // formatting.
                    val formattedRads = NumberFormatter.formatNumber(
                        6, 0, rads
                    )

                    // The result string joins the formatted number and the localised rad/s unit
                    // with a single space.
                    binding.risultatoHzToRadsTextView.text = "%s %s".format(formattedRads, fragment.getString(R.string.unit_rad_sec))
                    fragment.frequencyHelper.show(binding.scrollView)
                } catch (e: NessunParametroException) {
                    // Both failure paths reset the same helper that a success would show, then
                    // report the problem through the fragment.
                    fragment.frequencyHelper.reset()
                    fragment.showMissingParametersMessage()
                } catch (e: ParametroNonValidoException) {
                    fragment.frequencyHelper.reset()
                    fragment.showInvalidParameterDialog(e)
                }
            }
            else -> {
                FragmentUtils.hideKeyboard(fragment)
                fragment.showInterstitialAd()

                try {
                    val binding = fragment.binding!!
                    val rads: Double = ViewUtils.readDouble(binding.velocitaAngolareEditText)
                    val radsUnit = binding.umisuraVelocitaAngolareSpinner.selectedItem as RadiantiSecondo
                    // f = ω / 2π
                    val hz: Double = rads / 6.283185307179586
                    // For example, 314.159 rad/s divided by 2π gives about 50 Hz, which is then
                    // formatted for display.
                    binding.risultatoRadsToHzTextView.text = ConfiguredWidget(
                        fragment.requireContext(),
                        2
                    ).format(6, hz)
                    // This direction uses its own helper, so results and resets here leave the
                    // frequency helper untouched.
                    fragment.angularSpeedHelper.show(binding.scrollView)
                } catch (e: NessunParametroException) {
                    fragment.angularSpeedHelper.reset()
                    fragment.showMissingParametersMessage()
                } catch (e: ParametroNonValidoException) {
                    fragment.angularSpeedHelper.reset()
                    fragment.showInvalidParameterDialog(e)
                }
            }
        }
    }
}
