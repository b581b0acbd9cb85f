/*
 * Forwards activity results to its entries: it observes the activity lifecycle, registers a
 * launcher on create and drops it on destroy.
 */
package app.ui2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import it.Bratatix.calcolielettrici.ui.pages.various.GeneralActivity

class ActivityResultHelper(
    val activity: GeneralActivity,
    vararg val entries: ActivityResultEntry
) : DefaultLifecycleObserver {
    companion object {}

    init {
        activity.lifecycle.addObserver(this)
    }

    var launcher: ActivityResultLauncher<Intent>? = null
    var pendingRequest = false

    /** Selects the store package names of the promoted apps (".huawei" ones when true). */
    var isHuawei = false

    override fun onCreate(owner: LifecycleOwner) {
        // Registration must happen before the activity is started, so the helper has to be built
        // early enough for this callback to run in time.
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (pendingRequest) {
                // Clearing the flag first delivers each result once; results arriving while it is
                // false reach no entry.
                pendingRequest = false
                entries.forEach { it.onActivityResult?.invoke(result) }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher = null
    }
}
