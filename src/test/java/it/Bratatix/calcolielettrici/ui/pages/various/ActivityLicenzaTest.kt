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
    private fun preferences(view: View): List<GeneralPreference> = when (view) {
        is GeneralPreference -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { preferences(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun ActivityLicenza.preference(title: String) =
        preferences(window.decorView).first { it.titleTextView.text.toString() == title }

    @Test
    fun showsTheFreePlanWithNoPurchase() {
        val activity = Robolectric.buildActivity(ActivityLicenza::class.java).setup().get()
        assertEquals("Free", activity.preference("Current plan").summaryTextView.text.toString())
        assertTrue(activity.preference("Restore subscriptions").isEnabled)
        assertFalse(activity.isPremium())
        // The store check of the native library refuses here: the screen says so.
        val message = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)!!
        assertTrue(message.text.toString().startsWith("This copy of the app was not installed from an allowed store"))
    }

    @Test
    fun planOpensTheBillingPageAndRestoreFindsNothingToRestore() {
        val activity = Robolectric.buildActivity(ActivityLicenza::class.java).setup().get()
        activity.preference("Current plan").performClick()
        assertEquals(ActivityBilling::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The IAP stand-in owns nothing: the restore answers with its reason.
        val restore = activity.preference("Restore subscriptions")
        restore.performClick()
        assertEquals("no purchase to restore", ShadowToast.getTextOfLatestToast())
        assertEquals("Restore the purchases made with your account", restore.summaryTextView.text.toString())
    }

    @Test
    fun listsAStoredSubscriptionButTheStoreCheckKeepsItUnpaid() {
        PurchaseQuery(RuntimeEnvironment.getApplication()).setOwnedPurchases(listOf(
            """{"kind":2,"subIsvalid":true,"productId":"electricalcalculations.pro.1year","productName":"PRO 1 year","purchaseTime":0,"expirationDate":86400000}"""
        ))
        val activity = Robolectric.buildActivity(ActivityLicenza::class.java).setup().get()
        val plan = activity.preference("Current plan").summaryTextView.text.toString()
        assertTrue(plan, plan.startsWith("PRO 1 year\nStarted:"))
        assertTrue(plan, plan.contains("\nExpires:"))
        // The plan was recorded, but without the store's approval the licence is not valid.
        assertFalse(activity.isPremium())
        assertTrue(activity.preference("Restore subscriptions").isEnabled)
    }
}
