package U1

import android.app.Activity
import app.billing2.PurchaseQuery
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import org.json.JSONException

/**
 * Restores the purchases on the first launch: asks the store for the owned subscriptions, then
 * the non-consumables, keeps them in [PurchaseQuery] and answers [callback] with null when one of
 * them gives the PRO (a valid subscription not expired, or a non-consumable purchased), else with
 * the reason it doesn't.
 */
object FirstLaunchHelper {
    @JvmStatic
    fun show(activity: Activity, callback: (String?) -> Unit) {
        val purchases = ArrayList<String>()
        val subscriptions = OwnedPurchasesReq().apply { priceType = 2 }
        val nonConsumables = OwnedPurchasesReq().apply { priceType = 1 }
        val client = Iap.getIapClient(activity)
        client.obtainOwnedPurchases(subscriptions).addOnSuccessListener { first ->
            first?.inAppPurchaseDataList?.let { purchases.addAll(it) }
            client.obtainOwnedPurchases(nonConsumables).addOnSuccessListener { second ->
                second?.inAppPurchaseDataList?.let { purchases.addAll(it) }
                PurchaseQuery(activity).setOwnedPurchases(purchases)
                val now = System.currentTimeMillis()
                val pro = purchases.any {
                    try {
                        val data = InAppPurchaseData(it)
                        (data.isSubValid && data.expirationDate > now) || (data.kind == 1 && data.purchaseState == 0)
                    } catch (e: JSONException) {
                        false
                    }
                }
                callback(if (pro) null else "no purchase to restore")
            }.addOnFailureListener { callback(it.message ?: it.toString()) }
        }.addOnFailureListener { callback(it.message ?: it.toString()) }
    }
}
