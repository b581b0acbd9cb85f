package tasks.api;

/**
 * Callback for a canceled task; the dispatcher calls it only when the task's canceled flag is set.
 */
public interface OnCanceledListener {
    /**
     * Called when the corresponding task is canceled.
     */
    void onCanceled();
}
