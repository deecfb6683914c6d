/*
 * Rechecks the write-settings permission after a fix by asking PermissionChecker2 about id 31. It
 * returns true only when that check reports STATE_GRANTED.
 */
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;

/**
 * 修复后对修改系统设置一项的复查
 */
public final class PermissionFixChecker {

    /** 复查的权限 id: 修改系统设置 */
    public static final int CHECK_CODE = 31;

    private PermissionFixChecker() {
    }

    public static boolean isSystemSettingGranted(Context context) {
        return PermissionChecker2.checkPermission(context, CHECK_CODE, 0) == PermissionChecker2.STATE_GRANTED;
    }
}
