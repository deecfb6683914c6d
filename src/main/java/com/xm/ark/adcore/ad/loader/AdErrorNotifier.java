/*
 * A Runnable that, when run, reports a failure to the listener of the AdStratifyGroup it was built
 * with, and does nothing if that listener is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 错误通知
 */
public final class AdErrorNotifier implements Runnable {
    public final AdStratifyGroup task;

    @Override
    public final void run() {
        IAdListener adPositionLoader = task.listener;
        if (adPositionLoader != null) {
            adPositionLoader.onAdFailed(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {

        }
    }

    public AdErrorNotifier(AdStratifyGroup adStratifyGroup) {
        this.task = adStratifyGroup;
    }
}
