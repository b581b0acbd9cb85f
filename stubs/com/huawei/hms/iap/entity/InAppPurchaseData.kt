// Stand-in for Huawei IAP's InAppPurchaseData (HMS in-app purchases, not served here): reads the
// fields the app uses from the purchase's JSON text, as the real class does.
package com.huawei.hms.iap.entity

import org.json.JSONException
import org.json.JSONObject

class InAppPurchaseData @Throws(JSONException::class) constructor(json: String) {
    private val data = JSONObject(json)

    val kind: Int get() = data.optInt("kind", -1)
    val purchaseState: Int get() = data.optInt("purchaseState", -1)
    val isSubValid: Boolean get() = data.optBoolean("subIsvalid", false)
    val expirationDate: Long get() = data.optLong("expirationDate", 0L)
    val purchaseTime: Long get() = data.optLong("purchaseTime", 0L)
    val productId: String get() = data.optString("productId")
    val productName: String get() = data.optString("productName")
    val trialFlag: Int get() = data.optInt("trialFlag", 0)
}
