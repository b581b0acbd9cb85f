package s1

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** Whether the device is in mainland China: by the SIM or network country, else the locale's country. */
object RegionChecker {
    @JvmStatic
    fun isChina(context: Context): Boolean {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }
        return "CN".equals(country, ignoreCase = true)
    }
}
