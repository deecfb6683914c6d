/*
 * A cascading stratify layer that decides whether an ad can be shown, shows it, and falls through
 * to nextGroup when this layer has no succeeded loader. canShow and showAd both start from
 * findSucceedLoader(true). When that loader came from a cache, the high-eCPM pool or a VAD
 * position request and has already been handed to show, it is swapped for another loader and the
 * method recurses. For a fresh loader, showAd takes a replacement from createLoader or, with the
 * share pool on, from AdLoaderDispatcher.getCachedLoaders, and puts the replaced loader in the
 * worker's cache. Failures reach the listener as ErrorInfo codes 503, -500, 500 or 509.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

public class StratifyAdLoaderGroup extends CascadeAdLoader {
    public StratifyAdLoaderGroup(AdLoaderConfig config) {
        super(config);
        // Builds the layer's log prefix from the slot id, the config alias and the priority, each
        // preceded by a decoded label.
        this.stratifyLog = (StringDecoder.decode("") + this.slotId) + (StringDecoder.decode("") + config.getAlias())
                + (StringDecoder.decode("") + this.priority) + StringDecoder.decode("");
    }

    @Override
    public boolean canShow() {

        AdLoader firstLoader = findSucceedLoader(true);
        if (firstLoader != null) {
            // A cached, high-eCPM-pool or VAD loader that was already handed to show is replaced
            // by a cached loader, chosen by whether the first loader came from the high-eCPM pool.
            if ((firstLoader.isCache() || firstLoader.isVADPosIdRequest() || firstLoader.isHighEcpmPoolCache()) && firstLoader.isHasTransferShow()) {
                AdLoader cachedLoader = getCachedLoader(firstLoader.isHighEcpmPoolCache());
                if (cachedLoader != null) {
                    StringDecoder.decode("");
                    cachedLoader.getPositionId();
                    this.log.append(StringDecoder.decode(""));
                    removeLoader(firstLoader, true);
                    insertLoader(cachedLoader);
                    // Recursing re-checks the inserted loader by the same rule. If no cached
                    // loader exists, control falls through and the used loader still counts as
                    // showable.
                    boolean onAdShowFailed = canShow();
                    for (int i = 0; i < 10; i++) {
                    }

                    return onAdShowFailed;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.nextGroup;
        if (adLoaderStratifyGroup != null) {
            boolean canShow2 = adLoaderStratifyGroup.canShow();
            for (int i2 = 0; i2 < 10; i2++) {
            }

            return canShow2;
        }
        int floorDiv = Math.floorDiv(12, 10);
        if (floorDiv < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    @Override // com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup
    public void showAd(Activity activity, int i) {
        String str;
        StringDecoder.decode("");
        AdLoader firstLoader = findSucceedLoader(true);
        AdLoader adLoader = null;
        // Picks the best loader in this.loaders: highest eCPM, then higher getPriorityS, then
        // higher getWeightL, with the earlier loader kept on a full tie. For example, eCPMs 5, 8
        // and 8 with priorities 1 and 2 on the two 8s picks the one with priority 2. This pick is
        // used only in the used-cache branch below, and it stays null when the list is empty.
        for (AdLoader adLoader2 : this.loaders) {
            if (adLoader == null) {
                adLoader = adLoader2;
            } else if (adLoader.getEcpm() == adLoader2.getEcpm()) {
                if (adLoader.getPriorityS() == adLoader2.getPriorityS()) {
                    if (adLoader.getWeightL() < adLoader2.getWeightL()) {
                        adLoader = adLoader2;
                    }
                } else if (adLoader.getPriorityS() < adLoader2.getPriorityS()) {
                    adLoader = adLoader2;
                }
            } else if (adLoader.getEcpm() < adLoader2.getEcpm()) {
                adLoader = adLoader2;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        // The worker's cache pool for cacheKey is refreshed whenever the layer has any loaders,
        // before any show decision.
        if (this.loaders.size() > 0) {
            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
        }
        if (firstLoader != null) {
            // The parent is set before branching, so it holds on every path below, including the
            // recursive ones.
            firstLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            // Used-cache branch. The replacement is the best loader picked above, removed from
            // this.loaders, or a cached loader from the matching pool when the list was empty.
            if ((firstLoader.isCache() || firstLoader.isVADPosIdRequest() || firstLoader.isHighEcpmPoolCache()) && firstLoader.isHasTransferShow()) {
                StringDecoder.decode("");
                firstLoader.getPositionId();
                if (adLoader == null) {
                    AdLoader cachedLoader2 = getCachedLoader(firstLoader.isHighEcpmPoolCache());
                    if (cachedLoader2 != null) {
                        StringDecoder.decode("");
                        cachedLoader2.getPositionId();
                    }
                    adLoader = cachedLoader2;
                } else {
                    this.loaders.remove(adLoader);
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                }
                // With a replacement, the used loader is swapped out and showAd recurses on the
                // updated layer. Without one, a show failure is recorded on the used loader and
                // the listener receives code 503.
                if (adLoader != null) {
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    this.log.append(StringDecoder.decode(""));
                    removeLoader(firstLoader, true);
                    insertLoader(adLoader);
                    showAd(activity, i);
                } else {
                    StringDecoder.decode("");
                    firstLoader.showFailStat(StringDecoder.decode(""));
                    IAdListener2 iAdListener2 = this.listener;
                    if (iAdListener2 != null) {
                        iAdListener2.onAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                    }
                }
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;

            } else {
                StringDecoder.decode("");
                firstLoader.getPositionId();
                // The impression-limit flag is passed to whichever fill source runs next,
                // createLoader or getCachedLoaders.
                boolean hasImpressionLimit2 = AdLoadRecordManager.hasImpressionLimit(firstLoader);
                if (!this.sharePoolEnabled) {
                    // Without the share pool, a fill loader from createLoader takes firstLoader's
                    // place in the layer, and a non-cache firstLoader is kept in the worker's
                    // cache under cacheKey.
                    AdLoader selectFillLoader = createLoader(firstLoader, hasImpressionLimit2);
                    if (selectFillLoader != null) {
                        this.log.append(StringDecoder.decode(""));
                        removeLoader(firstLoader, true);
                        insertLoader(selectFillLoader);
                        if (!firstLoader.isCache()) {
                            this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        }
                        StringDecoder.decode("");
                        selectFillLoader.getEcpm();
                        StringDecoder.decode("");
                        firstLoader.getEcpm();
                        StringDecoder.decode("");
                        firstLoader = selectFillLoader;
                    } else if (AdLoadRecordManager.isLoadStillValid(firstLoader)) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        AdStatisticsReporter.reportAdFill(firstLoader.getStatisticsAdBean(), 1);
                        if (!firstLoader.isCache()) {
                            this.log.append(StringDecoder.decode(""));
                            removeLoader(firstLoader, true);
                            this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        } else {
                            StringDecoder.decode("");
                            firstLoader.subCacheQuoteCount();
                        }
                        this.loaded = false;
                        IAdListener2 iAdListener22 = this.listener;
                        if (iAdListener22 != null) {
                            iAdListener22.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        int floorDiv = Math.floorDiv(12, 10);
                        if (floorDiv < 0) {
                            System.out.println("no, I am going to eat launch");
                        }

                        return;
                    } else {
                        // Load no longer valid: firstLoader itself is shown below.
                        StringDecoder.decode("");
                    }
                } else {
                    // With the share pool on, element 0 of the returned array is the replacement
                    // candidate. Element 1 is only passed on to handleBiddingWin.
                    AdLoader[] cachedLoaders = AdLoaderDispatcher.getCachedLoaders(this.slotId, this.adWorker, firstLoader, hasImpressionLimit2, false);
                    AdLoader adLoader3 = cachedLoaders[0];
                    AdLoader adLoader4 = cachedLoaders[1];
                    if (adLoader3 != null) {
                        // A cache-sourced firstLoader gives back one quote count before removal,
                        // while a non-cache one is moved into the worker's cache.
                        if (firstLoader.isCache()) {
                            firstLoader.subCacheQuoteCount();
                        }
                        this.log.append(StringDecoder.decode(""));
                        removeLoader(firstLoader, true);
                        insertLoader(adLoader3);
                        if (!firstLoader.isCache()) {
                            this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                            this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                        }
                        // A fill is reported for the replaced loader only while its load is still
                        // valid.
                        if (AdLoadRecordManager.isLoadStillValid(firstLoader)) {
                            AdStatisticsReporter.reportAdFill(firstLoader.getStatisticsAdBean(), 1);
                        }
                        StringDecoder.decode("");
                        adLoader3.getEcpm();
                        StringDecoder.decode("");
                        firstLoader.getEcpm();
                        StringDecoder.decode("");
                    } else {
                        // With no candidate, a still-valid load takes the same -500 path as the
                        // non-share-pool branch. Otherwise firstLoader becomes the winner.
                        if (AdLoadRecordManager.isLoadStillValid(firstLoader)) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            AdStatisticsReporter.reportAdFill(firstLoader.getStatisticsAdBean(), 1);
                            if (!firstLoader.isCache()) {
                                this.log.append(StringDecoder.decode(""));
                                removeLoader(firstLoader, true);
                                this.adWorker.autoPutCache(this.cacheKey, firstLoader);
                                this.adWorker.refreshCacheToAdCachePool(this.cacheKey);
                            } else {
                                StringDecoder.decode("");
                                firstLoader.subCacheQuoteCount();
                            }
                            this.loaded = false;
                            IAdListener2 iAdListener23 = this.listener;
                            if (iAdListener23 != null) {
                                iAdListener23.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            for (int i2 = 0; i2 < 10; i2++) {
                            }

                            return;
                        }
                        StringDecoder.decode("");
                        adLoader3 = firstLoader;
                    }
                    // The bidding outcome is settled with the winner, the original first loader
                    // and the second array entry, and the winner then replaces firstLoader for
                    // showing.
                    AdBiddingHelper.handleBiddingWin(adLoader3, firstLoader, adLoader4);
                    firstLoader = adLoader3;
                }
                // The chosen loader is turned into an entity bound to this group's context,
                // worker, params, ad code and listener. The entity's show performs the display, so
                // the parent is set on it as well.
                AdLoader entity = firstLoader.toEntity(this.context, this.adWorker, this.workerParams, this.adCode, this.listener);
                entity.setParentAdLoaderStratifyGroup(this);
                entity.show(activity, i);
            }
        } else {
            // No succeeded loader in this layer: the call is delegated to the next group, or at
            // the chain's end it fails.
            AdLoaderStratifyGroup adLoaderStratifyGroup = this.nextGroup;
            if (adLoaderStratifyGroup != null) {
                StringDecoder.decode("");
                adLoaderStratifyGroup.showAd(activity, i);
            } else {
                StringDecoder.decode("");
                this.loaded = false;
                // The code is 509 when the worker has an upload unit for adCode and 500 otherwise.
                // The int parameter is reused to hold it because it is no longer needed here.
                if (this.adWorker.hasUploadUnit(this.adCode)) {
                    i = 509;
                    str = StringDecoder.decode("");
                } else {
                    i = 500;
                    str = StringDecoder.decode("");
                }
                IAdListener2 iAdListener24 = this.listener;
                if (iAdListener24 != null) {
                    iAdListener24.onAdShowFailed(new ErrorInfo(i, str));
                }
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
