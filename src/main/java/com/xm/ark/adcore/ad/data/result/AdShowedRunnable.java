/*
 * Runnable that reports an ad impression to the native ad's current listener when it runs, and
 * does nothing if no listener is set at that moment.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;

public final class AdShowedRunnable implements Runnable {
    public final NativeAd nativeAd;

    public AdShowedRunnable(NativeAd adObj) {

        this.nativeAd = adObj;
    }

    @Override
    public final void run() {
        IAdListener adListener = nativeAd.mAdListener;
        if (adListener != null) {
            adListener.onAdShowed();
        }
    }
}
