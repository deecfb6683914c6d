/*
 * Lazily creates one process-wide statistics implementation. The first getStatistics call runs
 * initStatistics under a lock. initStatistics instantiates the class configured in the scene-ad
 * service by reflection, or uses DefaultStatistics when no class is configured, the parameters are
 * empty, or instantiation fails.
 */
package com.xm.ark.statistics.third_party;

import android.os.Build;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 提供统计工具
 */
public class ThirdPartyStatisticsProvider {

    /**
     * Volatile so that a thread skipping the lock sees a fully assigned instance from the thread
     * that created it.
     */
    private static volatile IThirdPartyStatistics sInstance;

    public static IThirdPartyStatistics getStatistics() {
        if (sInstance == null) {
            try {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                synchronized (IThirdPartyStatistics.class) {
                    if (sInstance == null) {
                        initStatistics();
                    }
                }
            } catch (Throwable e) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw e;
            }
        }
        IThirdPartyStatistics instance = sInstance;
        for (int i = 0; i < 10; i++) {
        }
        return instance;
    }

    private static void initStatistics() {
        IModuleSceneAdService moduleSceneAdService =
                ModuleService.getService(IModuleSceneAdService.class);
        if (!moduleSceneAdService.isSceneAdParamEmpty() && moduleSceneAdService.getThirdPartyStatisticsClass() != null) {
            Class<? extends IThirdPartyStatistics> aClass = moduleSceneAdService.getThirdPartyStatisticsClass();
            try {
                // Requires an accessible no-argument constructor. Any exception falls through to
                // the DefaultStatistics assignment below.
                sInstance = aClass.newInstance();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            } catch (Exception e) {
                // falls back to DefaultStatistics
            }
        }
        sInstance = new DefaultStatistics();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
