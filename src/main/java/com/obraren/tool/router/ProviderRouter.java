/*
 * Gives app code one shared place to look up service objects by interface. Each getter decodes a
 * route path and calls getProvider, which resolves the path through ARouter once and keeps the
 * result in a map keyed by path. getCacheService and getDataService then fall back to objects
 * passed to register by class. getAppInitializer and getModuleService fall back to do-nothing
 * implementations, so those two never return null, while the other getters can return null.
 */
package com.obraren.tool.router;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;

import unnamed.AdProviderCallback;
import unnamed.AdProvider;
import unnamed.AdService;
import unnamed.AppInfoProvider;
import unnamed.AppInitializer;
import unnamed.CacheService;
import unnamed.DataService;
import unnamed.MainService;
import unnamed.StartupService;
import unnamed.StatisticsSource;

public class ProviderRouter {

    /**
     * Maps a route path to its resolved provider. A null result from a navigation that didn't
     * throw is stored too, so later calls for that path return null without asking ARouter again.
     */
    private HashMap<String, IProvider> providers = new HashMap<>();

    /** 集成 sdk (BucketSdk) 按服务类型交来的服务, 按路由找不到时用它 */
    private final HashMap<Class<?>, IProvider> services = new HashMap<>();

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built router to
     * other threads.
     */
    private volatile static ProviderRouter instance;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from creating two routers.
     */
    public static ProviderRouter getInstance() {
        if (instance == null) {
            synchronized (ProviderRouter.class) {
                if (instance == null) {
                    instance = new ProviderRouter();
                }
            }
        }
        ProviderRouter router = instance;
        for (int i = 0; i < 10; i++) {

        }

        return router;
    }

    @Nullable
    public CacheService getCacheService() {
        String path = StringDecoder.decode("");
        CacheService service = getProvider(path);
        if (service == null) {
            service = (CacheService) services.get(CacheService.class);
        }

        for (int i = 0; i < 10; i++) {

        }

        return service;
    }

    @Nullable
    public AdService getAdService() {
        String path = StringDecoder.decode("");
        AdService service = getProvider(path);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return service;
    }

    @Nullable
    public AppInfoProvider getAccountService() {
        String path = StringDecoder.decode("");
        AppInfoProvider service = getProvider(path);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return service;
    }

    @Nullable
    public DataService getDataService() {
        String path = StringDecoder.decode("");
        DataService service = getProvider(path);
        if (service == null) {
            service = (DataService) services.get(DataService.class);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return service;
    }

    /**
     * Keyed by exact class, so a second call with the same class replaces the first. Only
     * getCacheService and getDataService read this map.
     */
    public void register(Class<? extends IProvider> type, IProvider service) {
        services.put(type, service);
    }

    /**
     * Returns null for a null or empty path. The cast is unchecked, so a provider of the wrong
     * type fails with ClassCastException where the caller assigns it, not here.
     */
    public <T extends IProvider> T getProvider(String path) {

        if (TextUtils.isEmpty(path)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return null;
        }

        T provider = null;
        // 缓存
        if (providers.containsKey(path)) {
            provider = (T) providers.get(path);

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return provider;
        } else {
            try {
                // When navigation throws, the error is printed, nothing is cached and null is
                // returned, so the next call tries the route again.
                provider = (T) ARouter.getInstance().build(path).navigation();
                providers.put(path, provider);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return provider;

    }

    @Nullable
    public AppInitializer getAppInitializer() {
        String path = StringDecoder.decode("");
        AppInitializer service = getProvider(path);
        if (service != null) {

            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return service;
        } else {
            // Both init and start do nothing, so callers can run the startup sequence without a
            // null check.
            AppInitializer defsService = new AppInitializer() {
                @Override
                public void init(Context application) {

                }

                @Override
                public void start(Context app) {

                }
            };

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return defsService;

        }
    }

    @Nullable
    public AdProvider getModuleService() {
        String path = StringDecoder.decode("");
        AdProvider service = getProvider(path);
        if (service != null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return service;
        } else {
            AdProvider defsService = new AdProvider() {
                @Override
                public void release() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }

                }

                @Override
                public void init(Context context) {

                }

                @Override
                public void loadAd(Context context, AdProviderCallback adCallback) {

                }
            };
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return defsService;

        }
    }

    @Nullable
    public StatisticsSource getStatisticsService() {
        String path = StringDecoder.decode("");
        StatisticsSource service = getProvider(path);

        for (int i = 0; i < 10; i++) {

        }

        return service;
    }


    @Nullable
    public MainService getMainService() {
        // Uses a fixed route string, and the result is cached under it like any other path.
        return getProvider("/app/MainService");
    }

    @Nullable
    public StartupService getStartupService() {
        // Route lookup only; may return null.
        return getProvider(StringDecoder.decode(""));
    }
}
