/*
 * Runnable that reports a worker's successful loader to that worker's statistics tracker, reading
 * both when run rather than when built.
 */
package com.xm.ark.adcore.core;

/**
 * 将成功的加载器交给 AdWorker 统计对象的任务
 */
public final class LoaderCallbackTask implements Runnable {
    public final AdWorker worker;

    public LoaderCallbackTask(AdWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        AdStatisticsTracker tracker = worker.mShowHelper;
        tracker.onLoadSuccess(worker, worker.getSucceedLoader());
    }
}
