package m5

import functions.BillingErrorHandler

/**
 * Passes the item a PopulatedSpinner's inner TypedSpinner reports on to the listener set on the
 * PopulatedSpinner.
 */
class PopulatedSpinnerListener(val kind: Int, private val listener: (Any?) -> Any?) : BillingErrorHandler {
    override fun invoke(value: Any?): Any? = listener(value)
}
