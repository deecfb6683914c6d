/*
 * Contract for an ad-loader cache: loaders are put under a key, their entries are listed per key,
 * and one is obtained by bid, scene key and CacheType.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

public interface ICacheOperate {

    /**
     * With SOURCE retention the annotation is dropped at compile time and only the int constants
     * remain.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {
        int typeBidding = 1;
        int typeWaterfall = 0;
    }

    void put(String key, AdLoader adLoader);

    Set<AdCacheEntry> getEntries(String key);

    AdLoader obtainCachedLoader(String bid, String sceneKey, int cacheType);
}
