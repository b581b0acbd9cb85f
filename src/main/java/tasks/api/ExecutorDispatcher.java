/*
 * Executor whose mode picks the thread. Mode 0 runs each command at once on the caller's thread,
 * and any other value posts it to the main looper.
 */
package tasks.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ExecutorDispatcher implements Executor {
	public final int mode;

	public ExecutorDispatcher(int mode) {
		this.mode = mode;
	}

	@Override
	public final void execute(Runnable command) {
		switch (this.mode) {
			case 0:
				command.run();
				return;
			default:
				// A new Handler is built on every post.
				new Handler(Looper.getMainLooper()).post(command);
		}
	}
}
