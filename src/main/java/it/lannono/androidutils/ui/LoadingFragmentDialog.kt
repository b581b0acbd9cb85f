/*
 * A dialog fragment that shows only a progress bar on a transparent window and that the user
 * cannot dismiss.
 */
package it.lannono.androidutils.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import k5.LoadingDialog

class LoadingFragmentDialog : DialogFragment() {

    init {
        // Set on the fragment as well as on the dialog, so back presses and outside taps do not
        // close it.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return LoadingDialog(context).apply {
            setCancelable(false)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(FrameLayout(context).apply {
                addView(ProgressBar(context))
            })
        }
    }
}
