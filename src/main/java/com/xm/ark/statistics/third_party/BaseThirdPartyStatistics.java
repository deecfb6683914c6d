/*
 * Base for third-party statistics uploaders; getService looks up the IModuleSceneAdService
 * implementation through ModuleService on every call instead of caching it.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 第三方统计的共同部分: 请求头、产品 id 等取自广告 SDK 主模块
 */
public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {

    protected IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }
}
