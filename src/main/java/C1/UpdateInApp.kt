package C1

import androidx.fragment.app.Fragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import g1.UpdateStateListener

/** The store's in-app update for the about page: [appUpdateManager] asks for update info, [stateListener] shows the outcome. */
class UpdateInApp(val fragment: Fragment) {
    @JvmField val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(fragment.requireContext())
    @JvmField var stateListener: UpdateStateListener? = null

    /** With an update available: [start] (the update button) runs the immediate update, otherwise the update row shows. */
    fun onUpdateInfo(info: AppUpdateInfo, start: Boolean) {
        val available = info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
        if (available && start) {
            appUpdateManager.startUpdateFlow(info, fragment.requireActivity(), AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))
        }
        stateListener?.onState(available, start)
    }

    fun onFailure() {
        stateListener?.onError()
    }
}
