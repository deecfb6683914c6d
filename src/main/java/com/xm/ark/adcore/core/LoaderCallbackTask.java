package com.xm.ark.adcore.core;

/**
 * 将成功的加载器交给 AdWorker 统计对象的任务
 */
public final class LoaderCallbackTask implements Runnable {
    public final AdWorker.WorkerAdListener outer;

    public LoaderCallbackTask(AdWorker.WorkerAdListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        AdWorker.WorkerAdListener listener = this.outer;
        AdStatisticsTracker tracker = AdWorker.access$500(listener.this$0);
        AdWorker worker = listener.this$0;
        tracker.onLoadSuccess(worker, worker.getSucceedLoader());
    }
}
