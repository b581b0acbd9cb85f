// Stand-in for the update description of Huawei's app-update SDK (part of HMS, not served here).
package com.huawei.updatesdk.service.appmgr.bean

import java.io.Serializable

class ApkUpgradeInfo : Serializable
