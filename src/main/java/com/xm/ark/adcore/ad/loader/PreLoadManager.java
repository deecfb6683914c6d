/*
 * Singleton that preloads ads in a sliding window and refills the ad pool for a stratify group,
 * keeping one load per cache key at a time. startPreload requests a preload config once;
 * preloadBean then starts up to the bean's adLoadQueueSize loads from its position list, and each
 * load's success or failure callback starts the next config. Cache keys in flight live in
 * loadingPosIds under a read-write lock, which loadFromCache shares; configs whose worker is
 * running sit in pendingConfigs. When cache checking is on and nothing is pending,
 * HighEcpmPositionLoader is asked once to preload more positions.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdLoaderCache;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PreLoadManager {

    private static final String loLog = StringDecoder.decode("");
    /**
     * Cache keys with a load in flight, from both loadConfig and loadFromCache; read and written
     * only while holding lock.
     */
    private final Set<String> loadingPosIds = new HashSet<>();
    /**
     * Configs whose AdWorker was started and has not reported back yet; requestPreload only fires
     * the fallback once this is empty.
     */
    private final List<PreLoadBean.AdConfigBean> pendingConfigs = new CopyOnWriteArrayList<>();
    /**
     * Starts at 3, is overwritten by each bean's adLoadQueueSize, and is also the count passed to
     * HighEcpmPositionLoader.
     */
    private int loadQueueSize = 3;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Set by the first fallback and never cleared in this class, so preloadPositions is called at
     * most once per instance.
     */
    private final AtomicBoolean preloadRequested = new AtomicBoolean(false);
    /**
     * Set on the first startPreload call; nothing in this class clears it, so later calls only
     * take the else branch.
     */
    final AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * The holder class is initialized by the JVM on first getInstance call, giving lazy,
     * thread-safe creation of the single instance.
     */
    private static class SingletonHolder {
        private static final PreLoadManager INSTANCE = new PreLoadManager();
    }

    public static PreLoadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void startPreload() {
        if (loading.compareAndSet(false, true)) {
            AdConfigController adConfigController = AdConfigController.getInstance(SdkBootstrap.getApplication());
            adConfigController.requestPreLoad(new PreLoadRequestListener(this, true));
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * Does nothing until the SDK core is initialized. bean and its positionList must be non-null,
     * since the list is dereferenced directly. An empty list goes straight to the fallback check.
     */
    static void preloadBean(PreLoadManager preLoadManager, PreLoadBean bean, boolean isCacheCheck) {

        // SDK 未初始化时不做预加载
        if (!SdkBootstrap.isCoreInitialized()) {
        } else {
            int queueSize = bean.adLoadQueueSize;
            preLoadManager.loadQueueSize = queueSize;
            StringDecoder.decode("");
            List<PreLoadBean.AdConfigBean> configs = bean.positionList;
            StringDecoder.decode("");
            configs.toString();
            if (configs.isEmpty()) {
                StringDecoder.decode("");
                preLoadManager.requestPreload(isCacheCheck);
            } else {
                // Window size is the queue size capped by the list length: queue size 3 with 5
                // configs gives 3 passes, with 2 configs gives 2.
                int currentQueueSize = preLoadManager.loadQueueSize;
                if (configs.size() < currentQueueSize) {
                    currentQueueSize = configs.size();
                }

                // loadConfig 会把已处理的配置从列表中移除，所以每次都取第一个
                for (int i = 0; i < currentQueueSize; i++) {
                    // A single pass can consume several configs, because skipped ones recurse to
                    // the next, so the list may run out early.
                    if (configs.isEmpty()) {
                        break;
                    }
                    preLoadManager.loadConfig(configs, configs.get(0), isCacheCheck);
                }
            }
        }
    }

    /**
     * Called after every finished load; because the next config is started first, pendingConfigs
     * is only empty when the last load has finished.
     */
    private void requestPreload(boolean isCacheCheck) {
        if (isCacheCheck && pendingConfigs.isEmpty()) {
            // 只触发一次候补加载
            if (preloadRequested.compareAndSet(false, true)) {
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().preloadPositions(loadQueueSize);
            }
        } else if (!isCacheCheck) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    private void loadConfig(List<PreLoadBean.AdConfigBean> configs, PreLoadBean.AdConfigBean config, boolean isCacheCheck) {
        String adPosId = config.adPosId;
        String vAdPosId = config.vAdPosId;
        // The pool and loading set are keyed by vAdPosId when present, else adPosId: vAdPosId "v1"
        // with adPosId "a1" gives "v1"; an empty vAdPosId gives "a1".
        String cacheKey = TextUtils.isEmpty(vAdPosId) ? adPosId : vAdPosId;
        // A config already in the pool or already loading is dropped and the next one is tried, so
        // this call still starts one load if any config remains.
        if (AdLoaderCache.getAdPool().hasLoader(cacheKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            configs.remove(config);
            loadFirstConfig(configs, isCacheCheck);
        } else if (loadingContains(cacheKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            configs.remove(config);
            loadFirstConfig(configs, isCacheCheck);
        } else {
            // The key is marked before the worker starts so other loadConfig or loadFromCache
            // calls for it are skipped.
            addLoadingId(cacheKey);
            SceneAdRequest adRequest = new SceneAdRequest(adPosId);
            // The request always uses adPosId; vAdPosId only picks the cache key and the load
            // method below.
            AdWorker adWorker = new AdWorker(SdkBootstrap.getApplication(), adRequest, new AdWorkerParams(), new AdListenerAdapter() {
                @Override
                public void onAdFailed(String message) {
                    // Release the key and pending entry before chaining, so requestPreload sees
                    // the updated pending list after the next config has been added.
                    super.onAdFailed(message);
                    removeLoadingId(PreLoadManager.this, cacheKey);
                    pendingConfigs.remove(config);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    pendingConfigs.size();
                    StringDecoder.decode("");
                    pendingConfigs.toString();
                    loadFirstConfig(configs, isCacheCheck);
                    requestPreload(isCacheCheck);
                }

                @Override
                public void onAdLoaded() {
                    // Same steps as on failure: a loaded ad and a failed one both advance the
                    // window by one config.
                    super.onAdLoaded();
                    removeLoadingId(PreLoadManager.this, cacheKey);
                    pendingConfigs.remove(config);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    pendingConfigs.size();
                    StringDecoder.decode("");
                    pendingConfigs.toString();
                    loadFirstConfig(configs, isCacheCheck);
                    requestPreload(isCacheCheck);
                }
            });
            // Configs with a vAdPosId use the fill-cache load; others use the push-cache load.
            if (!TextUtils.isEmpty(vAdPosId)) {
                adWorker.loadFillVADPosIdCacheForStartPreLoad();
            } else {
                adWorker.loadPushCacheForStartPreLoad();
            }
            // The config moves from the waiting list to pendingConfigs only after its load has
            // been started.
            configs.remove(config);
            pendingConfigs.add(config);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            pendingConfigs.size();
            StringDecoder.decode("");
            pendingConfigs.toString();
        }
    }

    /**
     * An empty list ends the chain of loads.
     */
    private void loadFirstConfig(List<PreLoadBean.AdConfigBean> configs, boolean isCacheCheck) {
        if (!configs.isEmpty()) {
            loadConfig(configs, configs.get(0), isCacheCheck);
        }
    }

    /**
     * Starts a cache refill for the group's slot. With cache checking, it proceeds only if the
     * slot has no position config, or its config enables cache-empty auto push and every parent is
     * processed; without it, it proceeds directly. A null group returns at once.
     */
    void loadFromCache(AdLoaderStratifyGroup stratifyGroup, boolean isCacheCheck) {
        if (stratifyGroup == null) {
            StringDecoder.decode("");
            return;
        }
        String positionId = stratifyGroup.slotId;
        String cacheKey = stratifyGroup.cacheKey;
        if (isCacheCheck) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            PositionConfigBean positionConfigBean = AdConfigCache.loadPositionConfig(positionId);
            if (positionConfigBean != null) {
                if (!positionConfigBean.isCacheEmptyAutoPush()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Refill waits until all parent groups are processed; returning here leaves the
                // key unmarked, so a later call can still refill.
                if (!stratifyGroup.isAllParentProcessed()) {
                    return;
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // A refill already running for this key, from either path, is not started twice.
        if (loadingContains(cacheKey)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            addLoadingId(cacheKey);
            StringDecoder.decode("");
            StringDecoder.decode("");

            AdWorker adWorker = stratifyGroup.adWorker;
            // The refill worker is built from the group's worker; its listener only releases the
            // key, so refills never touch pendingConfigs or the fallback.
            AdWorker cacheWorker = AdWorker.newCacheAdWorker(adWorker);
            cacheWorker.setAdListener(new AdListenerAdapter() {
                @Override
                public void onAdFailed(String message) {
                    super.onAdFailed(message);
                    removeLoadingId(PreLoadManager.this, cacheKey);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    removeLoadingId(PreLoadManager.this, cacheKey);
                }
            });

            // Four load methods: the worker's vAdPosId mode picks fill-cache or push-cache, and
            // isCacheCheck picks the auto-push variant.
            if (adWorker.isVAdPosIdRequestMode()) {
                if (isCacheCheck) {
                    cacheWorker.loadFillVADPosIdCacheEmptyAutoPush();
                } else {
                    cacheWorker.loadFillVADPosIdCache();
                }
            } else {
                if (isCacheCheck) {
                    cacheWorker.loadPushCacheCheckCacheEmptyAutoPush();
                } else {
                    cacheWorker.loadPushCache();
                }
            }
        }
    }

    /**
     * Write lock so adds never overlap reads from loadingContains or removals from the callbacks.
     */
    private void addLoadingId(String posId) {
        lock.writeLock().lock();
        try {
            loadingPosIds.add(posId);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Static with an explicit manager; the listeners pass PreLoadManager.this.
     */
    static void removeLoadingId(PreLoadManager preLoadManager, String posId) {
        preLoadManager.lock.writeLock().lock();
        try {
            preLoadManager.loadingPosIds.remove(posId);
        } finally {
            preLoadManager.lock.writeLock().unlock();
        }
    }

    /**
     * Read lock lets several lookups run together while excluding adds and removals.
     */
    private boolean loadingContains(String posId) {
        try {
            lock.readLock().lock();
            return loadingPosIds.contains(posId);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * 是否已触发过候补加载
     */
    public boolean isPreloadRequested() {
        return preloadRequested.get();
    }
}
