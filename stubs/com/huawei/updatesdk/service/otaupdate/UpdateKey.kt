// Stand-in for the extra keys of Huawei's app-update SDK (part of HMS, not served here).
package com.huawei.updatesdk.service.otaupdate

object UpdateKey {
    const val STATUS = "status"
    const val INFO = "updatesdk_update_info"
}
