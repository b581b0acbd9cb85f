/*
 * Reads and changes the locale an Android context uses for its resources. isLanguage and
 * hasChineseLanguage only look at the current locales, using the locale list on Android N and
 * later and the single deprecated locale field before it. createLocalizedContext builds a context
 * whose resources follow a given locale or, when none is given, the system's locales.
 */
package app.translate

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class LocaleHelper(val context: Context) {
    fun isLanguage(language: String): Boolean {
        // Only the first locale is checked, and only by its language code, so zh-TW and zh-CN both
        // match "zh".
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            context.resources.configuration.locales[0]
        else
            @Suppress("DEPRECATION")
            context.resources.configuration.locale
        return locale.language == language
    }

    fun hasChineseLanguage(): Boolean {
        // Checks every entry of the default locale list (one locale before N), then falls back to
        // the context's own first locale.
        val languages = ArrayList<Locale>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locales = LocaleList.getDefault()
            for (i in 0 until locales.size()) {
                languages.add(locales[i])
            }
        } else {
            val locale = Locale.getDefault()
            languages.add(locale)
        }
        if (languages.isNotEmpty()) {
            for (locale in languages) {
                if (locale.language == "zh") return true
            }
        }
        if (isLanguage("zh")) return true
        return false
    }

    fun createLocalizedContext(locale: Locale?): ContextWrapper {
        // Shadows the property so that on N and later it can be replaced by the new configuration
        // context.
        var context = context
        val res = context.resources
        val configuration = res.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (locale != null) configuration.setLocale(locale) else {
                val config = Resources.getSystem().configuration
                val list = config.locales
                configuration.setLocales(list)
            }
            context = context.createConfigurationContext(configuration)
        } else {
            // Before N the existing resources are updated in place and the returned wrapper wraps
            // the original context, so that context changes too.
            @Suppress("DEPRECATION")
            configuration.locale = locale ?: Locale.getDefault()
            @Suppress("DEPRECATION")
            res.updateConfiguration(configuration, res.displayMetrics)
        }
        return ContextWrapper(context)
    }

    companion object
}
