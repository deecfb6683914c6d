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
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.group;
        AdLoader takeNextLoader = adLoaderStratifyGroup.takeNextLoader();
        AdWorker adWorker = adLoaderStratifyGroup.adWorker;
        if (!(adWorker == null || takeNextLoader == null)) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getSource().getSourceType());
            adLoaderStratifyGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getPriorityS());
            adLoaderStratifyGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getWeightL());
            adLoaderStratifyGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + adLoaderStratifyGroup.adWorker.isCacheMode());
            adLoaderStratifyGroup.adWorker.appendDebugMessage(StringDecoder.decode("") + takeNextLoader.getPositionId());
        }
        StringDecoder.decode("");
        IAdListener iAdListener = adLoaderStratifyGroup.listener;
        if (iAdListener != null) {
            iAdListener.onAdLoaded();
        }
    }
}
