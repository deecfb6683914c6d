/*
 * Runnable that reports a finished load. It takes the next loader from the given group and writes
 * that loader's source type, priority, weight and position id, plus the worker's cache mode, into
 * the worker's debug messages. It then tells the group's listener that the ad has loaded.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifyTask implements Runnable {
    public final AbstractStratifyAdLoader group;

    public AdLoadedNotifyTask(AbstractStratifyAdLoader abstractStratifyAdLoader) {
        this.group = abstractStratifyAdLoader;
    }

    @Override
    public final void run() {
        // takeNextLoader is called on every run, even when there is no worker to log to.
        AdLoader takeNextLoader = group.takeNextLoader();
        AdWorker adWorker = group.adWorker;
        // Debug output is skipped when either the worker or the taken loader is null. The listener
        // below is still notified in that case.
        if (!(adWorker == null || takeNextLoader == null)) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getSource().getSourceType());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getPriorityS());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getWeightL());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + group.adWorker.isCacheMode());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getPositionId());
        }
        StringDecoder.decode("");
        IAdListener iAdListener = group.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }
}
