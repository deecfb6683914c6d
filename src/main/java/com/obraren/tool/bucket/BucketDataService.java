/*
 * Answers the SDK's DataService configuration queries from the BucketConfig it was built with.
 * Product id, channel, service URL, app key and name, ad app id and WeChat credentials are read
 * from that config on every call, so nothing is cached here. The OAID comes from SdkBootstrap
 * instead. BucketSdk.init creates one instance and registers it with ProviderRouter under
 * DataService.class, and consumers reach it through the router.
 */
package com.obraren.tool.bucket;

import android.content.Context;

import com.xm.ark.adcore.core.SdkBootstrap;

import unnamed.DataService;

/**
 * BucketSdk 交给 ProviderRouter 的应用配置服务: 产品、渠道、接口地址与各平台的 key 都取自 BucketConfig;
 * 配置里没有的 (推送平台的 key、穿山甲的开屏与计划 id) 为空串
 */
public class BucketDataService implements DataService {

    private final BucketConfig config;

    /**
     * Package-private, so the instance is created from inside com.obraren.tool.bucket, as
     * BucketSdk.init does.
     */
    BucketDataService(BucketConfig config) {
        this.config = config;
    }

    /**
     * Nothing to set up, because every value is read lazily from config or SdkBootstrap.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getPrdId() {
        return config.getProductId();
    }

    @Override
    public String getDefaultChannel() {
        return config.getUmengChannel();
    }

    @Override
    public boolean isDisableAndroidId() {
        return false;
    }

    /** 调试包连测试环境 (0), 否则正式环境 */
    @Override
    public int getNetMode() {
        // Only 0 or 1 is ever produced: a debug config gives 0 and any other config gives 1.
        return config.isDebug() ? 0 : 1;
    }

    @Override
    public String getTestHost() {
        // The test, release, primary and default hosts all return the same serviceUrl, so the net
        // mode changes no address here.
        return config.getServiceUrl();
    }

    @Override
    public String getReleaseHost() {
        return config.getServiceUrl();
    }

    @Override
    public String getPrimaryHost() {
        return config.getServiceUrl();
    }

    @Override
    public String getDefaultHost() {
        return config.getServiceUrl();
    }

    @Override
    public String getSoftwareId() {
        return config.getAppKey();
    }

    @Override
    public String getSoftwareName() {
        return config.getAppName();
    }

    @Override
    public String getOaid() {
        // Read from SdkBootstrap on each call, so the value is whatever that singleton holds at
        // the time of the query.
        return SdkBootstrap.getInstance().getOaid();
    }

    @Override
    public String getCshadUnitId() {
        return config.getAdAppId();
    }

    @Override
    public String getCshadSplashId() {
        return "";
    }

    @Override
    public String getCshadPlanId() {
        return "";
    }

    @Override
    public String getMiAppId() {
        return "";
    }

    @Override
    public String getMiAppKey() {
        return "";
    }

    @Override
    public String getHeytapAppKey() {
        return "";
    }

    @Override
    public String getHeytapAppSecret() {
        return "";
    }

    @Override
    public String getMeizuAppId() {
        return "";
    }

    @Override
    public String getMeizuAppKey() {
        return "";
    }

    @Override
    public String getWxAppId() {
        return config.getWxAppId();
    }

    @Override
    public String getWxAppSecret() {
        return config.getWxAppSecret();
    }
}
