package C1

import com.google.android.play.core.appupdate.AppUpdateInfo

/** The update info's answer for [updateInApp]: kind 0 comes from the update button (start the update), 1 from resuming the page (only show it). */
class UpdateCallback(private val updateInApp: UpdateInApp, private val kind: Int) {
    fun onInfo(info: AppUpdateInfo) = updateInApp.onUpdateInfo(info, kind == 0)
}
