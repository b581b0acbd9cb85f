// Stand-in for Huawei's Petal Ads SDK entry point (HMS ads, not served here): no ad is ever
// loaded, so init has nothing to set up.
package com.huawei.hms.ads

import android.content.Context

object HwAds {
    @JvmStatic
    fun init(context: Context) {}
}
