/*
 * On dialog cancel, clears the running flag on the task's binding, if there is one, then cancels
 * the task and allows interruption.
 */
package app.screenshot;

import android.content.DialogInterface;

public final class CaptureCancelListener implements DialogInterface.OnCancelListener {

    public final CaptureTask task;

    public CaptureCancelListener(CaptureTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.task.binding != null) {
            this.task.binding.running = false;
        }
        this.task.cancel(true);
    }
}
