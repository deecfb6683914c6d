/*
 * Runnable that tells a native ad's listener that showing failed, passing along the captured
 * ErrorInfo when the listener supports it.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

public final class AdShowFailedRunnable implements Runnable {
    public final NativeAd nativeAd;
    public final ErrorInfo errorInfo;

    public AdShowFailedRunnable(NativeAd adObj, ErrorInfo errorInfo) {

        this.nativeAd = adObj;
        this.errorInfo = errorInfo;
    }

    @Override
    public final void run() {
        NativeAd adObj = nativeAd;
        // The listener is read when run() executes, not at construction, so a listener replaced
        // via setAdListener before this runs gets the call; a null listener means nothing happens.
        IAdListener adListener = adObj.mAdListener;
        if (adListener != null) {
            // Only an IAdListener2 receives errorInfo; a plain IAdListener gets the no-argument
            // callback and the error details are dropped.
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(errorInfo);
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
