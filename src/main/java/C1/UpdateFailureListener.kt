package C1

import com.google.android.gms.tasks.OnFailureListener

/** The update info could not be had (no store here): the page shows its update button again. */
class UpdateFailureListener(private val updateInApp: UpdateInApp) : OnFailureListener {
    override fun onFailure(e: Exception) = updateInApp.onFailure()
}
