/*
 * Fetches the product-to-position id list and builds a fresh productID to positionId map. It swaps
 * that map into ConfigManager.productIdMap under the manager's cacheLock write lock, then persists
 * the same map through AdConfigCache. Readers that take the read lock see either the whole old
 * mapping or the whole new one. A null response or a failure leaves both the in-memory map and the
 * stored cache unchanged.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.HashMap;
import java.util.List;

/**
 * 拉取服务端的产品广告位 id 映射, 存入 ConfigManager 并缓存, 下次启动时先用缓存
 */
final class ProductIdLoaderTask implements Runnable {
    private final ConfigManager configManager;

    ProductIdLoaderTask(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void run() {
        AdConfigController.getInstance(SdkBootstrap.getApplication())
                .fetchProdPosAdIds(new ICommonRequestListener<List<AdProdID2PosAdIDBean>>() {
                    @Override
                    public void onSuccess(List<AdProdID2PosAdIDBean> beans) {
                        if (beans == null) {
                            return;
                        }
                        // The map is built before the lock is taken, so the write lock is held
                        // only for the swap itself.
                        HashMap<String, String> map = new HashMap<>();
                        for (AdProdID2PosAdIDBean bean : beans) {
                            // If a productID appears twice, the later positionId wins.
                            map.put(bean.productID, bean.positionId);
                        }
                        configManager.cacheLock.writeLock().lock();
                        try {
                            configManager.productIdMap.clear();
                            configManager.productIdMap.putAll(map);
                        } finally {
                            configManager.cacheLock.writeLock().unlock();
                        }
                        // The map is saved after the lock is released, so disk work never blocks
                        // readers.
                        AdConfigCache.saveStringMap(map);
                    }

                    @Override
                    public void onFail(String errMsg) {
                    }
                });
    }
}
