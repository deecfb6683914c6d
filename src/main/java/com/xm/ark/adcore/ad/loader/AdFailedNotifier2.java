/*
 * A Runnable that appends a debug message to the loader's AdWorker and then reports a failure to
 * its listener. Each step is skipped on its own when its target is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告加载失败通知
 */
public final class AdFailedNotifier2 implements Runnable {
    public final AbstractStratifyAdLoader task;

    @Override
    public final void run() {
        // Reading through the AdLoaderStratifyGroup type gives access to adWorker and listener.
        // task must not be null.
        AdLoaderStratifyGroup task = this.task;
        AdWorker adWorker = task.adWorker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener adPositionLoader = task.listener;
        if (adPositionLoader != null) {
            adPositionLoader.onAdFailed(StringDecoder.decode(""));
        }
    }

    public AdFailedNotifier2(AbstractStratifyAdLoader abstractStratifyAdLoader) {
        this.task = abstractStratifyAdLoader;
    }
}
