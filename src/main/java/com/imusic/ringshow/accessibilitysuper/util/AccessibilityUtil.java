/*
 * Every method returns the same answer: whether PermissionChecker2's state for id 1 equals
 * STATE_GRANTED. The check runs afresh on each call, and before Android 6.0 it is always true.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;

/**
 * 悬浮窗 (在其他应用上层显示) 权限的状态; 各页面以不同的名字调用同一项检查
 */
public final class AccessibilityUtil {

    private AccessibilityUtil() {
    }

    public static boolean hasFlowWindowPermission(Context context) {
        // Only STATE_GRANTED counts; STATE_DENIED gives false.
        return PermissionChecker2.checkPermission(context, 1, 0) == PermissionChecker2.STATE_GRANTED;
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return hasFlowWindowPermission(context);
    }

    public static boolean isFlowWindowGranted(Context context) {
        return hasFlowWindowPermission(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return hasFlowWindowPermission(context);
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return hasFlowWindowPermission(context);
    }

    public static boolean isServiceEnabled(Context context) {
        return hasFlowWindowPermission(context);
    }
}
