/*
 * Holds one task listener and the executor it runs on, and turns a finished TaskSource into a
 * posted callback. The constructor overload fixes kind: 0 cancel, 1 complete, 2 failure, 3
 * success. dispatchCompletion filters by outcome and posts a DispatchRunnable, or b_2 for kind 0.
 * Because the runnable later reads listener under lock, calling clearListener stops callbacks that
 * have not yet run.
 */
package tasks.impl;

import tasks.api.OnCanceledListener;
import tasks.api.OnCompleteListener2;
import tasks.api.OnFailureListener2;
import tasks.api.OnSuccessListener;

import java.util.concurrent.Executor;

public final class TaskCompletionListener {
	public final int kind;
	public final Object lock;
	public final Executor executor;
	/**
	 * Not final so clearListener can null it. After construction it is read and written only under
	 * lock.
	 */
	public Object listener;

	public TaskCompletionListener(Executor executor, OnCanceledListener onCanceledListener) {
		this.kind = 0;
		this.lock = new Object();
		this.listener = onCanceledListener;
		this.executor = executor;
	}

	public TaskCompletionListener(Executor executor, OnCompleteListener2 onComplete) {
		this.kind = 1;
		this.lock = new Object();
		this.listener = onComplete;
		this.executor = executor;
	}

	public TaskCompletionListener(Executor executor, OnFailureListener2 onFailureListener) {
		this.kind = 2;
		this.lock = new Object();
		this.listener = onFailureListener;
		this.executor = executor;
	}

	public TaskCompletionListener(Executor executor, OnSuccessListener onSuccess) {
		this.kind = 3;
		this.lock = new Object();
		this.listener = onSuccess;
		this.executor = executor;
	}

	/**
	 * Deregister the listener of the canceled event.
	 */
	private final void clearListenerOnCancel() {
		synchronized (this.lock) {
			this.listener = null;
		}
	}

	/**
	 * Deregister the listener of the complete event.
	 */
	private final void clearListenerOnComplete() {
		synchronized (this.lock) {
			this.listener = null;
		}
	}

	/**
	 * Deregister the listener of the failed event.
	 */
	private final void clearListenerOnFailure() {
		synchronized (this.lock) {
			this.listener = null;
		}
	}

	public final void clearListener() {
		// Every kind simply nulls listener under lock; the default branch covers kind 3.
		switch (this.kind) {
			case 0:
				this.clearListenerOnCancel();
				return;
			case 1:
				this.clearListenerOnComplete();
				return;
			case 2:
				this.clearListenerOnFailure();
				return;
			default:
				synchronized (this.lock) {
					this.listener = null;
				}
		}
	}

	public final void dispatchCompletion(TaskSource taskSource) {
		switch (this.kind) {
			case 0:
				// Kind 0 posts b_2(this, 1) only for a canceled source; any other outcome posts
				// nothing.
				if (taskSource.canceled) {
					this.executor.execute(new com.huawei.android.hms.ppskit.b_2(this, 1));
				}
				return;
			case 1:
				// Kind 1 posts for every outcome, including cancellation.
				this.executor.execute(new DispatchRunnable(0, this, taskSource));
				return;
			case 2:
				if (!taskSource.isSuccessful() && !taskSource.canceled) {
					this.executor.execute(new DispatchRunnable(1, this, taskSource));
				}
				return;
			default:
				// Example: a successful, non-canceled source reaches success listeners only, a
				// failed one reaches failure listeners only, and a canceled one reaches neither.
				if (taskSource.isSuccessful() && !taskSource.canceled) {
					this.executor.execute(new DispatchRunnable(2, this, taskSource));
				}
		}
	}
}
