package com.xm.ark.base.services;

import android.content.Context;

import com.xm.ark.base.services.base.IModuleService;

/**
 * 广告配置相关的计数
 */
public interface ISdkConfigService extends IModuleService {

    /** 当天广告展示次数 */
    int getAdShowTimes(Context context);

    /** 当天广告点击次数 */
    int getAdClickTimes(Context context);
}
