/*
 * Keeps daily and cumulative ad counters in three cache objects, each loaded lazily from
 * AdConfigCache. One cache maps source keys to show counts, one maps position types to today's and
 * total load counts, and one maps source types to today's load counts plus an aggregate entry. On
 * each access the stored creationTime is compared with the current day; on a new day the time is
 * stamped again and only the today maps are replaced, so the total map is kept. Each recording
 * method counts in memory and then saves the whole cache object on a background thread through
 * CommonCachedExecutors.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.PositionShowCountCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.SourceShowCountCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache.TypeShowCountCache;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示与加载次数统计管理类，当日统计在跨天时重置
 */
public class AdStatsManager {

    //当天展示位广告加载统计
    private PositionShowCountCache dailyCounter = null;
    //广告位展示统计
    private TypeShowCountCache positionCounter;
    //广告源展示统计
    private SourceShowCountCache sourceCounter;

    /**
     * The holder class defers creating the singleton until getInstance first touches it, and JVM
     * class initialization makes sure it is created once.
     */
    private static class InstanceHolder {
        private static final AdStatsManager instance = new AdStatsManager();
    }

    public static AdStatsManager getInstance() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return InstanceHolder.instance;
    }

    /**
     * Returns today's map of source keys to show counts and loads the cache on first use. The map
     * is replaced with an empty one when the day has changed or when the loaded cache holds none,
     * so callers never get null.
     */
    @NonNull
    private ConcurrentHashMap<String, Integer> getSourceCounts() {

        if (dailyCounter == null) {
            dailyCounter = AdConfigCache.loadPositionShowCount();
        }

        long createTime = dailyCounter.creationTime;

        // Example: a cache created yesterday and read today gets a new creationTime and an empty
        // map. The change stays in memory until recordSourceShow saves it.
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), createTime)) {
            //记录新生成的天
            dailyCounter.creationTime = System.currentTimeMillis();
            //重置统计
            dailyCounter.adPositionCurrentShowCountMap = new ConcurrentHashMap<String, Integer>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (dailyCounter.adPositionCurrentShowCountMap == null) {
            dailyCounter.adPositionCurrentShowCountMap = new ConcurrentHashMap<String, Integer>();
        }

        ConcurrentHashMap<String, Integer> map = dailyCounter.adPositionCurrentShowCountMap;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return map;
    }

    /**
     * Returns the type counter cache after the same lazy load and day check. Only the two today
     * maps are reset; totalTypeShowCountMap keeps counting across days. The reset is saved by the
     * next recordLoad, not here.
     */
    private TypeShowCountCache getPositionCounters() {

        if (positionCounter == null) {
            positionCounter = AdConfigCache.loadTypeShowCount();
        }

        long createTime = positionCounter.creationTime;

        if (!TimeCompat.isSameDay(System.currentTimeMillis(), createTime)) {
            //记录新生成的天
            positionCounter.creationTime = System.currentTimeMillis();
            //重置统计
            positionCounter.todayTypeShowCountMap = new ConcurrentHashMap<Integer, Integer>();
            positionCounter.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<Integer, Integer>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        for (int i = 0; i < 10; i++) {

        }
        return positionCounter;
    }

    /**
     * 记录广告源展示次数到 Map
     */
    public void recordSourceShow(String sourceKey) {
        // A null key is ignored, which also keeps it out of the ConcurrentHashMap, where a null
        // key throws.
        if (sourceKey == null) {
            for (int i = 0; i < 10; i++) {

            }
            return;
        }
        // Fetching the map here applies the daily reset before counting, so the first show of a
        // new day is stored as 1.
        ConcurrentHashMap<String, Integer> currentShowCountMap = getSourceCounts();
        // An unseen key starts at 1, and a stored value n becomes n + 1; for example, a stored 4
        // gives 5.
        int adPositionCount = 1;
        if (!currentShowCountMap.isEmpty()) {
            String key = sourceKey;
            if (currentShowCountMap.containsKey(key)) {
                Integer num = currentShowCountMap.get(key);
                if (num != null) {
                    adPositionCount = num + 1;
                }
            }
        }
        currentShowCountMap.put(sourceKey, adPositionCount);
        StringDecoder.decode("");
        StringDecoder.decode("");
        //保存到缓存
        PositionShowCountCache dailyCounter2 = this.dailyCounter;
        String reservedKey = AdConfigCache.reservedKey;
        // The save runs off the calling thread and is handed the cache object itself, so it writes
        // the counts that object holds when the task runs.
        CommonCachedExecutors.runInThread(() -> AdConfigCache.savePositionShowCount(dailyCounter2));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取当天某广告位的次数
     */
    public int getPositionLoadCount(int adType) {
        // Reads today's load count for a type key, the same key recordLoad takes from
        // getPositionType. Returns 0 when the key has no entry, including right after a daily
        // reset.
        ConcurrentHashMap<Integer, Integer> map = getPositionCounters().todayTypeShowCountMap;
        int returnValue = 0;
        int k = adType;
        if (!map.isEmpty() && map.containsKey(k)) {
            Integer value = map.get(k);
            if (value != null) {
                returnValue = value;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return returnValue;
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return returnValue;
    }

    /**
     * 获取广告源展示次数
     */
    public int getSourceCount(String str) {
        // Returns today's show count for a source key as recorded by recordSourceShow, or 0 when
        // the key is absent. A null key throws when the map has entries, because
        // ConcurrentHashMap.containsKey rejects null; with an empty map, the isEmpty check returns
        // 0 first.
        ConcurrentHashMap<String, Integer> currentShowCountMap = getSourceCounts();

        int adPositionCount = 0;
        String key = str;
        if (!currentShowCountMap.isEmpty() && currentShowCountMap.containsKey(key)) {
            Integer num = currentShowCountMap.get(key);
            if (num != null) {
                adPositionCount = num;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return adPositionCount;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adPositionCount;
    }

    /**
     * 记录广告加载次数
     */
    public void recordLoad(AdLoader adLoader) {
        // adLoader must not be null. Updates three counts for its position type and saves that
        // cache. If the loader has a source, it then updates the per-source counts for the day and
        // saves that cache as a separate task.
        int k = adLoader.getPositionType();
        TypeShowCountCache typeShowCounter = getPositionCounters();

        int adTypeCount;
        ConcurrentHashMap<Integer, Integer> adTypeLoadCountMap = typeShowCounter.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> adTypeLoadCountMapExcludeBingomobi = typeShowCounter.todayTypeShowCountExcludeBingomobi;
        adTypeCount = 1;
        if (!adTypeLoadCountMap.isEmpty()) {
            int key = k;
            if (adTypeLoadCountMap.containsKey(key)) {
                Integer num = adTypeLoadCountMap.get(key);
                if (num != null) {
                    adTypeCount = 1 + num;
                }
            }
        }
        adTypeLoadCountMap.put(k, adTypeCount);

        String sourceType = adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
        // Only loads whose source type differs from the decoded string are added to the second
        // today map, so that map counts the same type keys without those loads.
        if (!StringDecoder.decode("").equals(sourceType)) {
            int excludeCount = 1;
            if (!adTypeLoadCountMapExcludeBingomobi.isEmpty()) {
                int key2 = k;
                if (adTypeLoadCountMapExcludeBingomobi.containsKey(key2)) {
                    Integer num2 = adTypeLoadCountMapExcludeBingomobi.get(key2);
                    if (num2 != null) {
                        excludeCount = 1 + num2;
                    }
                }
            }
            adTypeLoadCountMapExcludeBingomobi.put(k, excludeCount);
        }

        // getPositionCounters never resets this map, so its count grows across days;
        // getPositionShowCount reads it.
        ConcurrentHashMap<Integer, Integer> adTypeLoadCountTotalMap = typeShowCounter.totalTypeShowCountMap;
        int adTypeCount2 = 1;
        if (!adTypeLoadCountTotalMap.isEmpty()) {
            int key3 = k;
            if (adTypeLoadCountTotalMap.containsKey(key3)) {
                Integer num3 = adTypeLoadCountTotalMap.get(key3);
                if (num3 != null) {
                    adTypeCount2 = 1 + num3;
                }
            }
        }
        adTypeLoadCountTotalMap.put(k, adTypeCount2);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        //保存到缓存
        String reservedKey = AdConfigCache.reservedKey;
        // One save covers all three type maps, because they live in the same cache object.
        CommonCachedExecutors.runInThread(() -> AdConfigCache.saveTypeShowCount(typeShowCounter));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        AdSource adSource = adLoader.getSource();//广告源

        // Loads without a source skip the per-source counts, but their type counts above are
        // already recorded.
        if (adSource != null) {
            // This value must be non-null, because it becomes a ConcurrentHashMap key below.
            String keySourceType = adSource.getSourceType();
            //统计广告源当日加载次数
            if (sourceCounter == null) {
                // The source cache has its own lazy load and day check, done inline here rather
                // than through a helper like the other two caches.
                sourceCounter = AdConfigCache.loadSourceShowCount();
            }

            long createTime = sourceCounter.creationTime;

            if (!TimeCompat.isSameDay(System.currentTimeMillis(), createTime)) {
                //记录新生成的天
                sourceCounter.creationTime = System.currentTimeMillis();
                //重置统计
                sourceCounter.todaySourcesShowCountMap = new ConcurrentHashMap<String, Integer>();
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            SourceShowCountCache sourceShowCounter = sourceCounter;//广告来源缓存计数管理器
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Both counts default to 1 and are read from the map only when it has entries, so
            // after a daily reset both the source entry and the aggregate entry start at 1.
            int todaySourceLoadCount = 1;//对应广告源当日加载次数
            int todaySourceLoadCountTotal = 1;//广告来源聚合当天统计的加载次数
            ConcurrentHashMap<String, Integer> sourceLoadCountMap = sourceShowCounter.todaySourcesShowCountMap;
            if (!sourceLoadCountMap.isEmpty()) {
                String key4 = keySourceType;
                if (sourceLoadCountMap.containsKey(key4)) {
                    Integer num4 = sourceLoadCountMap.get(key4);
                    if (num4 != null) {
                        todaySourceLoadCount = 1 + num4;
                    }
                }

                // The aggregate entry shares this map with the per-source entries under one fixed
                // key and counts every load with a source that day. Example: an aggregate of 7 and
                // a source X at 2 become 8 and 3 after one load from X.
                String key5 = StringDecoder.decode("");//广告来源聚合统计当日加载次数的键值

                if (sourceLoadCountMap.containsKey(key5)) {
                    Integer num5 = sourceLoadCountMap.get(key5);
                    if (num5 != null) {
                        todaySourceLoadCountTotal = 1 + num5;
                    }
                }

            }
            sourceLoadCountMap.put(StringDecoder.decode(""), todaySourceLoadCountTotal);
            sourceLoadCountMap.put(keySourceType, todaySourceLoadCount);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            //保存到缓存
            CommonCachedExecutors.runInThread(() -> AdConfigCache.saveSourceShowCount(sourceShowCounter));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * 获取某广告位的展示次数
     */
    public int getPositionShowCount(int adPosition) {
        // Returns the cumulative count from totalTypeShowCountMap rather than today's, or 0 when
        // the key is absent. The call still runs the daily reset of the today maps through
        // getPositionCounters.
        ConcurrentHashMap<Integer, Integer> map = getPositionCounters().totalTypeShowCountMap;
        int count = 0;
        int key = adPosition;
        if (!map.isEmpty() && map.containsKey(key)) {
            Integer value = map.get(key);
            if (value != null) {
                count = value;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return count;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return count;
    }
}
