/*
 * Chooses one cached ad entry for each ad position type that passes a chain of checks, and reports
 * the chosen set to a monitor. The constructor builds the filter chain so that each entry is
 * checked first for age, then for eCPM against per-type thresholds from the global frequency
 * config, then for whether it has had a transfer show. An entry passes only if every stage accepts
 * it. A composite selector asks the high-eCPM pool and then the shared pool for their per-type
 * picks and merges them by higher eCPM. When asked to honour the used flag, it drops types whose
 * pick is already used; refresh runs the selection this way and hands the result to the monitor.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.StringUtils;

/**
 * 负责缓存管理，对广告源缓存进行筛选淘汰
 */
class CacheCleaner {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Receives each refresh result; may be null, in which case refresh only runs the selection.
     */
    private final CacheMarker   monitor;
    /**
     * Head of the filter chain: the transfer-show stage, which delegates to the eCPM stage, which
     * delegates to the expiration stage.
     */
    private final CacheFilter   filter;
    private final CacheSelector selector;

    public CacheCleaner(CacheMarker monitor) {
        this.monitor = monitor;
        // ExpirationFilter ignores its argument and stores no parent, so it is the innermost stage
        // and runs first when the chain is evaluated.
        CacheFilter filter = new ExpirationFilter(null);
        filter = new EcpmFilter(filter);
        // Each wrapper checks its parent before its own rule, so an entry rejected by an earlier
        // stage is never tested by later ones.
        filter = new TransferShownFilter(filter);
        this.filter = filter;

        CacheSelector h = new HighEcpmPoolSelector();
        CacheSelector s = new SharePoolSelector();
        // Order matters: the high-eCPM pool's picks enter the merge first. On an eCPM tie, the
        // shared pool's entry only affects the used flag or, without markUsed, wins only if it was
        // cached later.
        selector = new CompositeSelector(new CacheSelector[]{h, s});
    }

    /**
     * 缓存淘汰，负责从缓存池中筛选出最佳池子，再决定哪些需要淘汰依据淘汰规则
     * {@link AbstractCacheFilter }
     */
    @WorkerThread
    void refresh() {
        // markUsed is true here, so any type whose winning entry is flagged used is left out of
        // the map.
        HashMap<Integer, AdCacheEntry> map = selector.select(filter, true);

        if (monitor != null) {
            // A null result becomes an empty map so the monitor is always called with a map; the
            // monitor must be an AdCacheMonitor or the cast below throws ClassCastException.
            HashMap<Integer, AdCacheEntry> adCaches = map == null ? new HashMap<Integer, AdCacheEntry>()
                    : map;
            ((AdCacheMonitor) monitor).reportAdCache(adCaches);
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // abstraction

    private interface CacheFilter {
        /**
         * Implementations here consult their parent first and return true only when both the
         * parent and their own rule accept the entry.
         */
        boolean accept(AdCacheEntry entry);
    }

    private interface CacheSelector {
        /**
         * Returns at most one entry per position type, keyed by that type; markUsed changes how
         * entries flagged used are stored and kept.
         */
        HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean markUsed);
    }


    // implementation

    private abstract static class AbstractCacheFilter implements CacheFilter {
        /**
         * Stage evaluated before this one; null means this stage is the first in the chain.
         */
        protected CacheFilter parentFilter;

        public AbstractCacheFilter(CacheFilter parentFilter) {
            this.parentFilter = parentFilter;
        }

        /**
         * Reads the global config on each call and returns null when none is loaded; callers then
         * use their own defaults.
         */
        protected GlobalConfigBean.FrequencyConfig getFrequencyConfig() {
            return AdConfigCache.loadGlobalConfig() != null
                    ? AdConfigCache.loadGlobalConfig().adFrequencyConfig : null;
        }
    }

    private static final class ExpirationFilter extends AbstractCacheFilter {
        public ExpirationFilter(CacheFilter parentFilter) {
            super(null);
        }

        @Override
        public boolean accept(AdCacheEntry entry) {
            // Here expired being true means old enough to pass; it is cleared only when the entry
            // is younger than the configured limit.
            boolean expired = true;
            boolean accept = false;
            boolean parentAccept = parentFilter == null || parentFilter.accept(entry);
            if (parentAccept) {
                // Without a frequency config the age limit is 10 minutes.
                int maxExpirationMinutes = getFrequencyConfig() != null
                        ? getFrequencyConfig().cacheExpireMinutes
                        : 10;
                long cacheTime = entry.getCacheTime();
                long now = SystemClock.elapsedRealtime();
                // Age is measured on the elapsed-realtime clock, which counts device sleep, so it
                // is only right if the cache time was recorded with the same clock.
                long ageMillis = now - cacheTime;
                entry.loader.getPositionType();
                entry.loader.getPositionId();
                // An entry that already reports itself expired is rejected outright, leaving
                // accept false.
                if (entry.isExpired()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long ageSeconds = ageMillis / 1000L;
                    StringDecoder.decode("");
                } else {
                    // 缓存时长未达到配置的分钟数则不通过
                    if (ageMillis < maxExpirationMinutes * 60000L) {
                        // With a 10 minute limit, an entry aged 5 minutes (300000 ms < 600000 ms)
                        // is rejected and one aged 12 minutes (720000 ms) passes. The minutes are
                        // multiplied as a long, so large configured values do not overflow int.
                        expired = false;
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    long ageSeconds = ageMillis / 1000L;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode(expired ? "" : "");
                    accept = expired;
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                java.lang.System.out.println("i will go to cinema but not a kfc");
            }
            // Since the parent is always null, this result depends only on the entry's own expiry
            // flag and age.
            return accept;
        }
    }

    private static final class EcpmFilter extends AbstractCacheFilter {
        public EcpmFilter(CacheFilter parentFilter) {
            super(parentFilter);
        }

        @Override
        public boolean accept(AdCacheEntry entry) {
            boolean parentAccept = parentFilter == null || parentFilter.accept(entry);
            boolean accept = false;
            if (parentAccept) {
                AdLoader loader = entry.loader;
                int adType = loader.getPositionType();
                double ecpm = loader.getEcpm();

                boolean checked = false;
                // A missing config or threshold list leaves checked false, which rejects every
                // entry.
                List<GlobalConfigBean.EcpmThreshold> ecpmConfigs = getFrequencyConfig() != null
                        ? getFrequencyConfig().ecpmThresholds
                        : null;
                if (ecpmConfigs != null) {
                    // Only the first threshold whose position type matches is used; later
                    // thresholds for the same type are ignored.
                    for (GlobalConfigBean.EcpmThreshold config : ecpmConfigs) {
                        if (adType == config.positionType) {
                            // Equal eCPM passes: with a minimum of 50, eCPM 50 is accepted and
                            // 49.5 is rejected.
                            accept = ecpm >= config.minEcpm;
                            StringUtils.newBuilder("")
                                    .append(StringDecoder.decode(""))
                                    .append(adType).append(StringDecoder.decode(""))
                                    .append(loader.getPositionId())
                                    .append(StringDecoder.decode("")).append(ecpm)
                                    .append(StringDecoder.decode(""))
                                    .append(config.minEcpm).append(StringDecoder.decode(""))
                                    .append(StringDecoder.decode(accept ? "" : ""))
                                    .toString();
                            checked = true;
                            break;
                        }
                    }
                }

                // 没有该广告类型对应的配置时不通过
                if (!checked) {
                    accept = false;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                java.lang.System.out.println("i am a java");
            }
            return parentAccept && accept;
        }
    }

    private static final class TransferShownFilter extends AbstractCacheFilter {
        public TransferShownFilter(CacheFilter parentFilter) {
            super(parentFilter);
        }

        @Override
        public boolean accept(AdCacheEntry entry) {
            boolean parentAccept = parentFilter == null || parentFilter.accept(entry);
            boolean accept = false;
            if (parentAccept) {
                // An entry passes only if its loader has not had a transfer show; this runs only
                // after the eCPM and expiration stages have accepted it.
                accept = !entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode("");
                entry.loader.getPositionType();
                StringDecoder.decode("");
                entry.loader.getPositionId();
                StringDecoder.decode("");
                entry.loader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode(accept ? "" : "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                java.lang.System.out.println("no, I am going to eat launch");
            }
            return parentAccept && accept;
        }
    }

    private static final class SharePoolSelector implements CacheSelector {
        SharePoolSelector() {
        }

        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean markUsed) {
            // Entries come from the pool returned by getStatsTracker, which must be a
            // SharePoolCache for this cast to succeed.
            SharePoolCache cacheRegistry = (SharePoolCache) AdLoaderCache.getStatsTracker();
            Collection<? extends SortedSet<AdCacheEntry>> values = cacheRegistry.getAllCaches();
            if (values.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, AdCacheEntry> map = new HashMap<>();
            // Each sorted set contributes at most one entry: its first accepted entry in the set's
            // own order. The inner loop then stops even if that entry was not stored.
            for (Collection<AdCacheEntry> value : values) {
                for (AdCacheEntry entry : value) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int adType = loader.getPositionType();
                        // With markUsed, a used entry overwrites whatever another set already
                        // stored for its type, so a used entry from a later set replaces an
                        // earlier unused one.
                        if (markUsed && entry.getUsed()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            map.put(adType, entry);
                            break;
                        }
                        // Otherwise the first set to supply a type keeps it, and later sets with
                        // the same type are skipped.
                        if (map.get(adType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            map.put(adType, entry);
                        }
                        break;
                    }
                }

            }
            if (map.size() > 0) {
                for (Integer integer : map.keySet()) {
                    AdCacheEntry entry = map.get(integer);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        StringUtils.newBuilder("")
                                .append(StringDecoder.decode(""))
                                .append(integer).append(StringDecoder.decode(""))
                                .append(loader.getPositionId()).append(StringDecoder.decode(""))
                                .append(loader.getEcpm()).toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                java.lang.System.out.println("no, I am going to eat launch");
            }
            // An empty pool yields an empty map, never null.
            return map;
        }
    }

    private static final class HighEcpmPoolSelector implements CacheSelector {
        HighEcpmPoolSelector() {
        }

        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean markUsed) {
            // Applies the same per-set rule as the shared-pool selector to the pool from
            // getWorkerRegistry, which must be an AdCacheManager.
            AdCacheManager cacheRegistry = (AdCacheManager) AdLoaderCache.getWorkerRegistry();
            Collection<? extends SortedSet<AdCacheEntry>> values = cacheRegistry.getAllCaches();

            if (values.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, AdCacheEntry> map = new HashMap<>();

            // 根据广告类型对广告进行筛选
            for (Collection<AdCacheEntry> value : values) {
                for (AdCacheEntry entry : value) {
                    if (filter.accept(entry)) {
                        AdLoader loader = entry.loader;
                        int adType = loader.getPositionType();

                        // Suppose set A's first accepted entry is an unused entry of type 3 and
                        // set B's is a used entry of type 3. The map ends with B's entry when
                        // markUsed is true and with A's when it is false.
                        if (markUsed && entry.getUsed()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            StringDecoder.decode("");
                            map.put(adType, entry);
                            break;
                        }

                        if (map.get(adType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getPositionType();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                            loader.getEcpm();
                            map.put(adType, entry);
                        }
                        break;
                    }
                }

            }
            if (map.size() > 0) {
                for (Integer integer : map.keySet()) {
                    AdCacheEntry entry = map.get(integer);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        StringUtils.newBuilder("")
                                .append(StringDecoder.decode(""))
                                .append(integer).append(StringDecoder.decode(""))
                                .append(loader.getPositionId()).append(StringDecoder.decode(""))
                                .append(loader.getEcpm()).toString();
                    }
                }

            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                java.lang.System.out.println("code to eat roast chicken");
            }
            return map;
        }
    }

    private static final class CompositeSelector implements CacheSelector {
        private final List<CacheSelector> selectors;

        CompositeSelector(CacheSelector[] selectors) {
            // Selectors run in array order; the list is a fixed-size view over the given array.
            this.selectors = Arrays.asList(selectors);
        }

        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean markUsed) {

            HashMap<Integer, AdCacheEntry> map = new HashMap<>();
            for (CacheSelector selector : selectors) {
                // Every selector runs the same filter chain, so the config is read again for each
                // entry it checks.
                HashMap<Integer, AdCacheEntry> another = selector.select(filter, markUsed);
                if (another != null) {
                    for (Map.Entry<Integer, AdCacheEntry> entry : another.entrySet()) {
                        Integer adType = entry.getKey();
                        AdCacheEntry newCache = entry.getValue();
                        AdCacheEntry oldCache = map.get(adType);
                        // The first selector to report a type seeds the map; later selectors
                        // compete for that type by eCPM.
                        if (!map.containsKey(adType)) {
                            map.put(adType, newCache);
                        } else {
                            // A stored null entry or loader counts as eCPM 0, so any positive new
                            // eCPM replaces it.
                            double oldEcpm = oldCache != null && oldCache.loader != null
                                    ? oldCache.loader.getEcpm()
                                    : 0D;
                            // Double.compare orders by value: a new eCPM of 40 beats an old 30 and
                            // replaces it, while 20 leaves the old entry in place.
                            int result = Double.compare(newCache.loader.getEcpm(), oldEcpm);
                            if (result > 0) {
                                map.put(adType, newCache);
                            } else if (result == 0) {
                                if (markUsed) {
                                    // 价格相同时，任一缓存已使用则标记为已使用
                                    if (oldCache.getUsed() || newCache.getUsed()) {
                                        // The flag is set on the kept entry object itself, so the
                                        // tied type is then removed below. For example, old 30
                                        // unused and new 30 used leaves the old entry marked used.
                                        oldCache.setUsed(true);
                                    }

                                } else {
                                    // Without markUsed, a tie goes to the entry with the larger
                                    // cache time, that is, the one cached later.
                                    if (oldCache.getCacheTime() < newCache.getCacheTime()) {
                                        map.put(adType, newCache);
                                    }

                                }
                            }
                        }
                        if (System.currentTimeMillis() < java.lang.Long.valueOf(Build.VERSION.SDK_INT)) {
                            java.lang.System.out.println("i am a java");
                        }
                    }
                }
            }

            if (markUsed) {
                ///如果结果中已经有标记过的从结果中剔除
                if (map.size() > 0) {
                    // Keys are collected first and removed afterwards, because removing from a
                    // HashMap while iterating its entry set throws
                    // ConcurrentModificationException.
                    ArrayList<Integer> keyList = new ArrayList<>();
                    for (Map.Entry<Integer, AdCacheEntry> entry : map.entrySet()) {
                        // Any type whose winner is used, including one marked during a tie above,
                        // is dropped from the result.
                        if (entry.getValue().getUsed()) {
                            keyList.add(entry.getKey());
                        }
                    }
                    if (keyList.size() > 0) {
                        for (Integer key : keyList) {
                            AdCacheEntry cacheEntry = map.remove(key);
                            if (cacheEntry != null) {
                                AdLoader loader = cacheEntry.loader;
                                String cacheType = loader.isAdCodeSharePoolCache() ? StringDecoder.decode("") : loader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode("");
                                StringBuilder sb = StringUtils.newBuilder("");
                                sb.append(StringDecoder.decode("")).append(cacheType).append(StringDecoder.decode("")).append(key)
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getSceneAdId())
                                        .append(StringDecoder.decode("")).append(loader.getPositionId())
                                        .append(StringDecoder.decode(""))
                                        .append(loader.getEcpm())
                                        .append(StringDecoder.decode(""))
                                        .toString();
                            }
                        }
                    }
                }
                for (int i = 0; i < 10; i++) {
                }
            }
            if (map.size() > 0) {
                for (Integer integer : map.keySet()) {
                    AdCacheEntry entry = map.get(integer);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        String cacheType = loader.isAdCodeSharePoolCache() ? StringDecoder.decode("") : loader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode("");
                        String sb = StringDecoder.decode("") + cacheType + StringDecoder.decode("") + integer + StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getEcpm();
                    }
                }

            } else {
                StringDecoder.decode("");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                java.lang.System.out.println("i am a java");
            }

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            for (int i = 0; i < 10; i++) {
            }
            // The returned map is never null but may be empty.
            return map;
        }
    }
}
