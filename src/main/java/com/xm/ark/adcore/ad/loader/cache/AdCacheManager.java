package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.StringUtils2;

public final class AdCacheManager
        extends AdLoaderCache
        implements CacheInitializer {
    public AdCacheManager() {
        cacheKeyBase += StringDecoder.decode("");
    }

    public AdCacheManager(String name) {
        super(name);
    }

    public boolean containsCache(String key) {
        String cacheKey = StringUtils2.concat("", new StringBuilder(), key);
        boolean result = hasCachedLoader(cacheKey);
        for (int i = 0; i < 10; i += 1) {
        }
        return result;
    }

    public void addOperateCache(String key, ICacheOperate operate) {
        String cacheKey = StringUtils2.concat("", new StringBuilder(), key);
        Set<AdCacheEntry> entries = operate.getEntries(key);
        mergeLoaders(cacheKey, entries, null);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void addToHighEcpmPool(String key, AdLoader loader) {
        loader.setHighEcpmPoolCache();
        String cacheKey = StringUtils2.concat("", new StringBuilder(), key);
        addLoader(cacheKey, loader);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void put(String key, AdLoader loader) {
        addToHighEcpmPool(key, loader);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public AdLoader createLoaderWithCache(String code, @Nullable AdLoader waterfallLoader, boolean autoRequest) {
        String key = StringUtils2.concat("", new StringBuilder(), code);
        AdLoader loader = pollLoader(key, true, null, null, waterfallLoader, autoRequest);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    public AdLoader createLoader(String code) {
        String key = StringUtils2.concat("", new StringBuilder(), code);
        AdLoader loader = pollLoader(key, false, null, null, null, false);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return loader;
    }

    public AdLoader createLoaderWithoutCache(String code) {
        AdLoader loader = createLoaderWithCache(code, null, false);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    @Override
    public String describeCache(String key) {
        String cacheKey = StringUtils2.concat("", new StringBuilder(), key);
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> entries;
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

    public Collection<? extends SortedSet<AdCacheEntry>> getAllCaches() {
        Collection<NavigableSet<AdCacheEntry>> values = poolsByKey.values();
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return values;
    }

    public AdLoader[] createLoaderArray(String key, @Nullable AdLoader loader, boolean flag) {
        String cacheKeyByCode = StringUtils2.concat("", new StringBuilder(), key);
        AdLoader[] loaders = pollLoaderPair(cacheKeyByCode, true, null, null, loader, flag);
        if (64 * 1024 * 1024L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    @Override
    public Set<AdCacheEntry> getEntries(String key) {
        String cacheKey = StringUtils2.concat("", new StringBuilder(), key);
        Set<AdCacheEntry> entries = getCachedSet(cacheKey);
        for (int i = 0; i < 10; i += 1) {
        }
        return entries;
    }

    @Override
    public AdLoader obtainCachedLoader(String key, String sessionId, int index) {
        String cacheKey = StringUtils2.concat("", new StringBuilder(), key);
        AdLoader loader = findLoaderBySession(cacheKey, sessionId, index);
        for (int i = 0; i < 10; i += 1) {
        }
        return loader;
    }

    public void storeLoader(String key, AdLoader loader) {
        String cacheKey = StringUtils2.concat("", new StringBuilder(), key);
        removeLoader(cacheKey, loader);
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }
}
