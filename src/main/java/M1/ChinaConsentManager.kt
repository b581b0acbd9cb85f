package M1

import android.content.Context
import android.content.SharedPreferences

/** Whether the user in mainland China accepted the terms ("china_consent_accepted"). */
class ChinaConsentManager(val context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("china_consent", Context.MODE_PRIVATE)
}
