/*
 * Receives the result of the black-list package check and passes it, together with the manager's
 * deviceActivateBean, to DeviceActivateManager.markActivated.
 */
package com.xm.ark.deviceActivate;

/**
 * 每日激活的结果在黑名单包检查后生效
 */
final class ActivateBlackListCallback implements Callback {
    private final DeviceActivateManager manager;

    ActivateBlackListCallback(DeviceActivateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Boolean hasBlackPkg) {
        // hasBlackPkg is a boxed Boolean and is handed on as received.
        DeviceActivateManager.markActivated(manager, manager.deviceActivateBean, hasBlackPkg);
    }
}
