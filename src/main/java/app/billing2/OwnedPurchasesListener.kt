/*
 * Acts as the first-stage success listener of the owned-purchases chain. It appends the purchase
 * JSON strings from the first result to the shared list, then issues the second request and passes
 * the same list on to OwnedPurchasesCallback. The constructor fields are untyped because a()
 * reuses them with different types as a billing callback.
 */
package app.billing2

import android.app.Activity

import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.revenuecat.purchases.google.usecase.QueryPurchasesByTypeUseCase

import java.io.Serializable
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Listener eseguito al caricamento degli acquisti della prima richiesta.<br></br>
 * Aggiunge gli acquisti trovati alla lista e avvia la seconda richiesta.
 */
class OwnedPurchasesListener(val purchases: Serializable, val activity: Any?, val request: Any?, val helper: Any?,
                             val listener: Any?) : e3.f<Any?>, z0.t {
    /**
     * When called through z0.t, the five fields are reinterpreted as the types the static helper
     * expects, so an instance built for onSuccess cannot serve this role too.
     */
    override fun a(billingResult: z0.k, list: List<*>?) {
        QueryPurchasesByTypeUseCase.a(purchases as AtomicBoolean, activity as QueryPurchasesByTypeUseCase,
            request as String, helper as Date, listener as z0.t, billingResult, list)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        val purchases = purchases as ArrayList<String>
        val activity = activity as Activity
        val request = request as OwnedPurchasesReq
        val helper = helper as PurchaseQuery
        val listener = listener as (Any?, Any?) -> Any?
        val ownedPurchasesResult = result as OwnedPurchasesResult?
        if (ownedPurchasesResult != null) {
            val inAppPurchaseDataList = ownedPurchasesResult.inAppPurchaseDataList
            // A null result or an empty data list adds nothing, but the second request still runs.
            if (inAppPurchaseDataList != null && inAppPurchaseDataList.isNotEmpty()) {
                purchases.addAll(ownedPurchasesResult.inAppPurchaseDataList)
            }
        }
        //Carica gli acquisti della seconda richiesta
        val task = Iap
            .getIapClient(activity)
            .obtainOwnedPurchases(request)
        task.addOnSuccessListener(OwnedPurchasesCallback(purchases, helper, listener))
        // Failure of the second request reaches the same final listener with 3, where the first
        // request used 1.
        task.addOnFailureListener(ProductErrorCallback(listener, 3))
    }
}
