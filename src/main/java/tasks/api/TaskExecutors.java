package tasks.api;

import tasks.impl.ExecutorConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds three executors: a shared background pool, an inline runner and a main-thread poster.
 */
public final class TaskExecutors {
	/**
	 * A singleton instance of the object.
	 */
	public static final TaskExecutors INSTANCE = new TaskExecutors();

	/**
	 * A background thread pool.
	 */
    public final ThreadPoolExecutor backgroundPool;
    /**
     * Runs tasks directly on the calling thread.
     */
    public final ExecutorDispatcher inlineExecutor;
	/**
	 * Posts tasks to the main thread.
	 */
	public final ExecutorDispatcher mainExecutor;

	public TaskExecutors() {
		ExecutorConfig config = ExecutorConfig.INSTANCE;
		// Create a thread pool.
		ThreadPoolExecutor executor = new ThreadPoolExecutor(ExecutorConfig.CORE_POOL_SIZE,
				ExecutorConfig.MAX_POOL_SIZE, 1L, TimeUnit.SECONDS,
				new LinkedBlockingQueue());
		// The idle thread of corePoolSize is allowed to be recycled when the Keep alive time expires.
		executor.allowCoreThreadTimeOut(true);
		// The queue is unbounded, so extra work waits in it rather than adding threads beyond the
		// core size.
		this.backgroundPool = executor;

		this.inlineExecutor = new ExecutorDispatcher(0);
		// Reuses the main-thread dispatcher held by ExecutorConfig rather than creating a second
		// one.
		this.mainExecutor = ExecutorConfig.INSTANCE.mainExecutor;
	}
}
