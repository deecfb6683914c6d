/*
 * Answers whether a permission is on, either as a state code from checkPermission or as a yes or
 * no from the write-settings check shared by several aliases. filterPermissions runs every item
 * through checkPermission and keeps those not reported as granted. Every check reads the live
 * system state; nothing is cached.
 */
package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;
import com.test.rommatch.entity.AutoPermission;

import java.util.ArrayList;

/**
 * 读取一项 ROM 权限的状态 (按权限 id: 悬浮窗 1, 通知 2, 系统设置 31; 自启动 3, 锁屏 32, 后台跳转 100 等要读厂商安全中心)。
 * 返回 3 为已开启, 1 为未开启, 0 为无法得知 (厂商安全中心的状态在这里读不到)。
 */
public final class PermissionChecker2 {

    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_DENIED = 1;
    public static final int STATE_GRANTED = 3;

    private PermissionChecker2() {
    }

    public static int checkPermission(Context context, int type, int mode) {
        switch (type) {
            case 1:
                // Before Android 6.0 drawing over other apps needs no runtime grant, so it counts
                // as granted.
                return state(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context));
            case 2:
                return state(NotificationManagerCompat.from(context).areNotificationsEnabled());
            case 31:
                return state(isPermissionGranted(context));
            default:
                return STATE_UNKNOWN;
        }
    }

    /** 修改系统设置 (WRITE_SETTINGS) 是否已开启 */
    public static boolean isPermissionGranted(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    /** 列表里还没开启的权限 (状态读不到的也留下) */
    public static ArrayList<AutoPermission> filterPermissions(ArrayList<AutoPermission> permissions) {
        ArrayList<AutoPermission> result = new ArrayList<>();
        // With no app context available, every item is kept, since none can be shown to be
        // granted.
        Context context = Utils.getApp();
        for (AutoPermission permission : permissions) {
            // For example, ids 1 (granted), 2 (denied) and 100 give 3, 1 and 0, so only the first
            // item is dropped and the other two are returned.
            if (context == null || checkPermission(context, permission.getType(), 2) != STATE_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }

    public static boolean hasSystemSettingPermission(Context context) {
        return isPermissionGranted(context);
    }

    private static int state(boolean granted) {
        return granted ? STATE_GRANTED : STATE_DENIED;
    }

    /** 修改系统设置是否已开启 (假冒厂商权限页与铃声流程的"系统设置"一项) */
    public static boolean hasPermission(Context context) {
        return isPermissionGranted(context);
    }

    /** 特殊权限中的修改系统设置是否已开启 */
    public static boolean isSpecialPermissionGranted(Context context) {
        return isPermissionGranted(context);
    }
}
