/*
 * An implementation is given its view through bindView and is then driven by the fix flow's calls.
 * setCloseListener hands it a listener to call when the user closes that UI.
 */
package com.imusic.ringshow.accessibilitysuper.ui;

import android.view.View;

import unnamed.PermissionItem;

/**
 * 自动修复 (无障碍) 过程的界面回调: 开始, 每项权限的开始与结果, 进度, 停止, 结束
 */
public interface PermissionFixCallback {

    void bindView(View view);

    void onFixStarted();

    void onPermissionStart(PermissionItem permissionItem);

    void onPermissionResult(PermissionItem permissionItem, boolean granted, int index);

    void onFixProgress(int progress);

    void onFixStopped(int reason);

    void onFixFinished(boolean allGranted);

    void setCloseListener(CloseListener closeListener);

    interface CloseListener {
        void onClose();
    }

    interface ResultListener {
    }
}
