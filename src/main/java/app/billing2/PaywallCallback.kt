/*
 * A two-argument callback whose behavior is chosen by kind: first and second carry the objects
 * each branch needs, and p1 and p2 are the values passed at call time. Kind 0 handles a Huawei IAP
 * purchase result. It either reports an error message, or verifies and parses the purchase JSON
 * strings and tells the callback whether a qualifying purchase exists, with null meaning success.
 * Kind 1 shows license HTML in a non-cancelable WebView dialog, and any other kind re-enables a
 * SKU view and shows a purchase error toast.
 */
package app.billing2

import android.app.Activity
import android.graphics.Color
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.credits.ContextHolder
import app.credits.LicenseTextLoader
import app.iap.IapErrorMessages
import app.purchases.PurchaseErrorMessages
import utils.ToastUtils
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.revenuecat.purchases.PurchasesError
import it.lannono.butils.ui.ActivityPaywall
import it.lannono.butils.ui.SkuView
import it.lannono.calcolielettrici.huawei.R
import org.json.JSONException

class PaywallCallback(
    private val kind: Int, private val first: Any?, private val second: Any?
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val callback = (first as CallbackHolder).callback
                val activity = second as Activity
                val purchaseJsons = p1 as List<String>?
                val error = p2 as HuaweiIapError?
                if (error != null) {
                    // On error the callback gets a localized message, and no verification or
                    // parsing takes place.
                    callback.invoke(IapErrorMessages.getMessage(activity, error))
                    return
                }
                // Verification receives the raw string list, which may be null, before any
                // parsing.
                PurchaseVerifier(activity).verify(purchaseJsons)
                val purchases = if (purchaseJsons != null) {
                    val list = mutableListOf<InAppPurchaseData>()
                    for (item in purchaseJsons) {
                        // A string that fails JSON parsing is logged and skipped, so one bad entry
                        // does not stop the rest from being read.
                        val element = try {
                            InAppPurchaseData(item)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                        if (element != null) list.add(element)
                    }
                    list
                } else null
                // Active subscriptions or purchased non-consumable products
                val positivePurchases = purchases
                    ?.filter { it.kind == 2 && it.isSubValid || it.kind == 1 && it.purchaseState == 0 }
                    ?.takeIf { it.isNotEmpty() }
                // takeIf turns an empty filter result into null, so a null list, an empty list and
                // a list with no qualifying entry all lead to the failure message.
                if (positivePurchases != null) {
                    callback.invoke(null)
                } else {
                    callback.invoke(activity.getString(R.string.butils_impossibile_verificare_acquisti))
                }
            }
            1 -> {
                val holder = first as ContextHolder?
                val textLoader = second as LicenseTextLoader?
                holder!!
                val paywall = holder.context
                // The dialog stays null when the loader returns null or any step throws, and show
                // is then skipped.
                var webView: AlertDialog? = null
                try {
                    val webview = WebView(paywall).apply {
                        setBackgroundColor(Color.TRANSPARENT)
                    }
                    val html = textLoader!!.load(paywall)
                    if (html != null) {
                        // A null base URL and history URL load the HTML string as standalone
                        // content.
                        webview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
                        webView = AlertDialog.Builder(
                            paywall,
                            R.style.DialogCreditLicense,
                        ).setView(webview)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, null)
                            .create()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                webView?.show()
            }
            else -> {
                val skuView = first as SkuView?
                val paywall = second as ActivityPaywall?
                val error = p1 as PurchasesError
                // The SKU view is restored from its loading state before the error toast is shown.
                skuView!!.isEnabled = true
                skuView.setLoading(false)

                ToastUtils.makeText(
                    paywall!!,
                    PurchaseErrorMessages.get(paywall, error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
