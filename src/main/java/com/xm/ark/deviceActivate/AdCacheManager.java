/*
 * Callback that, when the blacklist-package check reports, passes its stored manager and bean
 * along with the result to DeviceActivateManager.applyActivateBean.
 */
package com.xm.ark.deviceActivate;

/**
 * 设备信息请求 (非放行模式的预判) 的结果在黑名单包检查后生效
 */
final class AdCacheManager implements Callback {
    private final DeviceActivateManager manager;
    private final DeviceActivateBean bean;

    AdCacheManager(DeviceActivateManager manager, DeviceActivateBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onResult(Boolean hasBlackPkg) {
        DeviceActivateManager.applyActivateBean(manager, bean, hasBlackPkg);
    }
}
