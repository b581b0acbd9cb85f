package tasks.api;

/**
 * Public handle that forwards each result or failure to the wrapped implementation source.
 */
public final class TaskSource {
	public final tasks.impl.TaskSource source = new tasks.impl.TaskSource();

	/**
	 * Marks the task as failed with the given exception.
	 *
	 * @param exception The exception thrown during the running of the task.
	 */

	public final void setException(Exception exception) {
		source.setException(exception);
	}

	public final void setResult(Object result) {
		source.setResult(result);
	}
}
