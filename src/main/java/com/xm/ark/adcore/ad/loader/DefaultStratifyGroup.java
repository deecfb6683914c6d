/*
 * Chooses which loader of one stratify layer actually shows an ad, and keeps the layer's loader
 * list and the worker cache in step with that choice. showAd takes the current loader and swaps it
 * for a cached loader when it is a cache-style loader that has already been transferred to a show.
 * Otherwise it asks the shared pool, or a local comparison, for a better loader, then turns the
 * winner into an entity and shows it. canShow applies the same swap before it answers, and
 * onBiddingResult moves a bidding winner into this group and hands the displaced loader to the
 * worker cache; all three change the list through removeLoader and insertLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

public class DefaultStratifyGroup extends AbstractStratifyAdLoader {

    public DefaultStratifyGroup(AdLoaderConfig config) {
        super(config);
        // Builds stratifyLog from slotId, the config alias and adCode, reading slotId and adCode
        // after super(config) has run.
        stratifyLog = StringDecoder.decode("") + slotId + StringDecoder.decode("") + config.getAlias() + StringDecoder.decode("") + adCode + StringDecoder.decode("");
    }

    @Override
    public void showAd(Activity activity, int adtype) {
        AdLoader currLoader;

        int cpm;
        StringDecoder.decode("");
        log.toString();
        // May be null; that case falls to the outer else near the end, which reports error 509 or
        // 500.
        currLoader = getCurrentLoader();
        // The list head is the first candidate replacement, and is null when the list is empty.
        AdLoader cacheLoader = loaders.size() > 0 ? loaders.get(0) : null;
        if (currLoader != null) {
            currLoader.setParentAdLoaderStratifyGroup(this);
            StringDecoder.decode("");
            // A loader that is a cache, a VAD position request or a high-eCPM pool cache, and has
            // already been transferred to a show, is not shown again; it must be replaced.
            if ((currLoader.isCache() || currLoader.isVADPosIdRequest() || currLoader.isHighEcpmPoolCache()) && currLoader.isHasTransferShow()) {
                StringDecoder.decode("");
                currLoader.getPositionId();
                if (cacheLoader != null) {
                    StringDecoder.decode("");
                    cacheLoader.getPositionId();
                } else {
                    // With an empty list, fall back to getCachedLoader, passing whether the
                    // current loader came from the high-eCPM pool.
                    cacheLoader = getCachedLoader(currLoader.isHighEcpmPoolCache());
                    if (cacheLoader != null) {
                        StringDecoder.decode("");
                        cacheLoader.getPositionId();
                    }
                }
                if (cacheLoader != null) {
                    log.append(StringDecoder.decode(""));
                    // Swap the spent loader for the replacement and recurse, so the whole decision
                    // runs again on the updated list.
                    removeLoader(currLoader, true);
                    insertLoader(cacheLoader);
                    showAd(activity, adtype);
                } else {
                    StringDecoder.decode("");
                    // No replacement exists: a show failure is recorded on the spent loader and
                    // error 503 goes to the listener if one is set.
                    currLoader.showFailStat(StringDecoder.decode(""));
                    ErrorInfo errorInfo = new ErrorInfo(503, StringDecoder.decode(""));
                    if (listener != null) {
                        listener.onAdShowFailed(errorInfo);
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            StringDecoder.decode("");
            currLoader.getPositionId();
            // Computed once and passed to whichever lookup runs below, the shared pool or
            // createLoader.
            boolean hasImpressionLimit = AdLoadRecordManager.hasImpressionLimit(currLoader);
            if (sharePoolEnabled) {
                // The dispatcher returns two slots: index 0 is a loader to show instead of
                // currLoader, and index 1 is a cache loader passed on to bidding-win handling.
                AdLoader[] sharedLoaders =
                        AdLoaderDispatcher.getCachedLoaders(slotId, adWorker, currLoader, hasImpressionLimit, false);
                AdLoader sharedLoader = sharedLoaders[0];
                AdLoader cacheLoader1 = sharedLoaders[1];
                if (sharedLoader != null) {
                    // currLoader is being displaced, so a cache loader gives back one cache quote,
                    // while a non-cache loader is put into the worker cache and the cache pool is
                    // refreshed.
                    if (currLoader.isCache()) {
                        currLoader.subCacheQuoteCount();
                    }
                    log.append(StringDecoder.decode(""));
                    removeLoader(currLoader, true);
                    insertLoader(sharedLoader);
                    if (!currLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, currLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    // Fill is reported for the displaced loader only while its load is still
                    // valid.
                    if (AdLoadRecordManager.isLoadStillValid(currLoader)) {
                        AdStatisticsReporter.reportAdFill(currLoader.getStatisticsAdBean(), 1);
                    }
                    StringDecoder.decode("");
                    sharedLoader.getEcpm();
                    StringDecoder.decode("");
                    currLoader.getEcpm();
                    StringDecoder.decode("");
                } else if (AdLoadRecordManager.isLoadStillValid(currLoader)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    sharedLoaded = false;
                    AdStatisticsReporter.reportAdFill(currLoader.getStatisticsAdBean(), 1);
                    if (!currLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, currLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    } else {
                        StringDecoder.decode("");
                        currLoader.subCacheQuoteCount();
                    }
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                } else {
                    StringDecoder.decode("");
                    // Neither replaced nor still valid: currLoader itself goes on to be shown.
                    sharedLoader = currLoader;
                }
                AdLoader biddingWinLoader = sharedLoader;
                // Bidding-win handling gets the winner, the original loader and the pool's cache
                // loader before the winner is turned into an entity.
                AdBiddingHelper.handleBiddingWin(sharedLoader, currLoader, cacheLoader1);
                // toEntity yields the loader that is actually shown; its parent group is set
                // before show is called.
                AdLoader adLoader = biddingWinLoader.toEntity(context, adWorker, workerParams, adCode,
                        listener);
                adLoader.setParentAdLoaderStratifyGroup(this);
                adLoader.show(activity, adtype);
            } else {
                if (cacheLoader != null) {
                    // Without the share pool, currLoader is compared with the list head. Higher
                    // eCPM wins; on a tie, higher priorityS wins; if that is also equal,
                    // currLoader wins only with a strictly larger weightL. E.g. eCPM 10 vs 10,
                    // priority 2 vs 2 and weight 5 vs 5 gives -1, so the head is chosen.
                    if (currLoader.getEcpm() == cacheLoader.getEcpm()) {
                        cpm = (currLoader.getPriorityS() == cacheLoader.getPriorityS()) ?
                                (currLoader.getWeightL() > cacheLoader.getWeightL() ? 1 : -1) :
                                (currLoader.getPriorityS() > cacheLoader.getPriorityS() ? 1 : -1);
                    } else {
                        cpm = currLoader.getEcpm() > cacheLoader.getEcpm() ? 1 : -1;
                    }
                } else {
                    // cacheLoader is always null here, so cpm is 1 and currLoader stays.
                    cpm = cacheLoader != null ? 0 : 1;
                }
                if (cpm < 0) {
                    // A negative result makes the head the current loader; it is removed and
                    // inserted again.
                    currLoader = cacheLoader;
                    log.append(StringDecoder.decode(""));
                    removeLoader(cacheLoader, true);
                    insertLoader(cacheLoader);
                }
                // createLoader may offer a loader to show in place of currLoader, and null means
                // there is none.
                AdLoader selectedLoader = createLoader(currLoader, hasImpressionLimit);
                if (selectedLoader != null) {
                    log.append(StringDecoder.decode(""));
                    removeLoader(currLoader, true);
                    insertLoader(selectedLoader);
                    if (!currLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, currLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    }
                    StringDecoder.decode("");
                    selectedLoader.getEcpm();
                    StringDecoder.decode("");
                    currLoader.getEcpm();
                    StringDecoder.decode("");
                } else if (AdLoadRecordManager.isLoadStillValid(currLoader)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    sharedLoaded = false;
                    AdStatisticsReporter.reportAdFill(currLoader.getStatisticsAdBean(), 1);
                    if (!currLoader.isCache()) {
                        adWorker.autoPutCache(cacheKey, currLoader);
                        adWorker.refreshCacheToAdCachePool(cacheKey);
                    } else {
                        StringDecoder.decode("");
                        currLoader.subCacheQuoteCount();
                    }
                    if (listener != null) {
                        listener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                } else {
                    StringDecoder.decode("");
                    selectedLoader = currLoader;
                }
                AdLoader finalLoader = selectedLoader.toEntity(context, adWorker, workerParams, adCode,
                        listener);
                finalLoader.setParentAdLoaderStratifyGroup(this);
                finalLoader.show(activity, adtype);
            }
        } else {
            StringDecoder.decode("");
            // No current loader: sharedLoaded is cleared, and the error code is 509 when the
            // worker has an upload unit for adCode, otherwise 500.
            sharedLoaded = false;
            int errorCode = adWorker.hasUploadUnit(adCode) ?
                    509 : 500;
            String errorMsg = errorCode == 509 ?
                    StringDecoder.decode("") :
                    StringDecoder.decode("");
            ErrorInfo errorInfo = new ErrorInfo(errorCode, errorMsg);
            if (listener != null) {
                listener.onAdShowFailed(errorInfo);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 分层是否可以展示
     * @return 可以展示返回true, 否则返回false
     */
    @Override
    public boolean canShow() {
        AdLoader currLoader = getCurrentLoader();
        if (currLoader != null) {
            // Same replacement rule as showAd: a spent cache-style loader is swapped for
            // getCachedLoader's result and the check runs again on the new list. With no
            // replacement it falls through and still returns true.
            if ((currLoader.isCache() || currLoader.isVADPosIdRequest() || currLoader.isHighEcpmPoolCache()) && currLoader.isHasTransferShow()) {
                AdLoader cacheLoader = getCachedLoader(currLoader.isHighEcpmPoolCache());
                if (cacheLoader != null) {
                    StringDecoder.decode("");
                    cacheLoader.getPositionId();
                    log.append(StringDecoder.decode(""));
                    removeLoader(currLoader, true);
                    insertLoader(cacheLoader);
                    boolean canShow = canShow();
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return canShow;
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        for (int i = 0; i < 10; i++) {}
        // false only when the group has no current loader.
        return false;
    }

    @Override
    protected void onBiddingResult(AdLoader winBidLoader,
                                   AdLoader oldWinAdLoader) {
        // The previous winner is removed from its own parent group, which may not be this one, and
        // is put into the worker cache unless it is a cache loader.
        if (oldWinAdLoader != null) {
            if (oldWinAdLoader.getParentAdLoaderStratifyGroup() != null) {
                log.append(StringDecoder.decode(""));
                oldWinAdLoader.getParentAdLoaderStratifyGroup().removeLoader(oldWinAdLoader, true);
            }
            if (!oldWinAdLoader.isCache()) {
                adWorker.autoPutCache(cacheKey, oldWinAdLoader);
            }
        }
        boolean tempCache = winBidLoader.isCache();
        // A non-cache winner is cached and moved to a fresh place in this list; a cache winner
        // leaves the list unchanged.
        if (!tempCache) {
            log.append(StringDecoder.decode(""));
            removeLoader(winBidLoader, true);
            adWorker.autoPutCache(cacheKey, winBidLoader);
            insertLoader(winBidLoader);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
