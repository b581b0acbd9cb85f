// Stand-in for Huawei HMS Ads (com.huawei.hms.ads), which is not served: the parameters of an ad request.
package com.huawei.hms.ads

class AdParam private constructor(val nonPersonalizedAd: Int) {
    class Builder {
        private var nonPersonalizedAd = 0
        fun setNonPersonalizedAd(value: Int) = apply { nonPersonalizedAd = value }
        fun build() = AdParam(nonPersonalizedAd)
    }
}
