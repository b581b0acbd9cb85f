// Stand-in for Huawei IAP's OwnedPurchasesResult (HMS, not served here): the owned purchases, each
// as its purchase JSON text.
package com.huawei.hms.iap.entity

class OwnedPurchasesResult(val inAppPurchaseDataList: List<String>?)
