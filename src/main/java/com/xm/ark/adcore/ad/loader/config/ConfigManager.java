/*
 * Holds process-wide ad configuration fetched as a global config and answers lookups from it.
 * refreshConfig fetches the config, and each callback passes the result to applyConfig; on failure
 * it passes the locally cached copy instead. applyConfig copies rates, prices, project id and
 * per-type items into this instance, reloads source configuration and posts a ConfigWrapper event.
 * initProductIds fills the product-to-position map from the cache or a bundled asset, and
 * getPositionId and containsProductId read that map under cacheLock. shouldUseSource starts a new
 * refresh once the last recorded refresh time is more than twelve hours old.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.GlobalConfigManager;
import com.xm.ark.adcore.ad.loader.AdLoadRecordManager;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.ConfigWrapper;
import unnamed.ListenerDispatcher;
import unnamed.SourceConfigManager;

/**
 * 全局配置管理器
 * 统一管理广告源配置、频率控制、缓存配置等
 */
public class ConfigManager {

    /**
     * The argument is ignored; the singleton passes null.
     */
    ConfigManager(ProductIdLoaderTask task) {
    }

    /**
     * Holder idiom: the JVM initialises this nested class on the first getInstance call, so
     * exactly one instance is created lazily.
     */
    private static class SingletonHolder {
        private static final ConfigManager INSTANCE = new ConfigManager(null);
    }

    public static ConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private BigDecimal lossPrice;
    private BigDecimal winPrice;
    public List<String> uploadMissPositions;
    public int sourceRequestRate = 100;

    /**
     * -1 means no refresh callback has run yet, so shouldUseSource skips its age check until one
     * does.
     */
    private long lastRefreshTime = -1;

    /**
     * True from the start of refreshConfig until either callback runs.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * Guards reads of both id maps in getPositionId and containsProductId, and the asset writes in
     * initProductIds.
     */
    final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * When non-empty, this map replaces positionIdMap for lookups entirely; there is no fallback
     * from one map to the other.
     */
    final Map<String, String> productIdMap = new HashMap<>();
    final Map<String, String> positionIdMap = new HashMap<>();
    /**
     * Filled by applyConfig keyed by adType. Entries are only added or overwritten, so a type
     * missing from a later config keeps its older item.
     */
    private final Map<Integer, GlobalConfigBean.ConfigItem> configsByType = new HashMap<>();

    /**
     * Set only on a successful fetch; a failed fetch leaves it false even though the cached config
     * is applied.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private String projectId;
    private Integer bidType;

    /**
     * 根据概率判断是否启用广告源
     * uploadMissPositions 中的广告位始终返回 true
     *
     * @param positionId 广告位ID
     * @return 是否启用
     */
    public boolean shouldUseSource(String positionId) {
        // The age is measured on the elapsedRealtime clock, which includes deep sleep and is
        // unaffected by wall-clock changes.
        if (lastRefreshTime >= 0) {
            // 超过12小时重新获取
            if (SystemClock.elapsedRealtime() - lastRefreshTime > 1000L * 60 * 60 * 12) {
                refreshConfig();
            }
        }
        // Positions in this list bypass the random draw completely.
        if (uploadMissPositions != null && uploadMissPositions.contains(positionId)) {
            StringDecoder.decode("");
            return true; // 在列表中，不参与概率判断
        }
        // The draw is 0 to 98. With sourceRequestRate 30, draws 0 to 29 pass, which is 30 of 99
        // outcomes; a rate of 100 or more always passes, and 0 or less never passes.
        int random = new Random().nextInt(99);
        System.out.println(random);
        StringDecoder.decode("");
        // 小于上报率则启用
        if (random < sourceRequestRate) {
            StringDecoder.decode("");
            return true;
        } else {
            StringDecoder.decode("");
            return false;
        }
    }

    public boolean isLoaded() {
        return loaded.get();
    }

    /**
     * Returns 1 until applyConfig successfully parses a loss price.
     */
    public BigDecimal getLossPrice() {
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }

    /**
     * Reads the cached config on every call and returns false when no frequency section has been
     * saved.
     */
    public boolean isOptimizeEnabled() {
        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.optimizeEnabled;
        }
        return false;
    }

    /**
     * 根据广告位类型获取对应的配置项
     *
     * @param adType 广告位类型
     * @return 对应的配置项，如果不存在则返回默认配置
     */
    public GlobalConfigBean.ConfigItem getConfigByType(int adType) {
        if (configsByType.containsKey(adType)) {
            return configsByType.get(adType);
        }
        // 创建默认配置
        GlobalConfigBean.ConfigItem defaultConfig = new GlobalConfigBean.ConfigItem();
        defaultConfig.maxCount = 30;
        defaultConfig.timeoutMillis = 5 * 1000;
        return defaultConfig;
    }

    public void refreshConfig() {
        requesting.set(true);
        GlobalConfigManager.getInstance(SdkBootstrap.getApplication())
                .fetchGlobalConfig(new ICommonRequestListener() {
                    @Override
                    public void onFail(String message) {
                        requesting.set(false);
                        // If nothing is cached either, applyConfig receives null, clears the miss
                        // list and resets the rate to 100.
                        GlobalConfigBean globalConfigBean = AdConfigCache.loadGlobalConfig();
                        applyConfig(ConfigManager.this, globalConfigBean);
                        // With 0, the next shouldUseSource measures the age from boot, so once
                        // uptime passes twelve hours each call starts another refresh until one
                        // succeeds.
                        lastRefreshTime = 0;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        GlobalConfigBean globalConfigBean = (GlobalConfigBean) o;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        loaded.set(true);
                        requesting.set(false);
                        // Applied before saving, so the in-memory values are updated even if the
                        // save fails. Frequency values are dispatched only when the response
                        // carries a frequency section.
                        applyConfig(ConfigManager.this, globalConfigBean);
                        AdConfigCache.saveGlobalConfig(globalConfigBean);
                        lastRefreshTime = SystemClock.elapsedRealtime();
                        if (globalConfigBean.adFrequencyConfig != null) {
                            int intervalNormal = globalConfigBean.adFrequencyConfig.intervalNormal;
                            int intervalShort = globalConfigBean.adFrequencyConfig.intervalShort;
                            int shortPeriod = globalConfigBean.adFrequencyConfig.shortPeriod;
                            ArrayList<String> frequencyPositions = globalConfigBean.adFrequencyConfig.frequencyPositions;
                            ListenerDispatcher.getInstance().dispatchEvent(intervalNormal, intervalShort, shortPeriod, frequencyPositions);
                        }
                    }
                });
    }

    public boolean isRequesting() {
        return requesting.get();
    }

    public BigDecimal getWinPrice() {
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    public void initProductIds() {
        SourceConfigManager.initConfig();
        // The cached map is used first. The asset is parsed only when the cache is null or empty,
        // and it runs on a background thread, so getPositionId returns its input unchanged until
        // that work finishes.
        Map<String, String> stringMap = AdConfigCache.loadStringMap();
        if (stringMap != null && !stringMap.isEmpty()) {
            positionIdMap.putAll(stringMap);
        } else {
            CommonCachedExecutors.runInThread(() -> {
                String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
                if (json != null) {
                    List<AdProdID2PosAdIDBean> jsonObjects = null;
                    try {
                        // A parse failure is printed and leaves the map unchanged.
                        jsonObjects = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (jsonObjects != null) {
                        cacheLock.writeLock().lock();
                        try {
                            // If a productID appears twice, the later entry overwrites the earlier
                            // one.
                            for (int i = 0; i < jsonObjects.size(); i++) {
                                AdProdID2PosAdIDBean bean = jsonObjects.get(i);
                                positionIdMap.put(bean.productID, bean.positionId);
                            }
                        } finally {
                            cacheLock.writeLock().unlock();
                        }
                    }
                }
            });
        }
        if (SdkBootstrap.getSceneParams().isEnableProductId()) {
            // Scheduled 3000 ms later on the UI thread, and only when the scene parameters enable
            // product ids.
            ThreadUtils.runInUIThreadDelayed(new ProductIdLoaderTask(this), 3000);
        }
    }

    public boolean isCacheEnabled() {
        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.cacheEnabled;
        }
        return false;
    }

    /**
     * Example: if the active map holds "A" mapped to "B", then "A" returns "B". A key that is
     * missing, or mapped to an empty value, returns "A" itself.
     */
    public String getPositionId(String defaultPositionId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> rightMap = positionIdMap;
            if (productIdMap != null && !productIdMap.isEmpty()) {
                rightMap = productIdMap;
            }
            if (rightMap != null && rightMap.containsKey(defaultPositionId)) {
                String positionId = rightMap.get(defaultPositionId);
                if (!TextUtils.isEmpty(positionId)) {
                    return positionId;
                }
            }
            return defaultPositionId;
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * The load is retried on every call while bidType stays null, and 1 is returned in the
     * meantime.
     */
    public int getBidType() {
        if (bidType == null) {
            loadBidType();
        }
        return bidType == null ? 1 : bidType;
    }

    public boolean containsProductId(String defaultPositionId) {
        try {
            cacheLock.readLock().lock();
            Map<String, String> rightMap = positionIdMap;
            if (productIdMap != null && !productIdMap.isEmpty()) {
                rightMap = productIdMap;
            }
            return rightMap != null && rightMap.containsKey(defaultPositionId);
        } finally {
            cacheLock.readLock().unlock();
        }
    }

    /**
     * Leaves bidType untouched when no source config is found.
     */
    private void loadBidType() {
        AdSourceIDConfig config = SourceConfigManager.getInstance().getSourceIdConfig(StringDecoder.decode(""));
        if (config != null) {
            bidType = config.bidType;
        }
    }

    /**
     * 判断是否启用频率控制
     *
     * @return true 启用
     */
    public static boolean isFrequencyControlOn() {

        // The cache is read on every call, so a newly saved config takes effect immediately.
        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.frequencyControlOn;
        }
        return false;
    }

    /**
     * 获取频率控制值
     *
     * @return 频率控制值，未配置时返回 null
     */
    public static Double getFrequencyValue() {
        // Null means the value is not configured, so callers must check for it before unboxing.
        GlobalConfigBean config = AdConfigCache.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.frequencyValue;
        }
        return null;
    }

    /**
     * Static and package-visible so that the anonymous callbacks can apply a config to a given
     * instance.
     */
    static void applyConfig(ConfigManager configManager, GlobalConfigBean globalConfigBean) {
        if (null != globalConfigBean) {
            // 设置 uploadMissPositions 列表，用于标记不受概率控制的广告位
            configManager.uploadMissPositions = globalConfigBean.sourceRequestUploadMissPosition;
            // 设置上报率，用于概率控制
            configManager.sourceRequestRate = globalConfigBean.sourceRequestRate == null ? 100 : globalConfigBean.sourceRequestRate;
            // The prices are parsed one after the other. If the win price parses but the loss
            // price throws, only the win price changes; if the win price throws, both keep their
            // old values.
            try {
                configManager.winPrice = new BigDecimal(globalConfigBean.winPrice);
                configManager.lossPrice = new BigDecimal(globalConfigBean.lossPrice);
            } catch (Exception e) {
            }
            String sourceConfig = globalConfigBean.appSourceConfig;
            configManager.projectId = globalConfigBean.projectId;
            // Sources are saved, reloaded and re-registered only when the config carries source
            // JSON. A registration exception is swallowed, which can leave bidType unset.
            if (!TextUtils.isEmpty(sourceConfig)) {
                AdConfigCache.saveAdSourceConfigJson(sourceConfig);

                SourceConfigManager.reloadConfig();
                try {
                    AdSourceManager.requireInstance().registerConfiguredSources();
                    configManager.loadBidType();
                } catch (Exception e) {
                }
            }
            List<GlobalConfigBean.ConfigItem> configItems = globalConfigBean.configs;
            if (null != configItems && !configItems.isEmpty()) {
                // If an adType appears twice, the later item wins.
                for (GlobalConfigBean.ConfigItem item : globalConfigBean.configs) {
                    configManager.configsByType.put(item.adType, item);
                }
            }
            AdLoadRecordManager.updateImpressionLimits(globalConfigBean);
        } else {
            // A null config clears the bypass list and restores the default rate of 100; the other
            // fields keep their values.
            configManager.uploadMissPositions = new ArrayList<>();
            configManager.sourceRequestRate = 100;
        }
        // Posted in both branches, so subscribers can receive a wrapper around a null config.
        EventBus.getDefault().post(new ConfigWrapper(globalConfigBean));
    }
}
