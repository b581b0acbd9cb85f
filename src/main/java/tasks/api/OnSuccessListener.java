package tasks.api;

/**
 * Callback fired only for a task that succeeded and was not canceled.
 */
public interface OnSuccessListener {
	/**
	 * Called when the corresponding task is successful.
	 *
	 * @param result The data returned when the task is successful.
	 */
	void onSuccess(Object result);
}
