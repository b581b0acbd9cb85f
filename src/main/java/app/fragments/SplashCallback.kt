/*
 * Decides where the splash screen goes next by passing a code to splash.openMain. With kind 0, a
 * Float argument above 13.6 goes straight on. Otherwise, the first launch runs FirstLaunchHelper
 * with a restore callback, and later launches check stored purchase data for a valid subscription
 * or promotion. The restore callback (any other kind) maps a null error to the same code as a
 * found purchase, and an error to the code for none.
 */
package app.fragments

import android.content.Context
import app.billing2.PurchaseQuery
import com.huawei.hms.iap.entity.InAppPurchaseData
import it.Bratatix.calcolielettrici.ui.activity.ActivitySplash
import org.json.JSONException
import U1.FirstLaunchHelper

class SplashCallback(
    val splash: ActivitySplash,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            kindVerificaAvvio -> verificaAvvio(obj as Float)
            else -> risultatoRipristinaSottoscrizione(obj as String?)
        }
    }

    private fun verificaAvvio(valore: Float) {
        if (valore <= 13.6f) {
            val prefs = splash.getSharedPreferences(
                "primo_avvio", Context.MODE_PRIVATE)
            // The flag defaults to true, so a missing preference counts as a first launch. It is
            // set to false after either path, so FirstLaunchHelper is shown only once.
            val primo_avvio = prefs.getBoolean("primo_avvio", true)
            if (primo_avvio) {
                // Al primo avvio verifica se ci sono acquisti da ripristinare
                FirstLaunchHelper.show(splash, SplashCallback(splash, kindRisultatoRipristinaSottoscrizione))
            } else {
                val pq = PurchaseQuery(splash)
                val purchaseHistory = pq.getPurchaseDataList()
                var abbonamentoValido: Boolean? = null
                var promozioneValida: Boolean? = null

                // Entries that are not valid JSON are dropped and not counted.
                val purchaseHistoryTrasformata =
                    purchaseHistory?.mapNotNull { convertToInAppPurchaseData(it) }
                val currentTime = System.currentTimeMillis()
                if (purchaseHistoryTrasformata != null) {
                    // A subscription counts only if it is marked valid and its expiration time is
                    // still in the future.
                    abbonamentoValido = purchaseHistoryTrasformata.any {
                        it.isSubValid && it.expirationDate > currentTime
                    }
                    promozioneValida = purchaseHistoryTrasformata.any {
                        it.kind == 1 && it.purchaseState == 0
                    }
                }

                // A null result, meaning no purchase history, counts as false, so missing data
                // leads to the same code as no purchase.
                if (abbonamentoValido != true && promozioneValida != true) {
                    // Non ha il PRO
                    splash.openMain(5793)
                } else {
                    // Ha il PRO
                    splash.openMain(7954)
                }

            }
            prefs.edit().putBoolean("primo_avvio", false).apply()
        } else {
            splash.openMain(6017)
        }
    }

    private fun convertToInAppPurchaseData(json: String): InAppPurchaseData? {
        return try {
            InAppPurchaseData(json)
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    private fun risultatoRipristinaSottoscrizione(errore: String?) {
        val activityDestinazione: Int = if (errore == null)
            7954
        else
            5793
        splash.openMain(activityDestinazione)
    }

    private companion object {
        private const val kindVerificaAvvio = 0
        private const val kindRisultatoRipristinaSottoscrizione = 1
    }
}
