/*
 * Runnable that reports a click on nativeAd to its mAdListener when run, so the callback can be
 * posted to a thread or handler. With no listener set, it does nothing.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

public final class AdClickRunnable implements Runnable {
    public final NativeAd nativeAd;

    public AdClickRunnable(NativeAd adObj) {
        this.nativeAd = adObj;
    }

    @Override
    public final void run() {
        IAdListener adListener = nativeAd.mAdListener;
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }
}
