/*
 * Wires the SDK at startup. It first stores the Application and then the config in
 * AppContextHolder. It then registers BucketDataService and BucketCacheService with ProviderRouter
 * under their interface types, and installs an ActivityLifecycleHandler as the activity lifecycle
 * callback. Run it before any code asks the router for DataService or CacheService, because they
 * are only registered here.
 */
package com.obraren.tool.bucket;

import android.app.Application;

import com.obraren.tool.router.ProviderRouter;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.ActivityLifecycleHandler;
import unnamed.CacheService;
import unnamed.DataService;

/**
 * 集成 sdk 的入口: 记下 Application 与配置
 */
public final class BucketSdk {

    private BucketSdk() {
    }

    public static void init(Application application, BucketConfig config) {
        AppContextHolder.getInstance().init(application);
        AppContextHolder.getInstance().setConfig(config);
        ProviderRouter.getInstance().register(DataService.class, new BucketDataService(config));
        ProviderRouter.getInstance().register(CacheService.class, new BucketCacheService(config));
        ActivityLifecycleDispatcher.registerCallback(new ActivityLifecycleHandler());
    }
}
