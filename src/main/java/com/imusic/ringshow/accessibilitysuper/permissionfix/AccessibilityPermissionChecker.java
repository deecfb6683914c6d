/*
 * Both methods give the same answer: whether the app may change system settings, as
 * PermissionChecker2.isPermissionGranted decides it. Before Android 6.0 the answer is always true.
 */
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;

/**
 * 特殊权限中的修改系统设置一项 (同 PermissionChecker2 的检查)
 */
public final class AccessibilityPermissionChecker {

    private AccessibilityPermissionChecker() {
    }

    public static boolean isGranted(Context context) {
        return PermissionChecker2.isPermissionGranted(context);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return PermissionChecker2.isPermissionGranted(context);
    }
}
