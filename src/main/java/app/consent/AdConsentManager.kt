package app.consent

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/** The user's ad consent, kept in the default preferences ("consent_status": 1 = non-personalised ads). */
class AdConsentManager(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
