// Stand-in for the WA SDK's background executor (com.wa.sdk.common.WAExecutor): runs the tasks
// handed to it on a background thread pool.
package com.wa.sdk.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WAExecutor {
    private static final WAExecutor INSTANCE = new WAExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private WAExecutor() {
    }

    public static WAExecutor getInstance() {
        return INSTANCE;
    }

    public void addExecTask(Runnable task) {
        executor.execute(task);
    }
}
