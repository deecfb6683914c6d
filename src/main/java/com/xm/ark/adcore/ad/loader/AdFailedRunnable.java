/*
 * Runnable that, when run, appends a debug message through the owner's ad worker if one is set,
 * then reports a failure to the owner's listener if one is set; both null checks let it run after
 * either has been cleared.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdFailedRunnable implements Runnable {
    public final AbstractStratifyAdLoader owner;

    public AdFailedRunnable(AbstractStratifyAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.adWorker != null) {
            owner.adWorker.appendDebugMessage(StringDecoder.decode(""));
        }
                StringDecoder.decode("");
        if (owner.listener != null) {
            owner.listener.onAdFailed(StringDecoder.decode(""));
        }
    }
}
