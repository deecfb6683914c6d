/*
 * Runnable that CascadeAdLoader posts to the UI thread to tell its listener an ad has loaded; it
 * does nothing if the listener is null.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class AdLoadedRunnable implements Runnable {
    public final CascadeAdLoader owner;

    public AdLoadedRunnable(CascadeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
                StringDecoder.decode("");
        if (owner.listener != null) {
            owner.listener.onAdLoaded();
        }
    }
}
