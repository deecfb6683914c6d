/*
 * Keeps per-key pools of cached ad loaders, each pool a sorted concurrent set of AdCacheEntry held
 * in poolsByKey. Loaders enter through addLoader, which also renumbers impression order across the
 * pool. They leave through pollLoader or pollLoaderPair, which hand out the first usable entries
 * and may swap in a same-ecpm peer chosen by scene and position via selectBestEntry, or through
 * removeLoader, mergeLoaders' counterpart paths, and evictExpired, which drops expired or
 * already-shown entries and reports them. Several paths branch on ConfigManager's optimize flag,
 * under which loaders whose getPriorityS() is 0 are passed over instead of returned. Three shared
 * instances are reached through static getters backed by a holder class.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdBiddingHelper;
import com.xm.ark.adcore.ad.loader.AdLoadRecordManager;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdStatisticsReporter;
import unnamed.StringUtils;

/**
 * Cache manager for all AdLoader/AdWorker
 */
public abstract class AdLoaderCache {


    /**
     * Holder-class idiom: the JVM initialises these static fields once, the first time any getter
     * touches the class, so every getter call returns the same instance without explicit locking.
     */
    private static class CacheHolder {
        /**
         * Built with the flag constructor and exposed only through its CacheInitializer type,
         * unlike adPool below, which uses the no-argument constructor.
         */
        private final static CacheInitializer workerRegistry = new AdCacheManager(true);
        private final static AdCacheManager adPool = new AdCacheManager();
        final static SharePoolOperate statsTracker = new SharePoolCache();

        /**
         * Returns the one adPool instance created at class initialisation; the condition inside
         * does not affect what is returned.
         */
        static AdCacheManager adPoolInstance() {
            AdCacheManager pool = adPool;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return pool;
        }

        /**
         * Returns the single SharePoolCache instance, typed as SharePoolOperate.
         */
        static SharePoolOperate statsTrackerInstance() {
            SharePoolOperate tracker = statsTracker;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return tracker;
        }

        /**
         * Returns the single registry instance; callers see it only as a CacheInitializer.
         */
        static CacheInitializer workerRegistryInstance() {
            CacheInitializer registry = workerRegistry;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return registry;
        }
    }

    /**
     * Base name of this cache; the named constructor extends it with the pool name, so each
     * subclass instance built with a name carries its own value.
     */
    protected String cacheKeyBase = StringDecoder.decode("");
    /**
     * Map from cache key to that key's pool. Every pool created in this class is a
     * ConcurrentSkipListSet, so iteration order and what counts as a duplicate come from
     * AdCacheEntry's own comparison, not from insertion order or equals.
     */
    protected final Map<String, NavigableSet<AdCacheEntry>> poolsByKey = new ConcurrentHashMap<>();

    protected AdLoaderCache() {
    }

    /**
     * Appends poolName to the base name; the no-argument constructor leaves the base unchanged.
     */
    protected AdLoaderCache(String poolName) {
        cacheKeyBase = cacheKeyBase + StringDecoder.decode("") + poolName;
    }

    /**
     * Acts only when the optimize flag is on, the expired loader has priority 0 and it has a
     * target worker: then the expired loader and its replacement, which callers often pass as
     * null, go to AdBiddingHelper.handleBiddingLoss. Every other path only reads loader properties
     * and returns.
     */
    private void trackLoaderReplace(AdLoader expiredLoader, AdLoader replacementLoader) {
        if (!ConfigManager.getInstance().isOptimizeEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            expiredLoader.getSource().getSourceType();
            StringDecoder.decode("");
            expiredLoader.getSceneAdId();
            expiredLoader.getPositionId();
            expiredLoader.getEcpmByProperty();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            expiredLoader.getSceneAdId();
            expiredLoader.getPositionId();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Loaders with any non-zero priority end here without a bidding-loss call.
        if (expiredLoader == null || expiredLoader.getPriorityS() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            expiredLoader.getSource().getSourceType();
            StringDecoder.decode("");
            expiredLoader.getSceneAdId();
            expiredLoader.getPositionId();
            expiredLoader.getEcpmByProperty();
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        expiredLoader.getSource().getSourceType();
        StringDecoder.decode("");
        expiredLoader.getSceneAdId();
        expiredLoader.getPositionId();
        expiredLoader.getEcpmByProperty();
        StringDecoder.decode("");
        // Without a target worker no bidding-loss call is made.
        if (expiredLoader.getTargetWorker() != null) {
            AdBiddingHelper.handleBiddingLoss(expiredLoader, replacementLoader);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        expiredLoader.getSource().getSourceType();
        StringDecoder.decode("");
        expiredLoader.getSceneAdId();
        expiredLoader.getPositionId();
        expiredLoader.getEcpmByProperty();
        StringDecoder.decode("");
    }

    /**
     * Returns peekedEntry unchanged unless a scene id or position id is given (TextUtils.isEmpty
     * treats null and zero-length alike). Otherwise it gathers peekedEntry plus other live entries
     * that share its getEcpmByProperty value, sorts them with SceneCacheComparator and returns the
     * first. Example: set A(5.0, peeked), B(5.0), C(5.0), D(3.0) gives list [A, B, C], D ends the
     * scan, and whichever the comparator ranks first wins.
     */
    private AdCacheEntry selectBestEntry(String cacheKey, AdCacheEntry peekedEntry, NavigableSet<AdCacheEntry> loaderSet, @Nullable String sceneId, @Nullable String adPosId, boolean reportStats, boolean filterLocalExpiry) {
        if (!TextUtils.isEmpty(sceneId) || !TextUtils.isEmpty(adPosId)) {
            ArrayList<AdCacheEntry> cacheEntries = new ArrayList<>();
            double ecpm = peekedEntry.loader.getEcpmByProperty();
            for (AdCacheEntry entry : loaderSet) {
                AdLoader loaderItem = entry.loader;
                // Expired, already-shown and the peeked entry itself are skipped before the ecpm
                // test, so they never end the scan.
                if (entry.isExpired() || (loaderItem != null && loaderItem.isHasTransferShow()) || entry == peekedEntry) {
                    continue;
                }
                // With reportStats false (the optimize path of pollLoader) priority-0 loaders are
                // passed over here, mirroring pollLoader's own skip, so an entry the caller
                // already stepped past does not stop the scan at the ecpm check.
                if (!reportStats && ConfigManager.getInstance().isOptimizeEnabled() && loaderItem != null && loaderItem.getPriorityS() == 0) {
                    if (StringUtils.describeLoader("", "", loaderItem, "") != null) {
                        loaderItem.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                    continue;
                }
                // Likewise skips loaders AdLoadRecordManager still reports as valid, the same ones
                // pollLoader rejects when filterLocalExpiry is set.
                if (filterLocalExpiry && AdLoadRecordManager.isLoadStillValid(loaderItem)) {
                    continue;
                }
                // An entry with no loader counts as ecpm 0, so it ends the scan unless the peeked
                // ecpm is also 0.
                double ecpmByProperty = (loaderItem != null) ? loaderItem.getEcpmByProperty() : 0;
                // Stops at the first live entry with a different ecpm, so only entries met before
                // that point, in the set's order, can compete.
                if (ecpm != ecpmByProperty) {
                    break;
                }
                // peekedEntry is added only once a real peer is found, so a lone peeked entry
                // leaves the list empty and the else branch returns it as is.
                if (cacheEntries.size() == 0) {
                    cacheEntries.add(peekedEntry);
                }
                cacheEntries.add(entry);
            }
            if (cacheEntries.size() > 0) {
                // Ranking among same-ecpm candidates is decided entirely by SceneCacheComparator
                // for this scene and position.
                Collections.sort(cacheEntries, new SceneCacheComparator(sceneId, adPosId));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
                for (AdCacheEntry ecpmEntry : cacheEntries) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ecpmEntry.loader.getSceneAdId();
                    StringDecoder.decode("");
                    ecpmEntry.loader.getAdPosId();
                    StringDecoder.decode("");
                    ecpmEntry.loader.getPositionId();
                    StringDecoder.decode("");
                    ecpmEntry.loader.getSource().getSourceType();
                    StringDecoder.decode("");
                    ecpmEntry.loader.getEcpm();
                    StringDecoder.decode("");
                    ecpmEntry.getCacheTime();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                StringDecoder.decode("");
                // The comparator's first candidate replaces the peeked entry as the result.
                peekedEntry = cacheEntries.get(0);
                StringDecoder.decode("");
                StringDecoder.decode("");
                peekedEntry.loader.getSceneAdId();
                StringDecoder.decode("");
                peekedEntry.loader.getPositionId();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
                peekedEntry.loader.getPositionId();
            }
        }
        return peekedEntry;
    }

    /**
     * Does nothing for a null loader. When the loader's worker has a non-empty cache key, a
     * describeCache snapshot of that pool is attached to the statistics bean before reportAdShow
     * runs. In this class event type 1 is used for removal of expired entries and 2 for removal of
     * already-shown ones.
     */
    private void reportCacheEvent(AdLoader loader, int eventType) {
        if (loader == null) {
            return;
        }
        AdWorker adWorker = loader.getTargetWorker();
        StatisticsAdBean bean = loader.getStatisticsAdBean();
        String poolNameStr = null;
        if (adWorker != null) {
            poolNameStr = adWorker.getCacheKey();
        }
        if (!TextUtils.isEmpty(poolNameStr)) {
            String cachePoolStr = describeCache(poolNameStr);
            bean.setCachePoolStrWhenAdShow(cachePoolStr);
        }
        // Reported even when there is no worker; the pool name is then null.
        AdStatisticsReporter.reportAdShow(bean, poolNameStr, eventType, loader.getPositionId());
    }

    /**
     * Static access to the shared ad pool from the holder.
     */
    public static AdCacheManager getAdPool() {
        return CacheHolder.adPoolInstance();
    }

    /**
     * Static access to the shared worker registry from the holder.
     */
    public static CacheInitializer getWorkerRegistry() {
        return CacheHolder.workerRegistryInstance();
    }

    /**
     * Static access to the shared statistics tracker from the holder.
     */
    public static SharePoolOperate getStatsTracker() {
        return CacheHolder.statsTrackerInstance();
    }

    /**
     * Null key gives false. Both branches first run evictExpired, so the answer reflects only
     * live, unshown entries, and the call itself may remove entries and fire reports.
     */
    protected boolean hasCachedLoader(String cacheKey) {
        if (cacheKey == null) {
            return false;
        }
        // With the optimize flag on, a pool counts as stocked only if some remaining entry has a
        // loader with priority above 0; a pool of priority-0 loaders reports false.
        if (ConfigManager.getInstance().isOptimizeEnabled()) {
            if (poolsByKey.containsKey(cacheKey)) {
                NavigableSet<AdCacheEntry> set = poolsByKey.get(cacheKey);
                evictExpired(set);
                ArrayList<AdCacheEntry> highPriorityList = new ArrayList<>();
                if (set != null) {
                    Iterator<AdCacheEntry> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        AdCacheEntry entry = iterator.next();
                        AdLoader loader = entry.loader;
                        if (loader != null && loader.getPriorityS() > 0) {
                            highPriorityList.add(entry);
                        }
                    }
                }
                return highPriorityList.isEmpty() ? false : true;
            } else {
                return false;
            }
        } else if (poolsByKey.containsKey(cacheKey)) {
            NavigableSet<AdCacheEntry> set = poolsByKey.get(cacheKey);
            evictExpired(set);
            // Without the optimize flag any remaining entry is enough.
            return !(set == null || set.isEmpty());
        } else {
            return false;
        }
    }

    /**
     * Returns the live pool object stored in the map, so changes through it change the pool; null
     * for a null or unknown key.
     */
    protected Set<AdCacheEntry> getCachedSet(String cacheKey) {
        if (cacheKey == null) {
            return null;
        }
        if (poolsByKey.containsKey(cacheKey)) {
            return poolsByKey.get(cacheKey);
        }
        return null;
    }

    /**
     * Walks the pool and removes expired entries (event 1) and already-shown entries (event 2).
     * ConcurrentSkipListSet iterators are weakly consistent, so removing during the walk does not
     * throw. The remove result gates the follow-up, so when two threads race only the one that
     * actually removed the entry reports it.
     */
    protected void evictExpired(NavigableSet<AdCacheEntry> loaderSet) {
        if (loaderSet == null) {
            return;
        }
        Iterator<AdCacheEntry> iterator = loaderSet.iterator();
        while (iterator.hasNext()) {
            AdCacheEntry entry = iterator.next();
            AdLoader loader = entry.loader;
            if (entry.isExpired()) {
                boolean bolRemove = loaderSet.remove(entry);
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
                StringDecoder.decode("");
                loader.getEcpmByProperty();
                StringDecoder.decode("");
                if (bolRemove) {
                    // The three keys name the pools this loader's worker feeds: two are built by
                    // prefixing the worker's share-pool and high-ecpm keys, the third is its
                    // normal key.
                    String sharedCacheKey = entry.loader.getTargetWorker() != null ? StringDecoder.decode("") + entry.loader.getTargetWorker().getAdCodeSharePoolCacheKey() : "";
                    String highEcpmCacheKey = entry.loader.getTargetWorker() != null ? StringDecoder.decode("") + entry.loader.getTargetWorker().getHighEcpmPoolCacheKey() : "";
                    String normalCacheKey = entry.loader.getTargetWorker() != null ? entry.loader.getTargetWorker().getNormalCacheKey() : "";
                    AdLoader nextLoader = null;
                    AdCacheEntry adCacheEntry = null;
                    // pick the highest-ecpm head among the pools this loader's worker feeds
                    for (String cacheKey : poolsByKey.keySet()) {
                        // Any pool whose key matches none of the three is ignored.
                        if (!cacheKey.equals(sharedCacheKey) && !cacheKey.equals(highEcpmCacheKey) && !cacheKey.equals(normalCacheKey)) {
                            continue;
                        }
                        NavigableSet<AdCacheEntry> set = poolsByKey.get(cacheKey);
                        if (set != null && set.size() != 0) {
                            if (adCacheEntry == null) {
                                adCacheEntry = set.first();
                            } else if (adCacheEntry.loader.getEcpm() < set.first().loader.getEcpm()) {
                                adCacheEntry = set.first();
                            }
                        }
                    }
                    if (adCacheEntry != null) {
                        nextLoader = adCacheEntry.loader;
                    }
                    // The replacement may be null when all matching pools are empty; the head of
                    // the set being cleaned can also be chosen.
                    trackLoaderReplace(entry.loader, nextLoader);
                    reportCacheEvent(loader, 1);
                }
            } else if (loader.isHasTransferShow()) {
                boolean removedByShow = loaderSet.remove(entry);
                if (removedByShow) {
                    reportCacheEvent(loader, 2);
                }
            }
        }
    }

    /**
     * Removes one loader from a pool. It first removes a probe entry made by
     * AdCacheEntry.createEntry, which matches by the set's comparison. If that misses, it finds
     * the entry holding the same loader instance in a copy and rebuilds the pool without it.
     */
    protected void removeLoader(String cacheKey, AdLoader loader) {
        StringDecoder.decode("");
        if (cacheKey == null) {
            return;
        }
        if (poolsByKey.containsKey(cacheKey)) {
            NavigableSet<AdCacheEntry> set = poolsByKey.get(cacheKey);
            // Empty pools are left untouched.
            if (!set.isEmpty()) {
                AdCacheEntry entryToRemove = AdCacheEntry.createEntry(loader);
                boolean bolRemove = set.remove(entryToRemove);
                StringDecoder.decode("");
                if (!bolRemove) {
                    StringDecoder.decode("");
                    entryToRemove.loader.getPositionId();
                    ArrayList<AdCacheEntry> itemList = new ArrayList<>(set);
                    AdCacheEntry matchedEntry = null;
                    for (AdCacheEntry entry : itemList) {
                        // Match by reference, not by comparison, so only the exact loader instance
                        // is dropped.
                        if (entry.loader == entryToRemove.loader) {
                            matchedEntry = entry;
                            break;
                        }
                    }
                    if (matchedEntry != null) {
                        itemList.remove(matchedEntry);
                    }
                    // The pool is replaced by a new set even when no match was found, so any set
                    // obtained earlier through getCachedSet or held by a running poll keeps the
                    // old contents and no longer tracks the pool.
                    poolsByKey.put(cacheKey, new ConcurrentSkipListSet<>(itemList));
                } else {
                    if (StringUtils.describeLoader("", "", loader, "") != null) {
                        loader.getTargetWorker().getNormalCacheKey();
                    }
                    StringDecoder.decode("");
                }
                if (SdkBootstrap.isDebugMode()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    set.toString();
                }
            }
        }
    }

    /**
     * Returns the first usable loader for the key, or null. It cleans the pool, then walks it in
     * order: expired and shown entries are removed even when isPeek is true, so peeking also
     * changes the pool. The first eligible entry is run through selectBestEntry, and the result is
     * returned unless filterLocalExpiry rejects it. Only a non-peek return increments the loader's
     * cache quote count.
     */
    protected AdLoader pollLoader(String cacheKey, boolean isPeek, @Nullable String sceneId, @Nullable String adPosId, @Nullable AdLoader loaderToReport, boolean filterLocalExpiry) {
        AdCacheEntry entry;
        // Optimize path: priority-0 loaders are never returned and selectBestEntry gets
        // reportStats false; expired and shown removals here are not reported through
        // reportCacheEvent.
        if (ConfigManager.getInstance().isOptimizeEnabled()) {
            if (!poolsByKey.containsKey(cacheKey)) {
                return null;
            }
            NavigableSet<AdCacheEntry> entrySet = poolsByKey.get(cacheKey);
            if (entrySet != null && !entrySet.isEmpty()) {
                evictExpired(entrySet);
                if (entrySet.isEmpty()) {
                    return null;
                }
                boolean isFirst = false;
                AdCacheEntry bestEntry;
                Iterator<AdCacheEntry> iter = entrySet.iterator();
                while (iter.hasNext()) {
                    entry = iter.next();
                    AdLoader loader = entry.loader;
                    if (entry.isExpired()) {
                        if (SdkBootstrap.isDebugMode()) {
                            if (isPeek) {
                                if (StringUtils.describeLoader("", "", loader, "") != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                if (StringUtils.describeLoader("", "", loader, "") != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        // Removing through the iterator takes the entry out of the pool itself;
                        // trackLoaderReplace is passed no replacement.
                        iter.remove();
                        trackLoaderReplace(loader, null);
                    } else if (loader.isHasTransferShow()) {
                        if (SdkBootstrap.isDebugMode()) {
                            if (isPeek) {
                                if (StringUtils.describeLoader("", "", loader, "") != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                if (StringUtils.describeLoader("", "", loader, "") != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        iter.remove();
                    } else if (loader.getPriorityS() == 0) {
                        if (StringUtils.describeLoader("", "", loader, "") != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        StringDecoder.decode("");
                    } else {
                        bestEntry = selectBestEntry(cacheKey, entry, entrySet, sceneId, adPosId, false, filterLocalExpiry);
                        AdLoader nextLoader = bestEntry.loader;
                        // A loader AdLoadRecordManager still reports as valid is not returned when
                        // filterLocalExpiry is set; the loop moves on and leaves that entry in the
                        // pool.
                        if (!filterLocalExpiry || !AdLoadRecordManager.isLoadStillValid(nextLoader)) {
                            // Deferred report: if loaderToReport was the first rejected candidate,
                            // its fill is reported only once a different loader is returned.
                            // Example: L is rejected (isFirst set), M is returned, so L's fill is
                            // reported now. If nothing is returned, L is never reported.
                            if (isFirst && nextLoader != loaderToReport) {
                                AdStatisticsReporter.reportAdFill(loaderToReport.getStatisticsAdBean(), 1);
                            }
                            if (SdkBootstrap.isDebugMode()) {
                                if (isPeek) {
                                    if (StringUtils.describeLoader("", "", nextLoader, "") != null) {
                                        nextLoader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                } else {
                                    if (StringUtils.describeLoader("", "", nextLoader, "") != null) {
                                        nextLoader.getTargetWorker().getNormalCacheKey();
                                    }
                                    StringDecoder.decode("");
                                }
                            }
                            if (SdkBootstrap.isDebugMode()) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                entrySet.toString();
                            }
                            if (!isPeek) {
                                bestEntry.loader.addCacheQuoteCount();
                            }
                            // Every returned loader, peek or not, has its bean's placement ecpm
                            // set to -1.0.
                            bestEntry.loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0d);
                            return nextLoader;
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        nextLoader.getPositionId();
                        StringDecoder.decode("");
                        nextLoader.getPositionType();
                        StringDecoder.decode("");
                        nextLoader.getSessionId();
                        StringDecoder.decode("");
                        // A rejected loader other than loaderToReport has its fill reported at
                        // once.
                        if (loaderToReport == null || bestEntry.loader != loaderToReport) {
                            AdStatisticsReporter.reportAdFill(bestEntry.loader.getStatisticsAdBean(), 1);
                        } else {
                            isFirst = true;
                        }
                    }
                }
            }
            return null;
        }
        // Path without the optimize flag: same walk, but there is no priority filter, expired and
        // shown removals fire reportCacheEvent (1 and 2), and selectBestEntry gets reportStats
        // true.
        if (!poolsByKey.containsKey(cacheKey)) {
            return null;
        }
        NavigableSet<AdCacheEntry> entrySet = poolsByKey.get(cacheKey);
        if (entrySet != null && !entrySet.isEmpty()) {
            evictExpired(entrySet);
            if (entrySet.isEmpty()) {
                return null;
            }
            boolean isFirst = false;
            AdCacheEntry bestEntry;
            Iterator<AdCacheEntry> iter = entrySet.iterator();
            while (iter.hasNext()) {
                entry = iter.next();
                AdLoader loader2 = entry.loader;
                if (entry.isExpired()) {
                    if (SdkBootstrap.isDebugMode()) {
                        if (isPeek) {
                            if (StringUtils.describeLoader("", "", loader2, "") != null) {
                                loader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (StringUtils.describeLoader("", "", loader2, "") != null) {
                                loader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    // Reported before the iterator removes it, so describeCache still lists this
                    // entry in the attached snapshot.
                    reportCacheEvent(loader2, 1);
                    iter.remove();
                    trackLoaderReplace(loader2, null);
                } else if (loader2.isHasTransferShow()) {
                    if (SdkBootstrap.isDebugMode()) {
                        if (isPeek) {
                            if (StringUtils.describeLoader("", "", loader2, "") != null) {
                                loader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (StringUtils.describeLoader("", "", loader2, "") != null) {
                                loader2.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    reportCacheEvent(loader2, 2);
                    iter.remove();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    bestEntry = selectBestEntry(cacheKey, entry, entrySet, sceneId, adPosId, true, filterLocalExpiry);
                    AdLoader nextLoader = bestEntry.loader;
                    if (!filterLocalExpiry || !AdLoadRecordManager.isLoadStillValid(nextLoader)) {
                        if (isFirst && nextLoader != loaderToReport) {
                            AdStatisticsReporter.reportAdFill(loaderToReport.getStatisticsAdBean(), 1);
                        }
                        if (SdkBootstrap.isDebugMode()) {
                            if (isPeek) {
                                if (StringUtils.describeLoader("", "", nextLoader, "") != null) {
                                    nextLoader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                if (StringUtils.describeLoader("", "", nextLoader, "") != null) {
                                    nextLoader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        if (SdkBootstrap.isDebugMode()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            entrySet.toString();
                        }
                        if (!isPeek) {
                            bestEntry.loader.addCacheQuoteCount();
                        }
                        bestEntry.loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0d);
                        return nextLoader;
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    nextLoader.getPositionId();
                    StringDecoder.decode("");
                    nextLoader.getPositionType();
                    StringDecoder.decode("");
                    nextLoader.getSessionId();
                    StringDecoder.decode("");
                    if (loaderToReport == null || bestEntry.loader != loaderToReport) {
                        AdStatisticsReporter.reportAdFill(bestEntry.loader.getStatisticsAdBean(), 1);
                    } else {
                        isFirst = true;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Builds a text listing of the pool: the key followed by each entry's position id in set
     * order. An unknown key yields only the builder's starting text.
     */
    public String describeCache(String cacheKey) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> entrys = poolsByKey.get(cacheKey);
        if (entrys != null) {
            builder.append(StringDecoder.decode("")).append(cacheKey).append(StringDecoder.decode(""));
            for (AdCacheEntry entry : entrys) {
                builder.append(entry.loader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        return builder.toString();
    }

    /**
     * Adds a loader to the pool for cacheKey. Null loaders, loaders that do not support caching
     * and loaders already shown are ignored. Before storing, the loader may be tagged from its
     * worker's mode, and the object returned by toCache is what enters the pool.
     */
    protected void addLoader(String cacheKey, AdLoader loader) {
        if (loader == null) {
            return;
        }
        if (!loader.isSupportCache()) {
            if (SdkBootstrap.isDebugMode()) {
                if (StringUtils.describeLoader("", "", loader, "") != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        if (loader.isHasTransferShow()) {
            if (SdkBootstrap.isDebugMode()) {
                if (StringUtils.describeLoader("", "", loader, "") != null) {
                    loader.getTargetWorker().getNormalCacheKey();
                }
                StringDecoder.decode("");
            }
            return;
        }
        AdWorker adWorker = loader.getTargetWorker();
        if (adWorker != null) {
            // Tagging as a vAdPosId request takes precedence; the high-ecpm tag applies only when
            // neither vAdPosId condition holds.
            if (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest()) {
                loader.setVADPosIdRequest();
            } else if (adWorker.isFillHighEcpmPoolMode()) {
                loader.setHighEcpmPoolCache();
            }
        }
        AdLoader loaderToSave = loader.toCache();
        NavigableSet<AdCacheEntry> set;
        if (poolsByKey.containsKey(cacheKey)) {
            set = poolsByKey.get(cacheKey);
            // A fresh set here is not yet in the map; the put below registers it.
            if (set == null) {
                set = new ConcurrentSkipListSet<>();
            }
        } else {
            set = new ConcurrentSkipListSet<>();
            poolsByKey.put(cacheKey, set);
        }
        set.add(AdCacheEntry.createEntry(loaderToSave));
        // Renumbers every entry in set order, starting at 1 when the worker is in normal mode and
        // the loader has a succeeded loader, otherwise 0. Example: three entries starting at 1 get
        // 1, 2, 3, so a new entry can shift the numbers of the others.
        int order = (adWorker != null && adWorker.isNormalMode() && loader.getSucceedLoader() != null) ? 1 : 0;
        for (AdCacheEntry entry : set) {
            entry.loader.setImpressionOrder(order++);
        }
        if (SdkBootstrap.isDebugMode()) {
            if (StringUtils.describeLoader("", "", loaderToSave, "") != null) {
                loaderToSave.getTargetWorker().getNormalCacheKey();
            }
            StringDecoder.decode("");
        }
        // Puts the set back under the key, which matters for the set created when the stored value
        // was null.
        poolsByKey.put(cacheKey, set);
        if (SdkBootstrap.isDebugMode()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            set.toString();
        }
    }

    /**
     * Returns the first live, unshown loader in set order with this session id whose mode fits
     * type: type 1 wants bidding or multilevel mode, any other type wants neither. Null session id
     * or unknown key gives null; expired entries are skipped but not removed.
     */
    protected AdLoader findLoaderBySession(String cacheKey, String sessionId, int type) {
        if (sessionId == null) {
            return null;
        }
        if (!poolsByKey.containsKey(cacheKey)) {
            return null;
        }
        NavigableSet<AdCacheEntry> set = poolsByKey.get(cacheKey);
        if (set == null) {
            return null;
        }
        for (AdCacheEntry entry : set) {
            boolean add;
            if (entry.isExpired()) {
                continue;
            }
            AdLoader loader = entry.loader;
            if (loader != null && !loader.isHasTransferShow() && sessionId.equals(loader.getSessionId())) {
                if (type == 1) {
                    add = loader.isBiddingMode() || loader.isMultilevelMode();
                } else {
                    add = (loader.isBiddingMode() || loader.isMultilevelMode()) ? false : true;
                }
                if (add) {
                    return loader;
                }
            }
        }
        return null;
    }

    /**
     * Moves entries into the pool for cacheKey, creating the pool if needed. Entries present in
     * filter are left out, and membership there follows filter's own contains. Duplicates collapse
     * under the pool's comparison. The caller's entries set is emptied afterward, including
     * filtered-out entries, which are then kept nowhere.
     */
    protected void mergeLoaders(String cacheKey, Set<AdCacheEntry> entries, Set<AdCacheEntry> filter) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (entries == null || entries.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        entries.toString();
        NavigableSet<AdCacheEntry> set = poolsByKey.get(cacheKey);
        if (set == null) {
            set = new ConcurrentSkipListSet<>();
            poolsByKey.put(cacheKey, set);
        }
        if (filter == null || filter.size() == 0) {
            set.addAll(entries);
        } else {
            for (AdCacheEntry entry : entries) {
                if (filter.contains(entry)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    entry.loader.getPositionId();
                    StringDecoder.decode("");
                } else {
                    set.add(entry);
                }
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        set.toString();
        entries.clear();
        StringDecoder.decode("");
        StringDecoder.decode("");
        entries.toString();
    }

    /**
     * Returns a two-slot array of up to two usable loaders, with null in unused slots. It has no
     * optimize branch and no deferred fill report. It cleans and walks the pool like pollLoader,
     * collecting the first two entries not rejected by filterLocalExpiry. With a scene or position
     * id it may then swap in a same-ecpm peer, and it increments the quote count on each filled
     * slot unless peeking.
     */
    protected AdLoader[] pollLoaderPair(String cacheKey, boolean isPeek, @Nullable String sceneId, @Nullable String adPosId, @Nullable AdLoader loaderToReport, boolean filterLocalExpiry) {
        AdLoader[] selectedLoaders = new AdLoader[2];
        if (!poolsByKey.containsKey(cacheKey)) {
            return selectedLoaders;
        }
        NavigableSet<AdCacheEntry> set = poolsByKey.get(cacheKey);
        AdCacheEntry bestEntry = null;
        int found = 0;
        if (set != null && !set.isEmpty()) {
            evictExpired(set);
            if (set.isEmpty()) {
                return selectedLoaders;
            }
            Iterator<AdCacheEntry> iterator = set.iterator();
            StringDecoder.decode("");
            // Stops after two loaders, so later entries are neither examined nor cleaned in this
            // walk.
            while (iterator.hasNext() && found < 2) {
                StringDecoder.decode("");
                AdCacheEntry entry = iterator.next();
                AdLoader loader = entry.loader;
                if (entry.isExpired()) {
                    if (SdkBootstrap.isDebugMode()) {
                        if (isPeek) {
                            if (StringUtils.describeLoader("", "", loader, "") != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (StringUtils.describeLoader("", "", loader, "") != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    iterator.remove();
                    trackLoaderReplace(loader, null);
                } else if (loader.isHasTransferShow()) {
                    if (SdkBootstrap.isDebugMode()) {
                        if (isPeek) {
                            if (StringUtils.describeLoader("", "", loader, "") != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        } else {
                            if (StringUtils.describeLoader("", "", loader, "") != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                            StringDecoder.decode("");
                        }
                    }
                    iterator.remove();
                } else {
                    if (!filterLocalExpiry || !AdLoadRecordManager.isLoadStillValid(loader)) {
                        if (SdkBootstrap.isDebugMode()) {
                            if (isPeek) {
                                if (StringUtils.describeLoader("", "", loader, "") != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            } else {
                                if (StringUtils.describeLoader("", "", loader, "") != null) {
                                    loader.getTargetWorker().getNormalCacheKey();
                                }
                                StringDecoder.decode("");
                            }
                        }
                        if (SdkBootstrap.isDebugMode()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            set.toString();
                        }
                        loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1.0d);
                        int i = found + 1;
                        selectedLoaders[found] = loader;
                        found = i;
                        // Remembers the last collected entry, whose ecpm seeds the peer search
                        // below.
                        bestEntry = entry;
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        loader.getPositionId();
                        StringDecoder.decode("");
                        loader.getPositionType();
                        StringDecoder.decode("");
                        loader.getSessionId();
                        StringDecoder.decode("");
                        // Rejected loaders are reported at once, except loaderToReport, which is
                        // never reported here.
                        if (loaderToReport == null || loader != loaderToReport) {
                            AdStatisticsReporter.reportAdFill(loader.getStatisticsAdBean(), 1);
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            loader.getSceneAdId();
                            StringDecoder.decode("");
                            loader.getPositionId();
                            StringDecoder.decode("");
                        }
                    }
                }
            }
        }
        // Seeded with the last collected entry, so the peer found shares that entry's ecpm. With
        // two slots filled: if the pick is already in the pair, the pair is swapped only when both
        // ecpm values are equal and the pick sits second. Otherwise, equal ecpm gives [pick,
        // first] and drops the second, and unequal ecpm replaces the second. Example: [A 8, B 5]
        // with pick C 5 gives [A, C].
        if (found > 0 && (!TextUtils.isEmpty(sceneId) || !TextUtils.isEmpty(adPosId))) {
            AdLoader bestLoader = selectBestEntry(cacheKey, bestEntry, set, sceneId, adPosId, true, filterLocalExpiry).loader;
            if (found == 2) {
                AdLoader firstLoader = selectedLoaders[0];
                AdLoader secondCandidate = selectedLoaders[1];
                if (bestLoader == firstLoader || bestLoader == secondCandidate) {
                    if (firstLoader.getEcpmByProperty() == secondCandidate.getEcpmByProperty() && secondCandidate == bestLoader) {
                        AdLoader tempLoader = selectedLoaders[0];
                        selectedLoaders[0] = selectedLoaders[1];
                        selectedLoaders[1] = tempLoader;
                    }
                } else if (firstLoader.getEcpmByProperty() == secondCandidate.getEcpmByProperty()) {
                    selectedLoaders[0] = bestLoader;
                    selectedLoaders[1] = firstLoader;
                } else {
                    selectedLoaders[1] = bestLoader;
                }
            } else {
                // With one slot filled the pick simply takes it, possibly replacing the collected
                // loader.
                selectedLoaders[0] = bestLoader;
            }
        }
        // Quote counts are incremented after reordering, so they go to the loaders actually handed
        // out.
        if (!isPeek) {
            for (int i = 0; i < 2; i++) {
                AdLoader cachedLoaderItem = selectedLoaders[i];
                if (cachedLoaderItem != null) {
                    cachedLoaderItem.addCacheQuoteCount();
                }
            }
        }
        return selectedLoaders;
    }
}
