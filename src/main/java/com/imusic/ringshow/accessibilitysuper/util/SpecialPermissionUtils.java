/*
 * Both methods return AccessibilityUtil.hasFlowWindowPermission's answer, a fresh check of the
 * overlay permission that is always true before Android 6.0.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;

/**
 * 特殊权限中的悬浮窗一项 (同 AccessibilityUtil 的检查)
 */
public final class SpecialPermissionUtils {

    private SpecialPermissionUtils() {
    }

    public static boolean isFlowWindowGranted(Context context) {
        return AccessibilityUtil.hasFlowWindowPermission(context);
    }

    public static boolean isFlowWindowPermissionGranted(Context context) {
        return AccessibilityUtil.hasFlowWindowPermission(context);
    }
}
