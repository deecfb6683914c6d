/*
 * Runnable that announces a finished ad load for a loader group. When the group has an ad worker,
 * it appends debug lines about the given loader: source type, stratify log, weight, cache mode and
 * position id. It then calls onAdLoaded on the group's listener if one is set.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedRunnable2 implements Runnable {
    public final CascadeAdLoader task;
    public final AdLoader adLoader;

    @Override // java.lang.Runnable
    public final void run() {
        // CascadeAdLoader is assigned to an AdLoaderStratifyGroup variable, so the worker,
        // stratify log and listener read below are the group's shared fields.
        AdLoaderStratifyGroup group = this.task;
        AdLoader loader = this.adLoader;
        AdWorker adWorker = group.adWorker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getSource().getSourceType());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + group.stratifyLog);
            group.adWorker.appendDebugMessage(StringDecoder.decode("")
                    + loader.getWeightL());
            group.adWorker.appendDebugMessage(StringDecoder.decode("")
                    + group.adWorker.isCacheMode());
            group.adWorker.appendDebugMessage(StringDecoder.decode("") + loader.getPositionId());
        }
        StringDecoder.decode("");
        IAdListener adListener = group.listener;
        // With no listener the debug lines are still written, but nobody is told about the load.
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public AdLoadedRunnable2(CascadeAdLoader cascadeAdLoader, AdLoader adLoader) {
        this.task = cascadeAdLoader;
        this.adLoader = adLoader;
    }
}
