/*
 * Bridges listener callbacks into a tasks.impl TaskSource. A failure is copied onto the source,
 * and a cancel cancels it. A success, and a completion when kind is 3 or the finished task was not
 * canceled, each set an exception on the source. Only onComplete reads kind. The completed Task
 * must be a TaskSource or the cast fails.
 */
package tasks.impl;

import com.huawei.hmf.tasks.Task;

import tasks.api.OnCanceledListener;
import tasks.api.OnCompleteListener2;
import tasks.api.OnFailureListener2;
import tasks.api.OnSuccessListener;

public final class TaskCallbackAdapter implements OnSuccessListener, OnFailureListener2, OnCanceledListener, OnCompleteListener2 {

	public final int kind;

	public final TaskSource source;

	public TaskCallbackAdapter(TaskSource source, int kind) {
		this.kind = kind;
		this.source = source;
	}

// Overridden functions

	@Override
	public void onSuccess(Object result) {
		try {
			// Always fails with a NullPointerException.
			throw null;
		} catch (Exception e) {
			source.setException(e);
		}
	}

	@Override
	public void onFailure(Exception e) {
		source.setException(e);
	}

	@Override
	public void onCanceled() {
		source.cancel();
	}

	@Override
	public void onComplete(Task task) {
		switch (this.kind) {
			case 3:
				try {
					// Always fails with a NullPointerException.
					throw null;
				} catch (Exception e) {
					source.setException(e);
				}
				break;
			default:
				if (((TaskSource) task).canceled) {
					source.cancel();
				} else {
					try {
						// Always fails with a NullPointerException.
						throw null;
					} catch (Exception e) {
						source.setException(e);
					}
				}
		}
	}
}
