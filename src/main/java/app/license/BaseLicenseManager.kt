package app.license

import android.content.Context

/**
 * Keeps the licence code that the start (key app, purchases) decides, in a private preferences
 * file. Subclasses say which codes make a valid licence.
 */
abstract class BaseLicenseManager(val context: Context) {
    private val prefs = context.getSharedPreferences("licenza", Context.MODE_PRIVATE)

    /** 0 until a code has been stored. */
    fun licenseCode(): Int = prefs.getInt("codice_licenza", 0)

    fun setLicenseCode(code: Int) {
        prefs.edit().putInt("codice_licenza", code).apply()
    }

    abstract fun isLicenseValid(): Boolean
}
