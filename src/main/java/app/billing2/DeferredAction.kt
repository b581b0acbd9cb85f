/*
 * A no-argument callback whose mode selects the action. Mode 0 starts the chained Huawei IAP
 * owned-purchases lookup for the paywall activity and returns Unit. Every other mode casts source
 * and returns whatever a static helper gives back.
 */
package app.billing2

import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.entity.OwnedPurchasesReq

import it.lannono.huaweiutils.ActivityPaywallHuawei

import x7.o0

class DeferredAction(
    val source: Any?,
    val mode: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = source as ActivityPaywallHuawei
                // This is the last receiver of the chain: it gets the merged purchase list or an
                // error and updates the paywall.
                val onPurchasesLoaded = PurchaseResultHandler(activity, 0)
                val subscriptionsRequest = OwnedPurchasesReq()
                subscriptionsRequest.priceType = 2
                val nonConsumablesRequest = OwnedPurchasesReq()
                nonConsumablesRequest.priceType = 1
                val query = PurchaseQuery(activity)
                val purchases = ArrayList<String>()
                // Carica prima gli abbonamenti, poi i prodotti non consumabili
                val task = Iap.getIapClient(activity).obtainOwnedPurchases(subscriptionsRequest)
                // The priceType 2 request runs first, and its listener then issues
                // nonConsumablesRequest and appends to the same list.
                task.addOnSuccessListener(OwnedPurchasesListener(purchases, activity, nonConsumablesRequest, query, onPurchasesLoaded))
                task.addOnFailureListener(ProductErrorCallback(onPurchasesLoaded, 1))
                return Unit
            }
            1 -> return j6.r(source as Array<Any?>)
            2 -> return ProcessDataManagerImpl.c(source as UuidGenerator)
            else -> {
                val target = source as v7.f
                return o0.f(target, target.k_2)
            }
        }
    }
}
