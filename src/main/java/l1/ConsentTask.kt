package l1

import android.content.Context
import android.os.AsyncTask
import android.telephony.TelephonyManager
import W0.ConsentRequest
import java.util.Locale

/**
 * Finds, away from the main thread, whether the user is in the European Economic Area (by the SIM
 * or network country, else the locale's country) and hands the answer to [request].
 */
@Suppress("DEPRECATION")
class ConsentTask(private val request: ConsentRequest) : AsyncTask<Void, Void, Boolean>() {
    /** 1: a consent request of the start. */
    var mode = 0

    override fun doInBackground(vararg params: Void?): Boolean {
        val context: Context = request.manager.activity
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = listOf(telephony?.simCountryIso, telephony?.networkCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }?.uppercase(Locale.ROOT)
        // With no country at all the user is taken to be in the EEA, so consent is asked.
        return country == null || country in EEA
    }

    override fun onPostExecute(result: Boolean) {
        request.onResult(result)
    }

    companion object {
        private val EEA = setOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
            "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB"
        )
    }
}
