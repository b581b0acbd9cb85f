/*
 * Fills the trial button from fetched offerings, or reports a fetch error, depending on kind fixed
 * at construction.
 */
package app.paywall

import app.billing.BillingErrors
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import app.billing2.PaywallLaunchTask
import it.lannono.butils.ui.ActivityStartTrial
import it.lannono.butils.ui.TrialButtonView
import it.lannono.calcolielettrici.huawei.R

class TrialOfferingsCallback(
    private val trial: ActivityStartTrial,
    /** 0 = offerings error, otherwise = offerings received */
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                trial.showResult(BillingErrors.messageFor(trial, p1 as PurchasesError), false)
            }
            else -> {
                val offerings = p1 as Offerings
                val buttonView = trial.thisBinding.trialButton as TrialButtonView
                // Loading ends before the annual check, so the spinner stops in both outcomes.
                buttonView.setLoading(false)
                // Only the current offering's annual package is used; without one the screen shows
                // an error and no click listener is set.
                val annual = offerings.current?.annual
                if (annual != null) {
                    buttonView.setDescription(
                        trial.getString(R.string.butils_start_trial_button_descr, annual.product.price.formatted)
                    )
                    // Tapping runs a PaywallLaunchTask bound to this annual package and screen.
                    buttonView.setOnButtonClickListener(PaywallLaunchTask(3, annual, trial))
                } else {
                    trial.showResult(trial.getString(R.string.butils_impossibile_gestire_acquisti), false)
                }
            }
        }
    }
}
