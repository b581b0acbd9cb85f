package C1

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Hands the update info to [callback] ([kind]: 0 on resume, 1 from the update button, as the page registers them). */
class UpdateSuccessListener(private val kind: Int, private val callback: UpdateCallback) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) = callback.onInfo(info)
}
