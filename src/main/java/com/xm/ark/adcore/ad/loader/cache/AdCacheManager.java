/*
 * Keeps ad loaders in keyed pools inherited from AdLoaderCache, in a mode fixed at construction.
 * With highEcpmPool false, put, getEntries and obtainCachedLoader use the key as given. With it
 * true they first pass the key through StringUtils.concat, and put also flags each loader for the
 * high pool. The other methods forward to inherited pollLoader, pollLoaderPair, addLoader,
 * removeLoader or hasCachedLoader, some with the concat-built key and some with the raw key, so
 * the method called decides which pool a key string reaches. trimSharePool moves qualifying
 * loaders from another ICacheOperate into the shared pool and merges the rest back here.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.StringUtils;

/**
 * 广告缓存池: 普通缓存池 (按 key 存取) 与高价缓存池 (highEcpmPool, key 带高价池前缀)
 */
public final class AdCacheManager
        extends AdLoaderCache
        implements CacheInitializer {
    /** true: 高价缓存池, put/getEntries/obtainCachedLoader/describeCache 使用带前缀的 key */
    private final boolean highEcpmPool;

    /**
     * Selects normal mode, and through the boolean constructor also extends cacheKeyBase.
     */
    public AdCacheManager() {
        this(false);
    }

    /**
     * Appends StringDecoder's result to the inherited cacheKeyBase; the name-taking constructors
     * skip this step and hand the name to the superclass instead.
     */
    public AdCacheManager(boolean highEcpmPool) {
        cacheKeyBase += StringDecoder.decode("");
        this.highEcpmPool = highEcpmPool;
    }

    public AdCacheManager(String name) {
        this(name, false);
    }

    /**
     * Passes the name to the superclass and leaves cacheKeyBase unchanged, unlike the boolean-only
     * constructor.
     */
    public AdCacheManager(String name, boolean highEcpmPool) {
        super(name);
        this.highEcpmPool = highEcpmPool;
    }

    /**
     * Checks hasCachedLoader with the concat-built key, whereas hasLoader checks the raw key.
     */
    public boolean containsCache(String key) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        boolean result = hasCachedLoader(cacheKey);
        for (int i = 0; i < 10; i += 1) {
        }
        return result;
    }

    /**
     * Reads the other operator's entries with the raw key but merges them here under the
     * concat-built key, with null as mergeLoaders' third argument where trimSharePool passes its
     * moved set.
     */
    public void addOperateCache(String key, ICacheOperate operate) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        Set<AdCacheEntry> entries = operate.getEntries(key);
        mergeLoaders(cacheKey, entries, null);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Flags the loader with setHighEcpmPoolCache before adding it, so it is already marked once it
     * sits in the pool; the key is built with StringUtils.concat as in the other high-pool paths.
     */
    public void addToHighEcpmPool(String key, AdLoader loader) {
        loader.setHighEcpmPoolCache();
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        addLoader(cacheKey, loader);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The path depends on highEcpmPool: false stores under the raw key via putNormal, and true
     * marks the loader and stores it under the concat-built key.
     */
    @Override
    public void put(String key, AdLoader loader) {
        if (!highEcpmPool) {
            putNormal(key, loader);
            return;
        }
        addToHighEcpmPool(key, loader);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /** 缓存 loader */
    private void putNormal(String key, AdLoader adLoader) {
        // Adds under the key exactly as passed, with no concat step and no loader flag.
        addLoader(key, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Polls one loader with true as pollLoader's second argument, forwarding waterfallLoader and
     * autoRequest, with session and tag passed as null.
     */
    public AdLoader createLoaderWithCache(String code, @Nullable AdLoader waterfallLoader, boolean autoRequest) {
        String key = StringUtils.concat("", new StringBuilder(), code);
        AdLoader loader = pollLoader(key, true, null, null, waterfallLoader, autoRequest);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    /**
     * Same poll as createLoaderWithCache but with false as the second argument and no previous
     * loader; peekLoader does the same with the raw key.
     */
    public AdLoader createLoader(String code) {
        String key = StringUtils.concat("", new StringBuilder(), code);
        AdLoader loader = pollLoader(key, false, null, null, null, false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    /**
     * Delegates to createLoaderWithCache with no waterfall loader and autoRequest false, so
     * pollLoader still receives true as its second argument.
     */
    public AdLoader createLoaderWithoutCache(String code) {
        AdLoader loader = createLoaderWithCache(code, null, false);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Normal mode defers to the superclass; high-pool mode builds the text itself under the
     * concat-built key.
     */
    @Override
    public String describeCache(String key) {
        if (!highEcpmPool) {
            return super.describeCache(key);
        }
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> entries;
        // A missing pool leaves only the initial header in the result; otherwise the key and then
        // each entry's position id are appended in the set's iteration order.
        if ((entries = poolsByKey.get(cacheKey)) != null) {
            builder.append(StringDecoder.decode(""))
                    .append(cacheKey)
                    .append(StringDecoder.decode(""));

            for (AdCacheEntry entry : entries) {
                builder.append(entry.loader.getPositionId())
                        .append(StringDecoder.decode(""));
            }
        }
        String description = builder.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return description;
    }

    /**
     * Returns the pools of every key in poolsByKey, whichever key form was used to store them.
     */
    public Collection<? extends SortedSet<AdCacheEntry>> getAllCaches() {
        Collection<NavigableSet<AdCacheEntry>> values = poolsByKey.values();
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return values;
    }

    /**
     * Polls a pair with the concat-built key and true as the second argument, forwarding loader
     * and flag; obtainLoaders does the same with the raw key.
     */
    public AdLoader[] createLoaderArray(String key, @Nullable AdLoader loader, boolean flag) {
        String cacheKeyByCode = StringUtils.concat("", new StringBuilder(), key);
        AdLoader[] loaders = pollLoaderPair(cacheKeyByCode, true, null, null, loader, flag);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    /**
     * High-pool mode reads the set under the concat-built key; normal mode reads it under the raw
     * key.
     */
    @Override
    public Set<AdCacheEntry> getEntries(String key) {
        if (!highEcpmPool) {
            return getNormalEntries(key);
        }
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        Set<AdCacheEntry> entries = getCachedSet(cacheKey);
        for (int i = 0; i < 10; i += 1) {
        }
        return entries;
    }

    /**
     * Both modes go through findLoaderBySession with the same sessionId and index; only the key
     * form differs.
     */
    @Override
    public AdLoader obtainCachedLoader(String key, String sessionId, int index) {
        if (!highEcpmPool) {
            return obtainNormalCachedLoader(key, sessionId, index);
        }
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        AdLoader loader = findLoaderBySession(cacheKey, sessionId, index);
        for (int i = 0; i < 10; i += 1) {
        }
        return loader;
    }

    /**
     * Calls removeLoader with the concat-built key; saveLoader calls it with the raw key.
     */
    public void storeLoader(String key, AdLoader loader) {
        String cacheKey = StringUtils.concat("", new StringBuilder(), key);
        removeLoader(cacheKey, loader);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }


    /**
     * 缓存 loader
     */
    public void putLoaderWithLog(String key, AdLoader adLoader) {
        // Same as putNormal: adds under the raw key with no loader flag.
        addLoader(key, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void saveLoader(String positionId, AdLoader adLoader) {
        removeLoader(positionId, adLoader);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 将 ecpm 达到阈值且允许进入共享池的 loader 移入共享池，其余重新放回缓存
     */
    public void trimSharePool(String key, ICacheOperate tmpCacheManager) {
        // The entries come from the other operator under the raw key; a null or empty set returns
        // before mergeLoaders, so nothing is merged here.
        Set<AdCacheEntry> loaderSet = tmpCacheManager.getEntries(key);
        if (loaderSet == null || loaderSet.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        // Collects the entries moved to the shared pool; it stays empty when frequency control is
        // off or no threshold is set, and then the whole set is merged back.
        HashSet<AdCacheEntry> arrayList = new HashSet<>();
        if (ConfigManager.isFrequencyControlOn()) {

            Double minThreshold = ConfigManager.getFrequencyValue();
            if (minThreshold != null) {
                double threshold = minThreshold.doubleValue();
                StringDecoder.decode("");
                for (AdCacheEntry entry : loaderSet){
                    AdLoader loader = entry.loader;
                    int type = loader.getPositionType();
                    // An entry moves only if its loader allows the shared pool and its ecpm is at
                    // least the threshold: with threshold 5.0, ecpm 5.0 moves and ecpm 4.9 stays.
                    // Loaders that disallow the shared pool only have fields read below and also
                    // stay.
                    if (loader.isEnablePutSharePool() && loader.getEcpm() >= threshold) {
                        loader.getPositionId();
                        StringDecoder.decode("");
                        loader.getEcpm();
                        StringDecoder.decode("");
                        // The tracker is cast to SharePoolCache, so it must be that class or a
                        // ClassCastException is thrown; the loader goes in under its position type
                        // as a string, for example type 3 under key "3".
                        SharePoolOperate sharePool = AdLoaderCache.getStatsTracker();
                        ((SharePoolCache) sharePool).put(String.valueOf(type), entry.loader);
                        arrayList.add(entry);
                    } else if (!loader.isEnablePutSharePool()) {
                        StringDecoder.decode("");
                        loader.getSceneAdId();
                        StringDecoder.decode("");
                        loader.getPositionId();
                        StringDecoder.decode("");
                    }
                }
                // Removes the moved entries in place from the set that getEntries returned; when
                // removeAll reports no change, each entry is removed again one by one.
                if (!arrayList.isEmpty() && !loaderSet.removeAll(arrayList)) {
                    //移走进入新缓存池的缓存
                    for (AdCacheEntry entry : arrayList) {
                        loaderSet.remove(entry);
                    }
                }
                StringDecoder.decode("");
                loaderSet.size();
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
        }
        // Merges under the raw key, unlike addOperateCache, and passes the moved entries as the
        // third argument.
        mergeLoaders(key, loaderSet, arrayList);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /** 获取缓存 loader */
    public AdLoader obtainLoader(String key, @Nullable AdLoader previous, boolean advanceOptimize) {
        // Polls with the raw key and true as the second argument, forwarding previous and
        // advanceOptimize; fetchLoader calls this with no previous loader and false.
        AdLoader adLoader = pollLoader(key, true, null, null, previous, advanceOptimize);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /** 获取缓存 loader 组 */
    public AdLoader[] obtainLoaders(String key, @Nullable AdLoader previous, boolean advanceOptimize) {
        AdLoader[] adLoaders = pollLoaderPair(key, true, null, null, previous, advanceOptimize);
        for (int i = 0; i < 10; i++) {
        }
        return adLoaders;
    }

    /**
     * 是否存在可用缓存
     */
    public boolean hasLoader(String key) {
        // Raw-key check; containsCache applies StringUtils.concat first.
        boolean hasCachedLoader = hasCachedLoader(key);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasCachedLoader;
    }

    /**
     * 取出缓存 loader
     */
    public AdLoader fetchLoader(String key) {
        AdLoader adLoader = obtainLoader(key, null, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * 取出缓存 loader
     */
    public AdLoader peekLoader(String key) {
        // Polls with the raw key and false as the second argument, so it matches createLoader
        // except for the key form.
        AdLoader adLoader = pollLoader(key, false, null, null, null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    /**
     * Normal-mode read used by getEntries; the key is not transformed.
     */
    private Set<AdCacheEntry> getNormalEntries(String key) {
        Set<AdCacheEntry> cachedSet = getCachedSet(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachedSet;
    }

    /**
     * Normal-mode lookup used by obtainCachedLoader, passing key, session and index through
     * unchanged.
     */
    private AdLoader obtainNormalCachedLoader(String bid, String sceneKey, int cacheTye) {
        AdLoader adLoader = findLoaderBySession(bid, sceneKey, cacheTye);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }
}
