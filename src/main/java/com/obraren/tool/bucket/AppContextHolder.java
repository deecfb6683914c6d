/*
 * Gives the rest of the app one place to read the Application and the BucketSdk settings. init
 * stores the Application in a static field, and setConfig stores the config on the single
 * instance. Until each has run, the matching getters return null. Device details are looked up
 * afresh on every call through helper classes instead of being stored here.
 */
package com.obraren.tool.bucket;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.AppUtils;

import java.util.List;
import java.util.UUID;

import unnamed.AndroidIdHelper;
import unnamed.DeviceIdProvider;
import unnamed.DeviceIds;

/**
 * 保存应用的 Application 与 BucketSdk 的配置
 */
public class AppContextHolder {

    public static Application application;

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private BucketConfig config;

    /** 本次进程的会话 id */
    private final String sessionInfo = UUID.randomUUID().toString();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    void setConfig(BucketConfig config) {
        this.config = config;
    }

    /**
     * getApplication, getApp and getContext all return the same static field.
     */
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
        // Null while no config has been set.
        return config != null ? config.getProductId() : null;
    }

    /** 配置里留在最近任务中的界面 (其余界面从最近任务里隐去) */
    public List<Class<?>> getExcludedActivities() {
        return config != null ? config.getAllowActivities() : null;
    }

    /** 桌面图标是否已隐藏: 配置里没有隐藏图标一项 */
    public boolean isHideLogo() {
        return false;
    }

    /** 进入应用时带来的参数: 桌面启动不带参数 */
    public String getEntryParam() {
        return null;
    }

    /** 统计用的用户 id: 未登录, 即设备 id */
    public String getUserId() {
        return getDeviceId();
    }

    public String getAppVersion() {
        return AppUtils.getAppVersionName();
    }

    public String getAndroidId() {
        return AndroidIdHelper.getAndroidId(application);
    }

    public String getDeviceId() {
        return DeviceIdProvider.getDeviceId(application);
    }

    /** Android 10 起应用读不到 IMEI */
    public String getImei() {
        return "";
    }

    public String getOaid() {
        return DeviceIds.getOaid();
    }

    public String getSessionInfo() {
        return sessionInfo;
    }
}
