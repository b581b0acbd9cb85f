/*
 * Holds a default-preferences handle and an interval in milliseconds, starting at 5 × 60 × 1000 =
 * 300000 ms.
 */
package app.ui2

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

class IntervalTimer(context: Context) {

    companion object {
        private const val DEFAULT_INTERVAL_MS = 5 * 60 * 1000L
    }

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    var intervalMs: Long = DEFAULT_INTERVAL_MS
}
