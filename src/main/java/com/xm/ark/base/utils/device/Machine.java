/*
 * Static device queries: identifiers, connectivity, user-agent strings, install time and several
 * global system switches. Each call reads straight from the system or a helper, with no caching.
 * The system ANDROID_ID, IMEI, active-network and web UA lookups catch exceptions and return null,
 * so callers must handle null. The Settings.Global switches treat a missing setting as 0, meaning
 * off.
 */
package com.xm.ark.base.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.webkit.WebSettings;

import com.obraren.tool.utils.DeviceInfo;
import com.xm.ark.base.BaseApplicationProxy;

import unnamed.NetworkTypeHelper;

/**
 * 设备信息: 设备标识、网络状态、UA、开发者选项等
 */
public final class Machine {

    /** 华为分享开关所在的系统设置项 */
    private static final String HW_SHARE_SETTING = "huaweishare_switch";

    private Machine() {
    }

    /** 应用使用的 AndroidId: 存在外部存储中, 卸载重装后不变 */
    public static String getAndroidId(Context context) {
        // Delegates to AndroidIdUtils with the app's package name; unlike the system ANDROID_ID
        // below, exceptions from it are not caught here.
        return AndroidIdUtils.getAndroidId(context, context.getPackageName());
    }

    /** 系统的 ANDROID_ID */
    public static String getDeviceAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getIMEI(Context context) {
        try {
            return DeviceInfo.getImei(context);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkOK(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // False when there is no active network, when it is not connected yet, or when the lookup
        // itself failed.
        return info != null && info.isConnected();
    }

    /** 当前网络类型的名称 */
    public static String buildNetworkState(Context context) {
        return NetworkTypeHelper.getNetworkTypeName();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing ConnectivityManager yields null, the same result as a thrown exception.
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /** WebView 的默认 UA */
    public static String getUserAgentWeb() {
        try {
            // Catches Throwable rather than only Exception, so errors raised while the web
            // settings are being created also yield null.
            return WebSettings.getDefaultUserAgent(BaseApplicationProxy.getContext());
        } catch (Throwable e) {
            return null;
        }
    }

    /** Java 网络栈的 UA */
    public static String getUserAgentHttp() {
        // Returns null when the system property is not set.
        return System.getProperty("http.agent");
    }

    /** 首次安装时间 (毫秒) */
    public static long getInstallTime(Context context) {
        return AppUtils.getUserInstallTime(context);
    }

    public static boolean isOpenDevelopmentSettings(Context context) {
        // Any non-zero value counts as on; an absent setting falls back to 0 and reads as off.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    public static boolean isOpenUsbDebug(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) != 0;
    }

    public static boolean isOpenHwShare(Context context) {
        // Reads a vendor-specific global key, so on devices without it the default 0 gives false.
        return Settings.Global.getInt(context.getContentResolver(), HW_SHARE_SETTING, 0) != 0;
    }
}
