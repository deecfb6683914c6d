/*
 * Runs a stratified loader in bidding setups and decides what happens to a loader once it wins a
 * bid or finishes loading. The constructor builds the stratifyLog label from slot id, alias,
 * priority and a mode taken from adWorker's mode flags. isEcpmAcceptable applies adWorker's eCPM
 * threshold for fill-high-eCPM mode or pool mode. onBiddingResult, countLoadSuccess and putCache
 * all branch on that check. This loader never shows ads or competes itself.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.StringUtils;

public class BiddingStratifyAdLoader extends AbstractStratifyAdLoader {

    public BiddingStratifyAdLoader(AdLoaderConfig t) {
        super(t);
        String prefix = StringDecoder.decode("");
        String mode;
        // The mode flags are checked in a fixed order and the first true one wins. Only pool mode
        // also replaces the prefix, and when no flag is set the mode is an empty string.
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
                .append(StringDecoder.decode("")).append(this.priority).append(StringDecoder.decode("")).append(mode)
                .append(StringDecoder.decode("")).toString();
    }

    /**
     * 判断是否竟价、多层比价
     */
    private boolean isBiddingOrMultilevel(AdLoader t) {
        // A null loader counts as neither bidding nor multilevel, so callers that use && skip
        // isEcpmAcceptable and never dereference null.
        boolean z = t != null && (t.isBiddingMode() || t.isMultilevelMode());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return z;
    }

    /**
     * 是否接受广告的Ecpm价格
     */
    private boolean isEcpmAcceptable(AdLoader t) {
        // t must be non-null here because getEcpm is called on it straight away.
        double ecpm = t.getEcpm();
        StringDecoder.decode("");
        boolean fillHighEcpmMode = adWorker.isFillHighEcpmMode();
        boolean z = true;
        if (fillHighEcpmMode) {
            // In fill-high-eCPM mode a loader is acceptable only when its eCPM is at or below the
            // lowest eCPM, and a null lowest counts as 0.0. For example, ecpm 3.0 against lowest
            // 4.0 is accepted, while ecpm 5.0 against a null lowest gives 5.0 <= 0.0, which is
            // rejected.
            double lowestEcpm = adWorker.getLowestEcmp() != null ? adWorker.getLowestEcmp().doubleValue() : 0.0;
            StringDecoder.decode("");
            if (!(ecpm <= lowestEcpm)) {
                z = false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return z;
        }
        if (adWorker.isFillHighEcpmPoolMode()) {
            Double d = adWorker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
            String message = this.stratifyLog + StringDecoder.decode("")
                    + d;
            // In pool mode a loader is acceptable only when the limit d exists and the eCPM is
            // strictly below it. For example, with d = 10.0, an eCPM of 9.5 passes, an eCPM of
            // 10.0 fails, and any eCPM fails when d is null.
            if (d == null || !(ecpm < d)) {
                z = false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return z;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Outside those two modes, no eCPM is acceptable.
        return false;
    }

    /**
     * Always false, so this loader never offers itself for display.
     */
    @Override
    public boolean canShow() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Always false, so no loader is allowed to compete through this one.
     */
    @Override
    protected boolean canCompete(AdLoader t) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected void onBiddingResult(AdLoader winLoader, AdLoader realWinLoader) {
        winLoader.getEcpm();
        StringDecoder.decode("");
        // An accepted winner is only removed from the queue. A rejected winner is removed, cached
        // under cacheKey and inserted again.
        if (isEcpmAcceptable(winLoader)) {
            if (adWorker.isFillHighEcpmMode()) {
                StringDecoder.decode("");
                this.log.append(StringDecoder.decode(""));
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                StringUtils.logEvent("", "",
                        "");
                this.log.append(StringDecoder.decode(""));
            }
            removeLoader(winLoader, true);
        } else {
            this.log.append(StringDecoder.decode(""));
            removeLoader(winLoader, true);
            // Because the winner has just failed isEcpmAcceptable, the same check inside putCache
            // fails too, so the winner reaches adWorker.autoPutCache.
            putCache(this.cacheKey, winLoader);
            insertLoader(winLoader);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void countLoadSuccess(AdLoader t) {
        StringDecoder.decode("");
        // Bidding or multilevel loaders with an acceptable eCPM are left out of the count, and
        // every other loader increments adWorker's success count for adCode.
        if (isBiddingOrMultilevel(t) && isEcpmAcceptable(t)) {
            StringDecoder.decode("");
            t.getSceneAdId();
            StringDecoder.decode("");
            t.getPositionId();
            StringDecoder.decode("");
            t.getEcpm();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        adWorker.addAdLoadedSuccessCount(this.adCode);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void putCache(String t, AdLoader key) {
        StringDecoder.decode("");
        // The string t is the cache key and the loader arrives as key. The same filter as
        // countLoadSuccess keeps accepted bidding or multilevel loaders out of the cache.
        if (isBiddingOrMultilevel(key) && isEcpmAcceptable(key)) {
            StringDecoder.decode("");
            key.getSceneAdId();
            StringDecoder.decode("");
            key.getPositionId();
            StringDecoder.decode("");
            key.getEcpm();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        adWorker.autoPutCache(t, key);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Does no showing of its own.
     */
    @Override
    public void showAd(Activity activityRef, int showType) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
