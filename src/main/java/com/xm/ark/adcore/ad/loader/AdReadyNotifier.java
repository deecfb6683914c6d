/*
 * A Runnable that reports a successful load to the wrapped loader's listener. It differs from
 * AdLoadedNotifier2 only in reading listener straight from the field.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Objects;

/**
 * 广告加载成功通知
 */
public final class AdReadyNotifier implements Runnable {
    public final AbstractStratifyAdLoader task;

    @Override
    public final void run() {
        // If the notifier was built with null, this throws NullPointerException.
        Objects.requireNonNull(task);
        StringDecoder.decode("");
        IAdListener adPositionLoader = task.listener;
        if (adPositionLoader != null) {
            adPositionLoader.onAdLoaded();
        }
    }

    public AdReadyNotifier(AbstractStratifyAdLoader abstractStratifyAdLoader) {
        this.task = abstractStratifyAdLoader;
    }
}
