package app.consent

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog

/**
 * The ad consent state of the free version: "consent_status" (0 not asked, 1 given, 2 not needed),
 * "consent_time" and "is_EEA" in its preferences, the ad providers the consent covers, and the
 * consent dialog while it shows.
 */
class AdConsentManager(val activity: Activity) {
    val preferences: SharedPreferences = activity.getSharedPreferences("ad_consent", Context.MODE_PRIVATE)
    var isDestroyed = false
    var dialog: AlertDialog? = null

    companion object {
        @JvmStatic
        var providers: List<String> = emptyList()
    }
}
