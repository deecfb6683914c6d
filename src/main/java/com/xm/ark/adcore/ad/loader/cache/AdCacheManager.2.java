package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;

import java.util.HashSet;
import java.util.Set;

public final class AdCacheManager extends AdLoaderCache implements ICacheOperate{

    public AdCacheManager() {
        cacheKeyBase += StringDecoder.decode("");
    }

    public AdCacheManager(String tag) {
        super(tag);
    }

    /** 缓存 loader */
    @Override
    public void put(String key, AdLoader adLoader) {
        addLoader(key, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 缓存 loader
     */
    public void putLoaderWithLog(String key, AdLoader adLoader) {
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
        Set<AdCacheEntry> loaderSet = tmpCacheManager.getEntries(key);
        if (loaderSet == null || loaderSet.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        HashSet<AdCacheEntry> arrayList = new HashSet<>();
        if (ConfigManager.isFrequencyControlOn()) {

            Double minThreshold = ConfigManager.getFrequencyValue();
            if (minThreshold != null) {
                double threshold = minThreshold.doubleValue();
                StringDecoder.decode("");
                for (AdCacheEntry entry : loaderSet){
                    AdLoader loader = entry.loader;
                    int type = loader.getPositionType();
                    if (loader.isEnablePutSharePool() && loader.getEcpm() >= threshold) {
                        loader.getPositionId();
                        StringDecoder.decode("");
                        loader.getEcpm();
                        StringDecoder.decode("");
                        SharePoolOperate sharePool = AdLoaderCache.SharePoolHolder.getSharePool();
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
        addLoaders(key, loaderSet, arrayList);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /** 获取缓存 loader */
    public AdLoader obtainLoader(String key, @Nullable AdLoader previous, boolean advanceOptimize) {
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
        AdLoader adLoader = pollLoader(key, false, null, null, null, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    @Override
    public Set<AdCacheEntry> getEntries(String key) {
        Set<AdCacheEntry> cachedSet = getCachedSet(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cachedSet;
    }

    @Override
    public  AdLoader obtainCachedLoader(String bid, String sceneKey, int cacheTye){
        AdLoader adLoader = findLoaderBySession(bid, sceneKey, cacheTye);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }
}
