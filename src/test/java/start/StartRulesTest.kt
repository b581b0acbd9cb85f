/*
 * Checks start-up rules under Robolectric on a bare activity that is already set up. With nothing
 * owned, the first-launch restore must report that PRO is not granted. A consent answer from
 * outside the EEA is stored as status 2, so it is not asked again. An answer from inside the EEA
 * leaves status 0, so consent is still to be asked.
 */
package start

import U1.FirstLaunchHelper
import W0.ConsentRequest
import android.app.Activity
import app.billing2.PurchaseQuery
import app.consent.AdConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class StartRulesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun firstLaunchRestoreWithNothingOwnedIsNotPro() {
        var answer: String? = null
        FirstLaunchHelper.show(activity) { answer = it }
        // Not null: no purchase gives the PRO. The (empty) owned list is kept for later starts.
        assertNotNull(answer)
        assertEquals(emptyList<String>(), PurchaseQuery(activity).getPurchaseDataList())
    }

    @Test
    fun consentOutsideTheEeaIsNotAskedAgain() {
        val manager = AdConsentManager(activity)
        val status = Ref.IntRef()
        // A false result means the user is outside the EEA.
        ConsentRequest(manager, status, null).onResult(false)
        assertEquals(2, status.element)
        // The default of 0 differs from the expected 2, so a missing key fails the check.
        assertEquals(2, manager.preferences.getInt("consent_status", 0))
        // The default is the opposite of the expected value, so only a stored false passes.
        assertFalse(manager.preferences.getBoolean("is_EEA", true))
    }

    @Test
    fun consentInTheEeaStaysToBeAsked() {
        val manager = AdConsentManager(activity)
        val status = Ref.IntRef()
        ConsentRequest(manager, status, null).onResult(true)
        assertEquals(0, status.element)
        assertEquals(0, manager.preferences.getInt("consent_status", 0))
        // The default false makes this assertion pass only if true was stored.
        assertTrue(manager.preferences.getBoolean("is_EEA", false))
    }
}
