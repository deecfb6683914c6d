/*
 * Delays applying a prejudge result until the blacklisted-package check has reported back.
 */
package com.xm.ark.deviceActivate;

/**
 * 预判的结果在黑名单包检查后生效
 */
final class PrejudgeBlackListCallback implements Callback {
    private final DeviceActivateManager manager;
    private final PrejudgeNatureBean bean;

    PrejudgeBlackListCallback(DeviceActivateManager manager, PrejudgeNatureBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onResult(Boolean hasBlackPkg) {
        // The found flag is ignored: the bean is applied whether or not a listed package was
        // found.
        manager.applyPrejudgeBean(bean);
    }
}
