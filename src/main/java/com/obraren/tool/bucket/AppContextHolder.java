package com.obraren.tool.bucket;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用的 Application 与 BucketSdk 的配置
 */
public class AppContextHolder {

    public static Application application;

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private BucketConfig config;

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    void setConfig(BucketConfig config) {
        this.config = config;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public String getProductId() {
        return config != null ? config.getProductId() : null;
    }
}
