/*
 * Wraps an ad loader with the moment it was cached, read from the monotonic since-boot clock, and
 * decides whether that cached ad has gone stale. createEntry is the only way to build an entry. It
 * records the time and hands the same value to the loader. isExpired picks a lifetime in minutes
 * from either the global frequency config or the loader, then may re-check it against the loader's
 * own lifetime depending on the worker's preload mode. compareEntries defines the ordering, where
 * the entry to prefer sorts first.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.core.AdWorker;

import java.util.concurrent.TimeUnit;

/**
 * 广告缓存条目
 */
public class AdCacheEntry implements Comparable {
    public final AdLoader loader;
    // 使用系统启动时间
    private final long cacheTime;
    private boolean used;

    /**
     * The constructor is private, so entries are made through createEntry. The loader also
     * receives the cache time, so both report the same value.
     */
    private AdCacheEntry(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;

        loader.setCacheTime(cacheTime);
        this.used = false;
        this.cacheKey = StringDecoder.decode("") + loader.getSceneAdId();
    }

    private final String cacheKey;

    /**
     * A priorityS of 0 marks the top tier, and a null loader never counts as top tier.
     */
    private boolean isTopPriority(AdLoader loader) {
        return loader != null && loader.getPriorityS() == 0;
    }

    public static AdCacheEntry createEntry(AdLoader loader) {
        // elapsedRealtime keeps counting through device sleep and ignores wall-clock changes, so
        // entry ages stay correct if the user changes the time.
        return new AdCacheEntry(loader, SystemClock.elapsedRealtime());
    }


    public boolean isExpired() {
        int cacheExpireTime = 0;

        boolean topPriorityAdEntry = isTopPriority(loader);
        //缓存时间
        if (topPriorityAdEntry && ConfigManager.getInstance().isOptimizeEnabled()) {
            if (AdConfigCache.loadGlobalConfig() != null) {
                cacheExpireTime = AdConfigCache.loadGlobalConfig().adFrequencyConfig.cacheExpireMinutes;
            } else {
                cacheExpireTime = loader.getCacheExpireTime();
            }
        } else {
            cacheExpireTime = loader.getCacheExpireTime();
        }

        // 已过期
        boolean isExpired;
        long timeExpired = SystemClock.elapsedRealtime() - cacheTime;

        long msExpired = TimeUnit.MINUTES.toMillis(cacheExpireTime);
        // An entry expires once its age reaches the lifetime, inclusive: with 30 minutes, an age
        // of 1,800,000 ms is already expired, and a lifetime of 0 expires at once.
        isExpired = timeExpired >= msExpired;


        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        long diff = timeExpired / 1000;
        StringDecoder.decode("");
        StringDecoder.decode("");

        AdWorker showCacheAdWorker = null;
        // The worker recorded for showing from cache is preferred; otherwise the loader's target
        // worker is used, and either may be null.
        if (loader.getShowCacheAdWorker() != null) {//优先取记录的AdWorker
            showCacheAdWorker = loader.getShowCacheAdWorker();
        } else {
            showCacheAdWorker = loader.getTargetWorker();
        }

        if (isExpired && topPriorityAdEntry) {
            boolean preloadModel = (showCacheAdWorker != null) && (showCacheAdWorker.isStartPreLoadMode() || showCacheAdWorker.isPreloadAfterImpressionMode() || showCacheAdWorker.isCacheHighEcpmMode());
            // The second check applies only when the worker is in none of the three preload modes
            // and reports this loader as its successful loader.
            boolean needDoPreloadAfterImpression = !preloadModel && (showCacheAdWorker != null && showCacheAdWorker.isSuccessLoader(loader));

            if (preloadModel) {
                StringDecoder.decode("");
            }

            if (showCacheAdWorker != null && needDoPreloadAfterImpression) {
                // 按广告位自身的缓存时长重新判断
                isExpired = !(timeExpired < TimeUnit.MINUTES.toMillis(loader.getCacheExpireTime()));

                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");

            } else {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

        } else if (isExpired) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return isExpired;
    }

    @Override
    public int compareTo(Object o) {
        return compareEntries((AdCacheEntry) o);
    }

    /**
     * A negative result means this entry sorts first. Identical loaders compare equal. When both
     * loaders are in the shared-code pool, or both are in the high-ecpm pool, the higher ecpm
     * wins, and equal ecpm falls through to the next rule.
     */
    public int compareEntries(AdCacheEntry another) {
        //直接比较对象
        if (this.loader == another.loader) {
            return 0;
        }

        if (loader.isAdCodeSharePoolCache() && another.loader.isAdCodeSharePoolCache()) {
            if (loader.getEcpm() > another.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() < another.loader.getEcpm()) {
                return 1;
            }
        }

        if (loader.isHighEcpmPoolCache() && another.loader.isHighEcpmPoolCache()) {
            if (loader.getEcpm() > another.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() < another.loader.getEcpm()) {
                return 1;
            }
        }

        // When either side is top tier, the higher ecpm comes first, and ties are broken by loader
        // hashCode.
        if (isTopPriority(this.loader) || isTopPriority(another.loader)) {// 任一方为最高优先级时按ecpm排序
            final int diff;

            if (this.loader.getEcpm() > another.loader.getEcpm()) {
                diff = -1;
            } else if (this.loader.getEcpm() < another.loader.getEcpm()) {
                diff = 1;
            } else {
                diff = Integer.compare(this.loader.hashCode(), another.loader.hashCode());
            }
            return diff;
        } else {
            final int secondDiff;

            // Otherwise the lower priorityS comes first, then the lower weightL, then hashCode:
            // priorities 1 and 2 give -1.
            if (this.loader.getPriorityS() < another.loader.getPriorityS()) {
                secondDiff = -1;
            } else if (this.loader.getPriorityS() > another.loader.getPriorityS()) {
                secondDiff = 1;
            } else if (this.loader.getWeightL() < another.loader.getWeightL()) {
                secondDiff = -1;
            } else if (this.loader.getWeightL() > another.loader.getWeightL()) {
                secondDiff = 1;
            } else {
                final int diff = Integer.compare(this.loader.hashCode(), another.loader.hashCode());

                secondDiff = diff;
            }

            return secondDiff;
        }
    }

    public boolean getUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * Uses only the loader's own lifetime, not the global override that isExpired may apply, and
     * never goes below 0: 5 minutes with 200,000 ms elapsed leaves 100,000 ms.
     */
    public long getRemainingMillis() { // 缓存剩余时间 (毫秒)
        long elapsed = SystemClock.elapsedRealtime() - cacheTime;
        long cacheMillis = loader.getCacheExpireTime() * 60L * 1000L; // 转换为毫秒
        return Math.max(0, cacheMillis - elapsed);
    }

    public long getCacheTime() {
        return cacheTime;
    }

    @Override
    public String toString() {
        // The trailing part is the target worker's normal cache key, or empty when there is no
        // target worker.
        return StringDecoder.decode("") + loader.getPriorityS() + StringDecoder.decode("")
                + loader.getWeightL() + StringDecoder.decode("")
                + loader.getPositionId() + StringDecoder.decode("")
                + loader.getSource().getSourceType() + StringDecoder.decode("")
                + loader.getEcpm() + '}'
                + StringDecoder.decode("")
                + (loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getNormalCacheKey())
                + StringDecoder.decode("");
    }
}
