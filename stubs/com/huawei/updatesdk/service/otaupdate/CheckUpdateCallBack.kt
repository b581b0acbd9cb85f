// Stand-in for the callback interface of Huawei's app-update SDK (part of HMS, not served here).
package com.huawei.updatesdk.service.otaupdate

import android.content.Intent

interface CheckUpdateCallBack {
    fun onUpdateInfo(intent: Intent?)
    fun onMarketInstallInfo(intent: Intent?)
    fun onMarketStoreError(code: Int)
    fun onUpdateStoreError(code: Int)
}
