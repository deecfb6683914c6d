/*
 * Preloads ads for high-eCPM position pools: it gets the pool configuration (from a local cache
 * younger than 12 hours, otherwise from the config controller), flattens it into one item list and
 * starts an AdWorker per item. preloadPositions queues every item and starts up to a given number
 * at once, and each load that ends starts the next queued item. loadPosition and requestPosition
 * load only the item matching one position type. A set of position types under a read-write lock
 * keeps two loads of one type from overlapping, and ended loads schedule delayed retries that stop
 * once the worker cache holds that type.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsResultBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * Shared through getInstance; every field below is state of that one instance.
 */
public final class HighEcpmPositionLoader {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Set by fetchConfig and requestPosition just before a config request, then handed to each
     * AdWorker's loadFillHighEcpmPool.
     */
    private long requestStartTime;
    /**
     * Queue for preloadPositions; index 0 is the head, and loadItem removes each item it handles
     * so the next one moves to the front.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingItems = new ArrayList<>();

    // 正在加载的广告位类型（实例隔离）
    private final Set<String> loadingPoolIds = new HashSet<>();

    // 重试计数器（实例隔离）
    private final Map<String, Integer> retryCounts = new HashMap<>();

    // 延迟重试标记
    private final Set<String> delayedRetries = Collections.synchronizedSet(new HashSet<>());

    // 线程安全控制
    private final ReadWriteLock poolLock = new ReentrantReadWriteLock();

    // 配置缓存相关
    long lastFetchTime;
    /**
     * Set when config is obtained by any fetchConfig path and passed with requestStartTime to each
     * AdWorker; lastFetchTime, by contrast, moves only on a successful network fetch.
     */
    long lastLoadTime;

    /**
     * Always answers through callback with merged items, or with onFail only when both the network
     * request and the cache fail.
     */
    private void fetchConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback) {
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();

        // 缓存超过12小时或不存在时重新请求配置
        if (System.currentTimeMillis() - lastFetchTime > 12 * 60 * 60 * 1000L || cachedConfig == null) {
            // 12 * 60 * 60 * 1000L is 43,200,000 ms; lastFetchTime starts at 0, so the first call
            // on a new instance always goes to the network even if a cached config exists.
            AdConfigController.getInstance(SdkBootstrap.getApplication()).requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean config) {
                    // Both stamps move here, so the next call within 12 hours reads the cache
                    // instead.
                    lastFetchTime = System.currentTimeMillis();
                    lastLoadTime = System.currentTimeMillis();
                    List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(config);
                    // The caller gets the items before the config is written to the cache.
                    callback.onSuccess(items);

                    // 缓存配置
                    AdConfigCache.saveHighEcpmConfig(config);
                }

                @Override
                public void onFail(String msg) {
                    // lastFetchTime stays unchanged, so the next call tries the network again.
                    lastLoadTime = System.currentTimeMillis();
                    StatisticsResultBean statisticsResultBean = new StatisticsResultBean();
                    statisticsResultBean.errorType = StringDecoder.decode("");
                    statisticsResultBean.resultInfo = msg;
                    AdStatisticsReporter.reportAdBean(statisticsResultBean);
                    // Reaching here with a cached config means it was older than 12 hours; it is
                    // still used rather than failing.
                    if (cachedConfig != null) {
                        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(cachedConfig);
                        callback.onSuccess(items);
                    } else {
                        callback.onFail(msg);
                    }
                }
            });
        } else {
            // Fresh-cache path: no request is made and lastFetchTime is left as is.
            lastLoadTime = System.currentTimeMillis();
            List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items = mergeConfigItems(cachedConfig);
            callback.onSuccess(items);
        }
    }

    /**
     * 合并成功池和失败池的配置项
     */
    final List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> mergeConfigItems(HighEcpmPositionConfigBean config) {
        // Success-pool items come first, then error-pool items; a null or empty pool adds nothing,
        // so the result is never null, but config itself must be non-null because its fields are
        // read directly.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> allItems = new ArrayList<>();

        // 合并成功池
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = config.successPoolConfigs;
        if (successItems != null && !successItems.isEmpty()) {
            allItems.addAll(successItems);
        }

        // 合并失败池
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> failItems = config.errorPoolConfigs;
        if (failItems != null && !failItems.isEmpty()) {
            allItems.addAll(failItems);
        }
        return allItems;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the single
     * instance then.
     */
    public static class SingletonHolder {
        private static final HighEcpmPositionLoader INSTANCE = new HighEcpmPositionLoader();
    }

    public static HighEcpmPositionLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Called when a load ends, which keeps the number of running queued loads near the
     * parallelCount chosen in loadPendingBatch.
     */
    private void loadFirstPending() {
        // 加载第一个
        if (!pendingItems.isEmpty()) {
            loadItem(pendingItems.get(0));
        }
    }

    /**
     * Loads through the queue: the item is always removed from pendingItems, whether it is started
     * or skipped.
     */
    private void loadItem(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        // Loading state and retries are keyed by this position-type string, not by the pool id.
        String positionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();

        // 检查是否正在加载
        if (isLoading(positionType)) {
            // A type already loading makes this item be dropped and the next head tried at once,
            // so one call can recursively drain several items.
            StringDecoder.decode("");
            StringDecoder.decode("");
            pendingItems.remove(item);
            loadFirstPending();  // 加载下一个
            return;
        }

        // 创建ad
        SceneAdRequest scenePoolAdRequest = new SceneAdRequest(adPoolId);
        // Unlike loadHighEcpmItem, this worker gets fresh AdWorkerParams and a listener that
        // advances the queue.
        AdWorker scenePoolAdWorker = new AdWorker(SdkBootstrap.getApplication(), scenePoolAdRequest, new AdWorkerParams(), new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                LogUtils.log("", "", "");
                // The next queued item starts before this type is released, so a queued item of
                // the same type would be skipped.
                loadFirstPending();
                releaseLoadingPool(HighEcpmPositionLoader.this, positionType);
                // Returns at once when the worker cache already holds this type, so a successful
                // load normally ends here.
                scheduleRetry(positionType);
            }

            @Override
            public void onAdFailed(String errorCode) {
                LogUtils.log("", "", "");
                loadFirstPending();
                releaseLoadingPool(HighEcpmPositionLoader.this, positionType);

                // 仅在有可用池时重试
                ArrayList<PositionConfigBean.PositionConfigItem> adConfig = item.getAdConfig();
                ArrayList<PositionConfigBean.PositionConfigItem> bidConfig = item.getBidConfigs();

                // A retry is scheduled only if the item has at least one non-empty ad or bid
                // config list.
                boolean hasAdPool = (adConfig != null && !adConfig.isEmpty()) ||
                        (bidConfig != null && !bidConfig.isEmpty());

                if (hasAdPool) {
                    scheduleRetry(positionType);
                }
            }
        });

        StringDecoder.decode("");
        StringDecoder.decode("");

        scenePoolAdWorker.setAdWorkerLog(StringDecoder.decode("") + adPoolId);
        // The item is removed and its type marked only after the load is started.
        scenePoolAdWorker.loadFillHighEcpmPool(item ,requestStartTime, lastLoadTime);
        pendingItems.remove(item);
        markLoading(positionType);
    }

    /**
     * Loads the one config item whose position type equals adPositionType, going through
     * fetchConfig's cache rules.
     */
    public void loadPosition(String adPositionType) {
        // Nothing happens until PreLoadManager reports that a preload was requested; this also
        // blocks retries that come through here.
        if(!PreLoadManager.getInstance().isPreloadRequested()){
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        StringDecoder.decode("");
        // Only the first matching item is loaded, through loadHighEcpmItem, so pendingItems is not
        // touched.
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                if (data != null && !data.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : data) {
                        if (adPositionType.equals(String.valueOf(item.getAdPositionType()))) {
                            loadHighEcpmItem(HighEcpmPositionLoader.this, item);
                            return;
                        }
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            // A failed config fetch is ignored here, with no retry.
            @Override
            public void onFail(String msg) {
            }
        });
    }

    /**
     * parallelCount caps how many queued items start at once; zero or less starts none.
     */
    public void preloadPositions(int parallelCount) {
        StringDecoder.decode("");
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> data) {
                // The queue becomes the delivered list object itself, replacing any items still
                // queued.
                pendingItems = data;
                loadPendingBatch(parallelCount);
            }
            @Override
            public void onFail(String msg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        });
    }

    /**
     * Requires pendingItems set; it starts the first loads, and later ones are started from the
     * load callbacks.
     */
    private void loadPendingBatch(int parallelCount) {
        if (pendingItems == null || pendingItems.isEmpty()) {
            StringDecoder.decode("");
            return;
        }

        // 清理已加载的配置
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> itemsToRemove = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : pendingItems) {
            String positionType = String.valueOf(item.getAdPositionType());
            // Types already present in the worker cache are removed first, so they are never
            // loaded again.
            if (((AdCacheManager) AdLoaderCache.getWorkerRegistry()).containsCache(positionType)) {
                itemsToRemove.add(item);
            }
        }
        pendingItems.removeAll(itemsToRemove);

        if (pendingItems.isEmpty()) {
            StringDecoder.decode("");
            return;
        }

        // For example, 5 items left and parallelCount 2 give count 2: two loads start and the
        // other three wait for those loads to end.
        int count = Math.min(parallelCount, pendingItems.size());
        for (int i = 0; i < count; i++) {
            // Needed because a skipped item in loadItem may empty the queue earlier than count
            // suggests.
            if (pendingItems.isEmpty()) return;
            loadItem(pendingItems.get(0));
        }
    }

    /**
     * At most one delayed retry per type is pending, and none is scheduled once the type is
     * cached.
     */
    final void scheduleRetry(String positionType) {
        // 防重检查
        if (((AdCacheManager) AdLoaderCache.getWorkerRegistry()).containsCache(positionType)) return;
        if (delayedRetries.contains(positionType)) return;

        // A type's first retry uses count 0.
        if (!retryCounts.containsKey(positionType)) {
            retryCounts.put(positionType, 0);
        }

        // Traced through the formula below, count 0 gives about 30.73 s, cast to 30730 ms; count 1
        // gives 32801 ms; count 10 about 49 s.
        int retryCount = retryCounts.get(positionType);
        // 重试间隔（毫秒）随重试次数按对数增长
        int delayMillis = (int) ((Math.log(0.5615468709932208d * (34 + retryCount)) * 71.45003445257866d - 179.9974132387273d) * 1000.0);
        StringDecoder.decode("");
        StringDecoder.decode("");

        // When it fires the flag is cleared first, and the cache is checked again since a load may
        // have finished during the wait.
        ThreadUtils.runInUIThreadDelayed(() -> {
            delayedRetries.remove(positionType);
            if (((AdCacheManager) AdLoaderCache.getWorkerRegistry()).containsCache(positionType)) return;

            // The count grows only when a retry really runs; the retry goes through loadPosition,
            // so it needs the preload flag and uses loadHighEcpmItem, not the queue.
            updateRetryCount(positionType, retryCount + 1);
            loadPosition(positionType);
        }, delayMillis);

        // Set after posting, and cleared by the runnable when it runs.
        delayedRetries.add(positionType);
    }

    /**
     * Read lock lets several checks run together while marking and releasing take the write lock.
     */
    private boolean isLoading(String positionType) {
        try {
            poolLock.readLock().lock();
            return loadingPoolIds.contains(positionType);
        } finally {
            poolLock.readLock().unlock();
        }
    }

    private void markLoading(String positionType) {
        poolLock.writeLock().lock();
        try {
            loadingPoolIds.add(positionType);
        } finally {
            poolLock.writeLock().unlock();
        }
    }

    /**
     * Static and given the instance explicitly; loadItem's listener calls it so the type can load
     * again.
     */
    static void releaseLoadingPool(HighEcpmPositionLoader instance, String positionType) {
        instance.poolLock.writeLock().lock();
        try {
            instance.loadingPoolIds.remove(positionType);
        } finally {
            instance.poolLock.writeLock().unlock();
        }
    }

    private void updateRetryCount(String positionType, int newCount) {
        retryCounts.put(positionType, newCount);
    }

    /**
     * 立即请求指定广告位配置
     */
    public void requestPosition(String adPositionType) {
        StringDecoder.decode("");
        // Same matching as loadPosition, but with no preload-flag check.
        ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> callback = new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                boolean found = false;
                if (items != null && !items.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : items) {
                        if (adPositionType.equals(String.valueOf(item.getAdPositionType()))) {
                            loadHighEcpmItem(HighEcpmPositionLoader.this, item);
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onFail(String msg) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        };

        // Always asks the controller, skipping fetchConfig's 12-hour check and leaving
        // lastFetchTime unchanged; the listener gets this instance, the callback and the cached
        // config.
        requestStartTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cachedConfig = AdConfigCache.loadHighEcpmConfig();
        AdConfigController.getInstance(SdkBootstrap.getApplication()).requestHighEcpmConfig(new HighEcpmConfigListener(this, callback, cachedConfig));
    }

    /**
     * Starts a load for one item unless its type is already loading; it never reads or changes
     * pendingItems.
     */
    static void loadHighEcpmItem(HighEcpmPositionLoader instance, HighEcpmPositionConfigBean.HighEcpmPositionConfigItem matchedItem) {
        String positionType = String.valueOf(matchedItem.getAdPositionType());
        String adPoolId = matchedItem.getAdPoolId();
        SceneAdRequest scenePoolAdRequest = new SceneAdRequest(adPoolId);

        // The type is marked only after the load starts; the worker gets null params and a
        // SceneAdLoadCallback built from the instance, pool id and type.
        if (!instance.isLoading(positionType)) {
            AdWorker scenePoolAdWorker = new AdWorker(
                    SdkBootstrap.getApplication(),
                    scenePoolAdRequest,
                    null,
                    new SceneAdLoadCallback(instance, adPoolId, positionType));
            StringDecoder.decode("");
            scenePoolAdWorker.loadFillHighEcpmPool(matchedItem, instance.requestStartTime, instance.lastLoadTime);
            instance.markLoading(positionType);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }
}
