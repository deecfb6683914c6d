package com.xm.ark.deviceActivate.operation;

/**
 * 操作回调
 */
public interface OperationCallback {

    /**
     * @param visible 是否可见
     */
    void onVisibilityChanged(boolean visible);

    /**
     * 操作结束
     */
    void onFinished();
}
