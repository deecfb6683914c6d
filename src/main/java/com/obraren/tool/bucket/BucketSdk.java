package com.obraren.tool.bucket;

import android.app.Application;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.ActivityLifecycleHandler;

/**
 * 集成 sdk 的入口: 记下 Application 与配置
 */
public final class BucketSdk {

    private BucketSdk() {
    }

    public static void init(Application application, BucketConfig config) {
        AppContextHolder.getInstance().init(application);
        AppContextHolder.getInstance().setConfig(config);
        ActivityLifecycleDispatcher.registerCallback(new ActivityLifecycleHandler());
    }
}
