// Stand-in for Huawei HMS Ads (com.huawei.hms.ads), which is not served: the listener of an ad.
package com.huawei.hms.ads

open class AdListener {
    open fun onAdClosed() {}
    open fun onAdFailed(errorCode: Int) {}
    open fun onAdLoaded() {}
}
