/*
 * Serves the daily ad show and click counts through the ISdkConfigService module interface;
 * SdkBootstrap.init registers it with ModuleService alongside the other module services.
 */
package com.xm.ark.adcore.core;

import android.content.Context;

import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.base.BaseModuleService;

/**
 * 广告展示/点击的当日计数
 */
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {

    // TODO: 当日计数由 AdStatsManager 记录, 它进入构建后从那里读取
    @Override
    public int getAdShowTimes(Context context) {
        return 0;
    }

    @Override
    public int getAdClickTimes(Context context) {
        return 0;
    }
}
