package app.license

import android.content.Context

/**
 * Keeps the app's licence code in its private preferences; the subclass decides which codes
 * make a valid licence.
 */
abstract class BaseLicenseManager(val context: Context) {

    private val prefs = context.getSharedPreferences("licenza", Context.MODE_PRIVATE)

    abstract fun isLicenseValid(): Boolean

    fun licenseCode(): Int = prefs.getInt("codice_licenza", 0)

    fun setLicenseCode(code: Int) {
        prefs.edit().putInt("codice_licenza", code).apply()
    }
}
