// Stand-in for Huawei IAP (HMS in-app purchases, not served here): this device owns nothing, so
// every owned-purchases query answers with an empty list (unpaid), unless a test's own call puts a
// purchase in [Iap.ownedPurchases].
package com.huawei.hms.iap

import android.app.Activity
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult

object Iap {
    /** Owned purchases by price type (1 non-consumables, 2 subscriptions), as purchase JSON texts. */
    @JvmStatic
    val ownedPurchases = mutableMapOf<Int, List<String>>()

    @JvmStatic
    fun getIapClient(activity: Activity): IapClient = IapClient()
}

class IapClient {
    fun obtainOwnedPurchases(req: OwnedPurchasesReq): Task<OwnedPurchasesResult> =
        Task.succeeded(OwnedPurchasesResult(ArrayList(Iap.ownedPurchases[req.priceType] ?: emptyList())))
}
