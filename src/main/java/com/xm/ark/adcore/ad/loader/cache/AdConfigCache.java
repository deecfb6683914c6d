/*
 * Persists ad configuration and show counters as fastjson strings in key-value stores obtained
 * from EventTracker.getStore. Each save method serializes a value under its key and swallows any
 * exception. Each load method reads the same key back and parses it, and most of them report a
 * failed parse as an ErrorLogBean through AdStatisticsReporter with the raw string attached. The
 * three show-count loaders never return null: when nothing is stored they build a fresh counter
 * stamped with the current time, and they fill in any null map. A static in-memory set tracks
 * positions marked as shown, for the life of the process only.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorLogBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.EventTracker;
import unnamed.RsaDecryptor;

public class AdConfigCache {

    /**
     * Key and store-name constants are resolved once at class load. The global config and its
     * expiry wrapper sit under separate keys in the cacheStoreName store, so a save must write
     * both for isGlobalConfigCacheExpired to reflect it.
     */
    private static final String globalConfigKey = StringDecoder.decode("");
    private static final String adSourceListKey = StringDecoder.decode("");
    public static final String reservedKey = StringDecoder.decode("");
    private static final transient String positionConfigStore = StringDecoder.decode("");
    private static final String stringMapKey = StringDecoder.decode("");
    public static final String positionShowCountKey = StringDecoder.decode("");
    public static final String todayShowCountKey = StringDecoder.decode("");
    public static final String sourceShowCountKey = StringDecoder.decode("");
    public static final String cacheStoreName = StringDecoder.decode("");
    private static final String highEcpmConfigKey = StringDecoder.decode("");
    private static final String globalConfigCacheKey = StringDecoder.decode("");
    /**
     * 进程生命周期内记录的广告位集合
     */
    private static final Set<String> shownPositions = new HashSet<>();

    /** 读写都是静态的 (存在 EventTracker 的存储里); 实例供持有者 (AdStatReporter) 引用 */
    public AdConfigCache(Context context) {
    }

    public static void saveGlobalConfig(GlobalConfigBean bean) {
        // A null bean, or one without configs, writes nothing, so the previously stored config and
        // its expiry state stay as they were.
        if (bean == null || bean.configs == null || bean.configs.isEmpty()) {
            return;
        }
        try {
            EventTracker.getStore(cacheStoreName).encode(globalConfigKey, JSON.toJSONString(bean));
        } catch (Exception ignore) {
        }
        // 同时保存一份缓存数据
        if (bean.configs != null && !bean.configs.isEmpty()) {
            // A GlobalConfigCache wrapper built from the bean is stored under its own key;
            // isGlobalConfigCacheExpired reads only this wrapper, never the bean stored above.
            GlobalConfigCache cache = new GlobalConfigCache(bean);
            try {
                EventTracker.getStore(cacheStoreName).encode(globalConfigCacheKey, JSON.toJSONString(cache));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Returns null when nothing is stored or parsing fails; callers must handle both cases.
     */
    public static GlobalConfigBean loadGlobalConfig() {
        GlobalConfigBean bean = null;
        String cacheStr = null;
        try {
            cacheStr = EventTracker.getStore(cacheStoreName).decodeString(globalConfigKey, null);
            bean = JSON.parseObject(cacheStr, GlobalConfigBean.class);
        } catch (Exception e) {
            ErrorLogBean errorLogBean = new ErrorLogBean();
            errorLogBean.content = cacheStr;
            // The report carries the raw stored text, so a corrupt entry can be inspected; the
            // entry itself is left in place and will fail again on the next load.
            errorLogBean.type = StringDecoder.decode("");
            AdStatisticsReporter.reportAdBean(errorLogBean);
        }
        return bean;
    }

    public static boolean isGlobalConfigCacheExpired() {
        GlobalConfigCache cache = null;
        try {
            // The one-argument decodeString is used here, unlike the null-default reads elsewhere
            // in this class.
            cache = JSON.parseObject(EventTracker.getStore(cacheStoreName).decodeString(globalConfigCacheKey), GlobalConfigCache.class);
        } catch (Exception ignore) {
        }
        // Anything that can't be read counts as expired. For example, a first launch with no saved
        // wrapper returns true, and so does a wrapper that fails to parse.
        return cache == null || cache.isExpired();
    }

    public static PositionConfigBean loadPositionConfig(String positionId) {
        PositionConfigBean bean = null;
        String cacheStr = null;
        try {
            // Position configs live in their own store, keyed directly by position id, so each
            // position is saved and loaded independently.
            cacheStr = EventTracker.getStore(positionConfigStore).decodeString(positionId, null);
            if (cacheStr == null) {
                // A missing entry returns early without reporting an error; only a read or parse
                // exception is reported.
                return null;
            }
            bean = JSON.parseObject(cacheStr, PositionConfigBean.class);
        } catch (Exception e) {
            ErrorLogBean errorLogBean = new ErrorLogBean();
            errorLogBean.key = positionId;
            errorLogBean.content = cacheStr;
            errorLogBean.type = StringDecoder.decode("");
            AdStatisticsReporter.reportAdBean(errorLogBean);
        }
        if (bean != null) {
            // Only beans coming from this read path are flagged with setCache(true);
            // savePositionConfig stores whatever flag the bean carries.
            bean.setCache(true);
        }
        return bean;
    }

    public static void savePositionConfig(String positionId, PositionConfigBean bean) {
        try {
            EventTracker.getStore(positionConfigStore).encode(positionId, JSON.toJSONString(bean));
        } catch (Exception ignore) {
        }
    }

    @NonNull
    public static PositionShowCountCache loadPositionShowCount() {
        PositionShowCountCache showCount = null;
        String cacheStr = null;
        try {
            cacheStr = EventTracker.getStore(cacheStoreName).decodeString(positionShowCountKey);
            // An empty or missing string skips parsing and falls through to a fresh counter,
            // without an error report.
            if (!TextUtils.isEmpty(cacheStr)) {
                showCount = JSON.parseObject(cacheStr, PositionShowCountCache.class);
            }
        } catch (Exception e) {
            ErrorLogBean errorLogBean = new ErrorLogBean();
            errorLogBean.content = cacheStr;
            errorLogBean.type = StringDecoder.decode("");
            AdStatisticsReporter.reportAdBean(errorLogBean);
        }
        if (showCount == null) {
            showCount = new PositionShowCountCache();
            // creationTime is set to the current time only for a brand-new counter; a loaded
            // counter keeps its stored creationTime.
            showCount.creationTime = System.currentTimeMillis();
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // Stored JSON that lacks the map still parses, so the map is filled in separately from the
        // null-object case above.
        if (showCount.adPositionCurrentShowCountMap == null) {
            showCount.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return showCount;
    }

    public static void savePositionShowCount(PositionShowCountCache showCount) {
        try {
            EventTracker.getStore(cacheStoreName).encode(positionShowCountKey, JSON.toJSONString(showCount));
        } catch (Exception ignore) {
        }
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean configBean) {
        try {
            EventTracker.getStore(cacheStoreName).encode(highEcpmConfigKey, JSON.toJSONString(configBean));
        } catch (Exception ignore) {
        }
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        HighEcpmPositionConfigBean bean = null;
        String cacheStr = null;
        try {
            cacheStr = EventTracker.getStore(cacheStoreName).decodeString(highEcpmConfigKey, null);
            // Like loadGlobalConfig, this returns null both for a missing entry and after a
            // reported parse failure.
            bean = JSON.parseObject(cacheStr, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ErrorLogBean errorLogBean = new ErrorLogBean();
            errorLogBean.content = cacheStr;
            errorLogBean.type = StringDecoder.decode("");
            AdStatisticsReporter.reportAdBean(errorLogBean);
        }
        return bean;
    }

    public static void saveAdSourceConfigJson(String adSourceConfigJsonString) {
        // Empty input is ignored so an existing source list is not overwritten. What gets stored
        // is the output of RsaDecryptor.decrypt, not the argument, so loadAdSourceConfigs parses
        // that output.
        if (!(TextUtils.isEmpty(adSourceConfigJsonString))){
            try {
                EventTracker.getStore(cacheStoreName).encode(adSourceListKey, RsaDecryptor.decrypt(adSourceConfigJsonString));
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Never returns null; any read or parse failure yields an empty map without a report.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceConfigs() {
        Map<String, AdSourceIDConfig> result = new HashMap<>();
        try {
            List<AdSourceIDConfig> list = JSON.parseArray(EventTracker.getStore(cacheStoreName).decodeString(adSourceListKey), AdSourceIDConfig.class);
            if (list != null) {
                for (AdSourceIDConfig adSourceIDConfig : list) {
                    if (adSourceIDConfig.platform != null) {
                        // Keys are upper-cased platform names, and a later entry replaces an
                        // earlier one with the same key. For example, entries with platforms "abc"
                        // and "ABC" leave one map entry, "ABC", holding the second. Entries
                        // without a platform are dropped.
                        result.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    public static TypeShowCountCache loadTypeShowCount() {
        TypeShowCountCache showCount = null;
        String cacheStr = null;
        try {
            cacheStr = EventTracker.getStore(cacheStoreName).decodeString(todayShowCountKey);
            showCount = JSON.parseObject(cacheStr, TypeShowCountCache.class);
        } catch (Exception e) {
            ErrorLogBean errorLogBean = new ErrorLogBean();
            errorLogBean.content = cacheStr;
            errorLogBean.type = StringDecoder.decode("");
            AdStatisticsReporter.reportAdBean(errorLogBean);
        }
        // A fresh counter gets all three maps. The checks below cover stored JSON that parsed but
        // lacks one or more of them, so callers can use every map without null checks.
        if (showCount == null) {
            showCount = new TypeShowCountCache();
            showCount.creationTime = System.currentTimeMillis();
            showCount.todayTypeShowCountMap = new ConcurrentHashMap<>();
            showCount.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
            showCount.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.todayTypeShowCountMap == null) {
            showCount.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.totalTypeShowCountMap == null) {
            showCount.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.todayTypeShowCountExcludeBingomobi == null) {
            showCount.todayTypeShowCountExcludeBingomobi = new ConcurrentHashMap<>();
        }
        return showCount;
    }

    public static void saveTypeShowCount(TypeShowCountCache showCount) {
        try {
            EventTracker.getStore(cacheStoreName).encode(todayShowCountKey, JSON.toJSONString(showCount));
        } catch (Exception ignore) {
        }
    }

    public static SourceShowCountCache loadSourceShowCount() {
        SourceShowCountCache showCount = null;
        String cacheStr = null;
        try {
            // Same load pattern as loadTypeShowCount, for per-source counts, and it never returns
            // null.
            cacheStr = EventTracker.getStore(cacheStoreName).decodeString(sourceShowCountKey);
            showCount = JSON.parseObject(cacheStr, SourceShowCountCache.class);
        } catch (Exception e) {
            ErrorLogBean errorLogBean = new ErrorLogBean();
            errorLogBean.content = cacheStr;
            errorLogBean.type = StringDecoder.decode("");
            AdStatisticsReporter.reportAdBean(errorLogBean);
        }
        if (showCount == null) {
            showCount = new SourceShowCountCache();
            showCount.creationTime = System.currentTimeMillis();
            showCount.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCount.todaySourcesShowCountMap == null) {
            showCount.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        return showCount;
    }

    public static void saveSourceShowCount(SourceShowCountCache showCount) {
        try {
            EventTracker.getStore(cacheStoreName).encode(sourceShowCountKey, JSON.toJSONString(showCount));
        } catch (Exception ignore) {
        }
    }

    public static void markPositionShown(String positionId) {
        // Backed by a plain HashSet that is not persisted, so after a restart isPositionShown
        // returns false for every position; adding an id twice has no effect.
        shownPositions.add(positionId);
    }

    public static boolean isPositionShown(String positionId) {
        return shownPositions.contains(positionId);
    }

    public static void saveStringMap(Map<String, String> map) {
        try {
            // stringMapKey is used both as the store name and as the key inside that store, so
            // this map is kept apart from the cacheStoreName entries.
            EventTracker.getStore(stringMapKey).encode(stringMapKey, JSON.toJSONString(map));
        } catch (Exception ignore) {
        }
    }

    public static Map<String, String> loadStringMap() {
        Map<String, String> map = null;
        String cacheStr = null;
        try {
            cacheStr = EventTracker.getStore(stringMapKey).decodeString(stringMapKey, null);
            // The anonymous TypeReference keeps the generic HashMap type for fastjson. A missing
            // entry or a parse failure leaves the result null.
            map = JSON.parseObject(cacheStr, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ErrorLogBean errorLogBean = new ErrorLogBean();
            errorLogBean.content = cacheStr;
            errorLogBean.type = StringDecoder.decode("");
            AdStatisticsReporter.reportAdBean(errorLogBean);
        }
        return map;
    }

    public static class TypeShowCountCache {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        /**
         * The JSON key differs from the field name; stored data follows the annotation value.
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludeBingomobi;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
    }

    /**
     * Per-position show counts keyed by position id, created and backfilled by
     * loadPositionShowCount.
     */
    public static class PositionShowCountCache {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    /**
     * Per-source show counts keyed by string, created and backfilled by loadSourceShowCount.
     */
    public static class SourceShowCountCache {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }
}
