/*
 * Tests the licence screen, whose rows are GeneralPreference views found by their title through a
 * depth-first walk of the window's decor view. Each test builds a fresh ActivityLicenza. With
 * nothing bought, the screen shows the free plan and the store refusal dialog, the plan row starts
 * ActivityBilling, and restoring answers with a toast. A subscription written through
 * PurchaseQuery before the screen is built appears in the plan summary, yet isPremium stays false.
 */
package it.Bratatix.calcolielettrici.ui.pages.various

import android.view.View
import android.view.ViewGroup
import app.billing2.PurchaseQuery
import it.lannono.materialpreferences.GeneralPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivityLicenzaTest {
    /**
     * A GeneralPreference is returned whole without searching inside it, so a row nested in
     * another row would not be listed.
     */
    private fun preferences(view: View): List<GeneralPreference> = when (view) {
        is GeneralPreference -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { preferences(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * first throws NoSuchElementException if no row has exactly this title text.
     */
    private fun ActivityLicenza.preference(title: String) =
        preferences(window.decorView).first { it.titleTextView.text.toString() == title }

    @Test
    fun showsTheFreePlanWithNoPurchase() {
        val activity = Robolectric.buildActivity(ActivityLicenza::class.java).setup().get()
        assertEquals("Gratuito", activity.preference("Piano attuale").summaryTextView.text.toString())
        assertTrue(activity.preference("Ripristina abbonamenti").isEnabled)
        assertFalse(activity.isPremium())
        // The store check of the native library refuses here: the screen says so.
        val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!
        // Only the start of the message is compared.
        assertTrue(message.text.toString().startsWith("Questa copia dell'app non è stata installata da uno store consentito"))
    }

    @Test
    fun planOpensTheBillingPageAndRestoreFindsNothingToRestore() {
        val activity = Robolectric.buildActivity(ActivityLicenza::class.java).setup().get()
        activity.preference("Piano attuale").performClick()
        // nextStartedActivity hands back the recorded intent; only its target class is checked.
        assertEquals(ActivityBilling::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The IAP stand-in owns nothing: the restore answers with its reason.
        val restore = activity.preference("Ripristina abbonamenti")
        restore.performClick()
        assertEquals("no purchase to restore", ShadowToast.getTextOfLatestToast())
        // A failed restore leaves the row's summary at its default text.
        assertEquals("Ripristina gli acquisti fatti con il tuo account", restore.summaryTextView.text.toString())
    }

    @Test
    fun listsAStoredSubscriptionButTheStoreCheckKeepsItUnpaid() {
        // Written before the activity is built, so the screen finds it when it loads its plan; a
        // product with a start and an expiration time gives the summary both dates.
        PurchaseQuery(RuntimeEnvironment.getApplication()).setOwnedPurchases(listOf(
            """{"kind":2,"subIsvalid":true,"productId":"electricalcalculations.pro.1year","productName":"PRO 1 year","purchaseTime":0,"expirationDate":86400000}"""
        ))
        val activity = Robolectric.buildActivity(ActivityLicenza::class.java).setup().get()
        val plan = activity.preference("Piano attuale").summaryTextView.text.toString()
        // Only the labels are matched, not the formatted dates that follow them.
        assertTrue(plan, plan.startsWith("PRO 1 year\nAvviato:"))
        assertTrue(plan, plan.contains("\nScadenza:"))
        // The plan was recorded, but without the store's approval the licence is not valid.
        assertFalse(activity.isPremium())
        assertTrue(activity.preference("Ripristina abbonamenti").isEnabled)
    }
}
