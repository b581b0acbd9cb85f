// Stand-in for Huawei's JOS kit (HMS game/app services: init and app-update check). HMS Core is
// never present here: init does nothing and no update is ever found.
package com.huawei.hms.jos

import android.app.Activity
import android.content.Context
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

object JosApps {
    @JvmStatic
    fun getJosAppsClient(activity: Activity): JosAppsClient = JosAppsClient()

    @JvmStatic
    fun getAppUpdateClient(context: Context): AppUpdateClient = AppUpdateClient()
}

class JosAppsClient {
    fun init(param: Any?) {}
}

class AppUpdateClient {
    fun checkAppUpdate(context: Context, callback: CheckUpdateCallBack) {}

    fun showUpdateDialog(context: Context, info: ApkUpgradeInfo, forceUpdate: Boolean) {}
}
