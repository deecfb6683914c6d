/*
 * Keeps one persistent counter in a multi-process SharedPreferences file, read and written through
 * the application context held by PermissionManager. Both methods need that context to be set
 * first, through setAppContext, init or reportDeviceInfo; otherwise getSharedPreferences is called
 * on null.
 */
package com.test.rommatch.util;

import android.app.Service;
import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;

/**
 * 用于记录计数
 */
public class LaunchCounter {
    // SharePreference 文件名
    public static final String PREFS_NAME = StringDecoder.decode("");
    // Key：计数
    private static final String KEY_LAUNCH_COUNT;

    static {
        // 其余解码结果未使用
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        KEY_LAUNCH_COUNT = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * 计数 +1
     */
    public static void incrementLaunchCount() {
        // A missing key reads as 0, so the first call stores 1.
        int launchCount = getLaunchCount();
        launchCount++;
        // Uses the same file name and mode as getLaunchCount; apply() updates the in-memory value
        // at once and writes it to disk in the background.
        SharedPreferences.Editor editor = PermissionManager.getInstance().getAppContext().getSharedPreferences(PREFS_NAME, Service.MODE_MULTI_PROCESS).edit();
        editor.putInt(KEY_LAUNCH_COUNT, launchCount);
        editor.apply();
    }

    /**
     * 获取计数
     *
     * @return 当前计数
     */
    public static int getLaunchCount() {
        SharedPreferences prefs = PermissionManager.getInstance().getAppContext().getSharedPreferences(PREFS_NAME, Service.MODE_MULTI_PROCESS);
        // Returns 0 until incrementLaunchCount has written the key.
        return prefs.getInt(KEY_LAUNCH_COUNT, 0);
    }

}
