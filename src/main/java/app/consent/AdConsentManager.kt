package app.consent

import android.app.Activity
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager

/**
 * The user's ad consent, kept in the default preferences: "consent_status" (0 not asked yet,
 * 1 non-personalised ads, 2 personalised ads), "consent_time" and "is_EEA"; the ad providers the
 * consent covers, and the consent dialog while it shows.
 */
class AdConsentManager(val activity: Activity) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
    var isDestroyed = false
    var dialog: AlertDialog? = null

    companion object {
        @JvmStatic
        var providers: List<String> = emptyList()
    }
}
