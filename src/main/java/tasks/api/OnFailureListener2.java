package tasks.api;

/**
 * Callback fired only when the task neither succeeded nor was canceled.
 */
public interface OnFailureListener2 {
    /**
     * Called when the corresponding task fails.
     *
     * @param e The exception the task failed with.
     */
    void onFailure(Exception e);
}
