/*
 * Answers the provider's questions from the BucketConfig passed in, reading it on each call, so
 * later changes to that config show up here. init does nothing. The config must not be null, or
 * the getters that read it throw.
 */
package com.obraren.tool.bucket;

import android.content.Context;

import unnamed.CacheService;

/**
 * BucketSdk 交给 ProviderRouter 的设备 id、统计地址与统计平台的 key, 取自 BucketConfig;
 * 配置里没有 bugly 的 app id, 也没有缓存的设备 id, 为空串
 */
public class BucketCacheService implements CacheService {

    private final BucketConfig config;

    BucketCacheService(BucketConfig config) {
        this.config = config;
    }

    @Override
    public void init(Context context) {
    }

    /** 集成 sdk 没有缓存过设备 id: 由 DeviceIdProvider 按产品 id 生成 */
    @Override
    public String getCachedDeviceId() {
        return "";
    }

    /** 统计的用户属性: 产品 id */
    @Override
    public String getProfileValue() {
        return config.getProductId();
    }

    @Override
    public String getServerUrl() {
        return config.getServiceUrl();
    }

    @Override
    public String getSwitchedServerUrl() {
        // No other address is configured, so this returns the same one as getServerUrl.
        return config.getServiceUrl();
    }

    @Override
    public String getBuglyAppId() {
        return "";
    }

    @Override
    public String getUmengAppKey() {
        return config.getUmengAppKey();
    }

    @Override
    public String getUmengSecret() {
        return config.getUmengPrimarySecret();
    }
}
