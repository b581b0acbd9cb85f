/*
 * Builds the billing activity directly and checks it reports no active plan and shows the
 * "purchase cannot be completed" string in its paywall status view.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.widget.TextView
import it.lannono.calcolielettrici.huawei.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityBillingTest {
    @Test
    fun paywallOffersNothingAndStaysUnpaid() {
        val activity = Robolectric.buildActivity(ActivityBilling::class.java).setup().get()
        assertEquals(false, activity.hasActivePlan())
        assertEquals(activity.getString(R.string.butils_impossibile_completare_acquisto),
            activity.findViewById<TextView>(R.id.butils_paywall_status)!!.text.toString())
    }
}
