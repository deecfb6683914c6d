/*
 * Holds ad loaders in a shared pool built on AdLoaderCache, where every key-taking method first
 * passes the key through StringUtils.concat before calling the inherited pool methods. put marks a
 * loader with setAdCodeSharePoolCache and adds it, and AdCacheManager.trimSharePool feeds loaders
 * in through put, keyed by position type. The create methods poll one loader or a pair and pass
 * session id and tag through. containsValidAd scans a key's pool for a loader whose target worker
 * reports a given normal cache key.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.StringUtils;

public final class SharePoolCache extends AdLoaderCache implements SharePoolOperate {
    /**
     * Appends StringDecoder's result to the inherited cacheKeyBase once per instance.
     */
    public SharePoolCache() {
        cacheKeyBase += StringDecoder.decode("");
    }

    /**
     * Returns the pools of every key, with no key transform or expiry step.
     */
    public Collection<? extends SortedSet<AdCacheEntry>> getAllCaches() {
        Collection<NavigableSet<AdCacheEntry>> values = poolsByKey.values();
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return values;
    }

    public void addToSharePool(String key, AdLoader loader) {
        // Flags the loader before adding it, so it is already marked once it is in the pool.
        loader.setAdCodeSharePoolCache();
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        addLoader(cacheKey, loader);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public boolean containsValidAd(String normalCacheKey, String code) {
        // A null code returns false before any key is built.
        if (code == null) {
            if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            return false;
        }
        String cacheKey = StringUtils.concat("", new StringBuilder(), code);
        if (poolsByKey.containsKey(cacheKey)) {
            NavigableSet<AdCacheEntry> entries = poolsByKey.get(cacheKey);
            // candidates starts as the very set object held in the pool, so without optimisation
            // the scan below walks that set after evictExpired has run on it.
            Set<AdCacheEntry> candidates = entries;
            evictExpired(entries);
            if (SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                candidates.toString();
            }
            if (ConfigManager.getInstance().isOptimizeEnabled()) {
                // leave out entries whose priority S is 0
                Set<AdCacheEntry> filtered = new HashSet<>();
                for (AdCacheEntry entry : entries) {
                    if (entry.loader.getPriorityS() == 0) {
                        continue;
                    }
                    filtered.add(entry);
                }
                candidates = filtered;
            }
            // Returns true on the first entry whose target worker is non-null and reports an equal
            // normal cache key; if the only match has priority S 0, optimisation on gives false
            // and off gives true.
            for (AdCacheEntry entry : candidates) {
                AdWorker targetWorker = entry.loader.getTargetWorker();
                if (targetWorker != null && targetWorker.getNormalCacheKey().equals(normalCacheKey)) {
                    if (64 * 1024 * 1024L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return false;
    }

    @Override
    public void put(String key, AdLoader loader) {
        addToSharePool(key, loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Polls one loader with true as pollLoader's second argument, no previous loader and flag
     * false.
     */
    public AdLoader createLoader(String key, @Nullable String sessionId, @Nullable String tag) {
        String cacheKeyByCode = StringUtils.concat("", new StringBuilder(), key);
        AdLoader loader = pollLoader(cacheKeyByCode, true, sessionId, tag, null, false);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Pair variant of createLoaderWithCache, forwarding loader and flag as well as session and
     * tag.
     */
    public AdLoader[] createLoaders(String key, @Nullable String sessionId, @Nullable String tag, @Nullable AdLoader loader, boolean flag) {
        String cacheKeyByCode = StringUtils.concat("", new StringBuilder(), key);
        AdLoader[] loaders = pollLoaderPair(cacheKeyByCode, true, sessionId, tag, loader, flag);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loaders;
    }

    /**
     * Same poll as createLoader but with false as the second argument.
     */
    public AdLoader createLoaderWithoutCache(String key, @Nullable String sessionId, @Nullable String tag) {
        String cacheKeyByCode = StringUtils.concat("", new StringBuilder(), key);
        AdLoader loader = pollLoader(cacheKeyByCode, false, sessionId, tag, null, false);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return loader;
    }

    @Override
    public String describeCache(String key) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        NavigableSet<AdCacheEntry> entries = poolsByKey.get(cacheKey);
        // A missing pool leaves only the header; otherwise the key and each entry's position id
        // are appended in set iteration order.
        if (entries != null) {
            builder.append(StringDecoder.decode("")).append(cacheKey).append(StringDecoder.decode(""));

            for (AdCacheEntry entry : entries) {
                builder.append(entry.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        String description = builder.toString();
        for (int i = 0; i < 10; i += 1) {
        }
        return description;
    }

    /**
     * Checks hasCachedLoader under the concat-built key.
     */
    public boolean hasCache(String key) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        boolean result = hasCachedLoader(cacheKey);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public AdLoader createLoaderWithCache(String key, @Nullable String sessionId, @Nullable String tag, @Nullable AdLoader loader, boolean flag) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        // Reuses the loader parameter for the result, so the caller's previous loader goes in and
        // the polled one comes back.
        loader = pollLoader(cacheKey, true, sessionId, tag, loader, flag);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public Set<AdCacheEntry> getEntries(String key) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        Set<AdCacheEntry> entries = getCachedSet(cacheKey);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return entries;
    }

    @Override
    public AdLoader obtainCachedLoader(String key, String sessionId, int index) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        // Passes sessionId and index to findLoaderBySession unchanged.
        AdLoader loader = findLoaderBySession(cacheKey, sessionId, index);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
        return loader;
    }

    public void storeLoader(String key, AdLoader loader) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        // Calls removeLoader with the concat-built key.
        removeLoader(cacheKey, loader);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
