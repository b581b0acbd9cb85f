// Stand-in for Huawei IAP's OwnedPurchasesReq (HMS, not served here): which kind of products to
// list (priceType 0 consumables, 1 non-consumables, 2 subscriptions).
package com.huawei.hms.iap.entity

class OwnedPurchasesReq {
    var priceType: Int = 0
}
