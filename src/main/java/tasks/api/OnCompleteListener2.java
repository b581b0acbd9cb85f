package tasks.api;

import com.huawei.hmf.tasks.Task;

/**
 * Callback fired on every completion, whether the task succeeded, failed or was canceled.
 */
public interface OnCompleteListener2 {
	/**
	 * Called when the corresponding task has completed.
	 *
	 * @param task The corresponding task that calls this method.
	 */
	void onComplete(Task task);
}
