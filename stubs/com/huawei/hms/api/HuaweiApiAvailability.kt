// Stand-in for Huawei Mobile Services' HuaweiApiAvailability (HMS Core): HMS Core is not served
// here and is never installed, so every check answers SERVICE_MISSING.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {
    fun isHuaweiMobileServicesAvailable(context: Context): Int = SERVICE_MISSING

    companion object {
        const val SUCCESS = 0
        const val SERVICE_MISSING = 1
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
