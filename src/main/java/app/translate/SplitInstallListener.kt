/*
 * Responds to split-install state changes for a bundle built for the settings screen. It takes the
 * install manager from the bundle's strings slot and a confirmation launcher from its arrays slot.
 * An installed or failed state detaches the listener. A state that needs the user's consent either
 * opens the confirmation dialog or cancels the install.
 */
package app.translate

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

class SplitInstallListener(
    val bundle: TranslationBundle
) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        val manager = bundle.strings as SplitInstallManager
        // Only updates for session id 0 are acted on; updates for other sessions fall through
        // untouched.
        if (state.sessionId() == 0) {
            when (state.status()) {
                SplitInstallSessionStatus.INSTALLED -> {
                    bundle.unregisterListener()
                }
                SplitInstallSessionStatus.FAILED -> {
                    bundle.unregisterListener()
                }
                SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                    // This slot is null for a bundle made by the ActivityImpostazioni constructor
                    // unless something assigns it later.
                    val confirmationLauncher = bundle.arrays as
                            ActivityResultLauncher<IntentSenderRequest>?
                    if (confirmationLauncher != null) {
                        manager.startConfirmationDialogForResult(state, confirmationLauncher)
                    } else {
                        // Without a launcher the user cannot be asked for confirmation: cancel the install.
                        manager.cancelInstall(0)
                        bundle.unregisterListener()
                    }
                }
            }
        }
    }
}
