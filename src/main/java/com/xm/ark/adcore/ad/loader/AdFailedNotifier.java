/*
 * Runnable that reports a failed load for a CascadeAdLoader: it appends a debug message to the
 * loader's AdWorker and calls onAdFailed on its listener, skipping either step when that field is
 * null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;

public final class AdFailedNotifier implements Runnable {

    public final CascadeAdLoader holder;

    public AdFailedNotifier(CascadeAdLoader adLoader) {
        this.holder = adLoader;
    }

    @Override
    public final void run() {
        AdWorker adWorker = holder.adWorker;
        if (adWorker != null) {
            adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
        StringDecoder.decode("");
        IAdListener adListener = holder.listener;
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
