/*
 * Runs a fallback cascade that holds only loaders able to cache their ads and pushes every loaded
 * ad into adWorker's cache under cacheKey before normal dispatch. The constructor builds the
 * stratifyLog label the same way the bidding stratify loader does. canShow and canCompete always
 * return false, and showAd does nothing, so this loader only loads and caches.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringUtils;

public class FallbackCascadeAdLoader extends CascadeAdLoader {

    public FallbackCascadeAdLoader(AdLoaderConfig t) {
        super(t);
        String prefix = StringDecoder.decode("");
        String mode;
        // The mode flags are tested in a fixed order and the first match wins. Only pool mode
        // changes the prefix, and when no flag is set the mode is an empty string.
        if (adWorker.isPushCacheMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            mode = StringDecoder.decode("");
            prefix = StringDecoder.decode("");
        } else {
            mode = "";
        }
        this.stratifyLog = StringUtils.newBuilder(prefix).append(StringDecoder.decode("")).append(this.slotId)
                .append(StringDecoder.decode("")).append(t.getAlias())
                .append(StringDecoder.decode("")).append(this.priority)
                .append(StringDecoder.decode("")).append(mode)
                .append(StringDecoder.decode("")).toString();
    }

    @Override
    public void showAd(Activity activityRef, int showType) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否可以播放
     */
    @Override
    public boolean canShow() {
        // Always false, so the cascade is never chosen to display.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 这个广告是否可以参与竞争
     */
    @Override
    protected boolean canCompete(AdLoader t) {
        // Always false, so no loader competes through this cascade.
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * 广告请求成功后，加入队列中
     */
    @Override
    public void appendLoader(AdLoader t) {
        // A loader that cannot be cached is dropped here without reaching super.appendLoader, so
        // the queue holds only cacheable loaders.
        if (!t.isSupportCache()) {
            String message = this.stratifyLog + t + StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        super.appendLoader(t);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    protected void dispatchLoaded(AdLoader t) {
        StringDecoder.decode("");
        // With no eventNotifier the ad is only cached. With one, the loader is removed with flag
        // false, cached and inserted again.
        if (this.eventNotifier == null) {
            adWorker.autoPutCache(this.cacheKey, t);
        } else {
            this.log.append(StringDecoder.decode(""));
            removeLoader(t, false);
            adWorker.autoPutCache(this.cacheKey, t);
            insertLoader(t);
        }
        // The parent dispatch runs after caching on both paths, so the ad is always in adWorker's
        // cache before any parent handling.
        super.dispatchLoaded(t);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
