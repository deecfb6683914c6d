/*
 * Runnable that tells an AdStratifyGroup's listener its ad has loaded; the listener is read when
 * run executes and is skipped if null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

public final class AdLoadedNotifier implements Runnable {

    public final AdStratifyGroup holder;

    public AdLoadedNotifier(AdStratifyGroup adStratifyGroup) {
        this.holder = adStratifyGroup;
    }

    @Override
    public final void run() {
        StringDecoder.decode("");
        IAdListener adListener = holder.listener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
