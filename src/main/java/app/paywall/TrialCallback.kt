/*
 * Turns a purchase result into an outcome on the trial screen, with kind, fixed at construction,
 * picking which argument is read and what is shown.
 */
package app.paywall

import app.billing.BillingErrors
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import it.lannono.butils.ui.ActivityStartTrial
import it.lannono.calcolielettrici.huawei.R

class TrialCallback(
    private val trial: ActivityStartTrial,
    /** 0 = close, 1 = purchase error, otherwise = purchase completed */
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                trial.finish()
            }
            1 -> {
                // The caller must pass a PurchasesError as the first argument here, or the cast
                // throws.
                val error = p1 as PurchasesError
                trial.showResult(BillingErrors.messageFor(trial, error), false)
            }
            else -> {
                val customerInfo = p2 as CustomerInfo
                // A missing ENTITLEMENT extra looks up the empty key; only an active entitlement
                // counts as success.
                val entitlement = customerInfo.entitlements[trial.intent.getStringExtra("ENTITLEMENT") ?: ""]
                if (entitlement?.isActive == true) {
                    trial.showResult(null, true)
                } else {
                    trial.showResult(trial.getString(R.string.butils_impossibile_verificare_acquisti), false)
                }
            }
        }
    }
}
