package tasks.impl;

import tasks.api.ExecutorDispatcher;

/**
 * Holds the thread pool sizes and the main thread dispatcher.
 */
public final class ExecutorConfig {
	public static final ExecutorConfig INSTANCE = new ExecutorConfig();
	public static final int CORE_POOL_SIZE;
	public static final int MAX_POOL_SIZE;
	public final ExecutorDispatcher mainExecutor = new ExecutorDispatcher(1);

	static {
		// Get the number of CPU cores to obtain the most appropriate number of threads.
		int availableProcessors = Runtime.getRuntime().availableProcessors();
		// On a 4-core device the core size is 5 and the maximum size is 9.
		CORE_POOL_SIZE = availableProcessors + 1;
		MAX_POOL_SIZE = availableProcessors * 2 + 1;
	}
}
