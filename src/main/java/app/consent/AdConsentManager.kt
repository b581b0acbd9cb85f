package app.consent

import android.app.Activity
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import functions.BillingErrorHandler
import it.lannono.adconsent.ui.ContainerView

/**
 * The user's ad consent, kept in the default preferences: "consent_status" (0 not asked yet,
 * 1 non-personalised ads, 2 personalised ads), "consent_time" and "is_EEA"; the ad providers the
 * consent covers, and the consent dialog while it shows.
 */
class AdConsentManager(val activity: Activity) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    var isDestroyed = false
    var dialog: AlertDialog? = null

    /** Keeps the user's choice ([status] 1 or 2) with its time and closes the consent dialog. */
    fun saveConsent(status: Int) {
        preferences.edit().putInt("consent_status", status).putLong("consent_time", System.currentTimeMillis()).apply()
        dialog?.dismiss()
    }

    /** Shows the consent dialog; it closes only through the choice, which [saveConsent] keeps. */
    fun showConsentDialog() {
        if (isDestroyed) return
        val builder = AlertDialog.Builder(activity)
        val containerView = ContainerView(builder.context)
        containerView.fornitori = providers
        containerView.closeListener = object : BillingErrorHandler {
            override fun invoke(value: Any?): Any? = saveConsent(value as Int)
        }
        dialog = builder.setView(containerView).setCancelable(false).create().also { it.show() }
    }

    companion object {
        @JvmStatic
        var providers: List<String> = emptyList()
    }
}
