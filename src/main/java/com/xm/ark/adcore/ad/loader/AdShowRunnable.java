/*
 * Hands the controller a ready ad loader, taken first from the worker's cache and otherwise from
 * the stratified groups. run marks the controller as loading and not loaded, then asks
 * adWorker.getCache. On a hit it inserts and dispatches that loader, calls startLoad and returns.
 * On a miss, and only while nextGroup is null, it walks the group chain, dispatches the best
 * successful loader of the first group that has one, and then calls startLoad.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.List;

public final class AdShowRunnable implements Runnable {

    public final CascadeAdLoader controller;

    public AdShowRunnable(CascadeAdLoader controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // The flags are reset before any lookup, so a search that finds nothing leaves loaded
        // false.
        controller.loading = true;
        controller.loaded = false;
        AdLoader adLoader = controller.adWorker.getCache(controller.cacheKey, controller.adCode, 0);
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getPositionId();
            controller.insertLoader(adLoader);
            controller.loaded = true;
            controller.dispatchLoaded(adLoader);
            StringDecoder.decode("");
            controller.startLoad();
            return;// 命中缓存时不再走分层查找。
        }
        StringDecoder.decode("");
        if (controller.nextGroup == null) {
            AdLoaderStratifyGroup group = controller.adWorker.getAdLoaderStratifyGroup();
            while (group != null) {
                if (group.loaders.size() > 0) {
                    AdLoader loader = getTopEcpmLoader(group.loaders);
                    if (loader != null) {
                        StringDecoder.decode("");
                        loader.getPositionId();
                        controller.insertLoader(loader);
                        controller.loaded = true;
                        // Cleared before dispatchLoaded, so that call runs with the controller's
                        // loaders list already empty.
                        controller.loaders.clear();
                        controller.dispatchLoaded(loader);
                        // Stops at the first group that yields a loader; later groups are not
                        // searched.
                        break;
                    }
                }
                group = group.nextGroup;
            }

            StringDecoder.decode("");
            controller.startLoad();
        }
        // Reached on every path except a cache hit, including after a group loader was dispatched.
        controller.handleNoAdLoaded();
    }

    /**
     * Keeps the highest getEcpm among loaders that loaded and were not transfer-shown, breaking
     * ties by larger getPriorityS, then larger getWeightL; a full tie keeps the earlier entry.
     * Returns null for a null list, an empty list or no eligible loader.
     */
    private AdLoader getTopEcpmLoader(List<AdLoader> loaders) {
        AdLoader topEcpmLoader = null;
        if (loaders == null || loaders.size() == 0) {
            return null;
        }
        for (AdLoader loader : loaders) {
            if (loader.isHasTransferShow()) continue;
            if (!loader.loadSucceed) {
                continue;
            }
            if (topEcpmLoader == null) {
                topEcpmLoader = loader;
                continue;
            }
            if (topEcpmLoader.getEcpm() < loader.getEcpm()) {
                topEcpmLoader = loader;
            } else if (topEcpmLoader.getEcpm() == loader.getEcpm()) {
                if (topEcpmLoader.getPriorityS() < loader.getPriorityS())
                    topEcpmLoader = loader;
                else if (topEcpmLoader.getPriorityS() == loader.getPriorityS()) {
                    if (topEcpmLoader.getWeightL() < loader.getWeightL()) {
                        topEcpmLoader = loader;
                    }
                }
            }
        }
        return topEcpmLoader;
    }
}
