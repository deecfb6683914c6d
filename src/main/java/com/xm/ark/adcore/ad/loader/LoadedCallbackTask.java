/*
 * When run, writes the current loader's source type, priority, weight and position id, plus the
 * worker's cache mode, to the worker's debug messages, then calls the group's listener.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

/**
 * 通知广告加载完毕
 */
public final class LoadedCallbackTask implements Runnable {

    public final AbstractStratifyAdLoader stratifyGroup;

    public LoadedCallbackTask(AbstractStratifyAdLoader stratifyGroup) {
        this.stratifyGroup = stratifyGroup;
    }

    @Override
    public final void run() {
        AdLoaderStratifyGroup aDSG = stratifyGroup;
        // Debug lines need both a worker and a current loader; onAdLoaded below fires whenever a
        // listener is set, even if neither exists.
        if (aDSG.adWorker != null) {
            AdLoader loader = aDSG.getCurrentLoader();
            if (loader != null) {
                aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
                aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
                aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
                aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + aDSG.adWorker.isCacheMode());
                aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
            }
        }

        if (aDSG.listener != null) {
            StringDecoder.decode("");
            aDSG.listener.onAdLoaded();
        }
    }
}
