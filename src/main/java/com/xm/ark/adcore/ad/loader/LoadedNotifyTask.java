/*
 * Behaves like LoadedCallbackTask with its null checks merged: debug lines are written only when
 * both the worker and a current loader exist, and onAdLoaded fires whenever a listener is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class LoadedNotifyTask implements Runnable {
    public final AbstractStratifyAdLoader stratifyGroup;
    public LoadedNotifyTask(AbstractStratifyAdLoader stratifyGroup) {
        this.stratifyGroup = stratifyGroup;
    }
    @Override
    public final void run() {
        AdLoaderStratifyGroup aDSG = stratifyGroup;
        // Unlike LoadedCallbackTask, getCurrentLoader is called even when adWorker is null.
        AdLoader loader = aDSG.getCurrentLoader();
        if (aDSG.adWorker != null && loader != null) {
            aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPriorityS());
            aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getWeightL());
            aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + aDSG.adWorker.isCacheMode());
            aDSG.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        StringDecoder.decode("");
        if (aDSG.listener != null) {
            aDSG.listener.onAdLoaded();
        }
    }
}
