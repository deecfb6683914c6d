/*
 * Builds, per cache-pool type, a callback that writes the pool's describeCache text for the
 * worker's cache key onto the statistics bean and then hands the key and loader to that pool. Type
 * 1 uses the worker registry, type 2 uses the stats tracker and every other value uses the ad
 * pool. The cache key is read once, when the operator is created.
 */
package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

/**
 * 广告展示后把它从所在的缓存池移除: 0 普通缓存池, 1 高价缓存池, 2 广告代码共享池;
 * 移除前把缓存池的内容记到统计 bean 上
 */
public final class CachePoolRemoveOperatorFactory {

    public interface CachePoolRemoveOperator {
        void remove(StatisticsAdBean bean, AdLoader loader);
    }

    private CachePoolRemoveOperatorFactory() {
    }

    public static CachePoolRemoveOperator create(int type, AdWorker worker, String tag) {
        // The key is captured here, so a later change to the worker's key does not reach operators
        // that already exist.
        final String cacheKey = worker.getCacheKey();
        switch (type) {
            case 1:
                return (bean, loader) -> {
                    // Throws ClassCastException unless the registry is an AdCacheManager.
                    AdCacheManager pool = (AdCacheManager) AdLoaderCache.getWorkerRegistry();
                    // The description is taken before storeLoader runs, so it shows the pool as it
                    // was before this loader was handled.
                    recordPool(bean, pool.describeCache(cacheKey));
                    pool.storeLoader(cacheKey, loader);
                };
            case 2:
                return (bean, loader) -> {
                    // Throws ClassCastException unless the stats tracker is a SharePoolCache.
                    SharePoolCache pool = (SharePoolCache) AdLoaderCache.getStatsTracker();
                    recordPool(bean, pool.describeCache(cacheKey));
                    pool.storeLoader(cacheKey, loader);
                };
            // Values such as 0, negative numbers and unknown codes all fall through to the ad
            // pool.
            default:
                return (bean, loader) -> {
                    AdCacheManager pool = AdLoaderCache.getAdPool();
                    recordPool(bean, pool.describeCache(cacheKey));
                    pool.saveLoader(cacheKey, loader);
                };
        }
    }

    /**
     * A null bean skips only the recording step. The pool call still happens.
     */
    private static void recordPool(StatisticsAdBean bean, String poolDescription) {
        if (bean != null) {
            bean.setCachePoolStrWhenAdShow(poolDescription);
        }
    }
}
