/*
 * One process-wide cached thread pool: tasks run on an idle thread or on a new one created as
 * needed, with no upper limit on thread count.
 */
package com.xm.ark.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 公用的缓存线程池
 */
public final class CommonCachedExecutors {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private CommonCachedExecutors() {
    }

    /**
     * Returns the shared pool itself, so shutting it down would also stop runInThread for every
     * caller.
     */
    public static ExecutorService getInstance() {
        return EXECUTOR;
    }

    public static void runInThread(Runnable task) {
        EXECUTOR.execute(task);
    }
}
