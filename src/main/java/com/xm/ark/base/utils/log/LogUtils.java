/*
 * A process-wide volatile debug flag gates info-level logging: setDebug switches it, and log
 * writes the tag, then the subTag and message joined by a space.
 */
package com.xm.ark.base.utils.log;

import android.util.Log;

/**
 * SDK 日志开关与输出
 */
public final class LogUtils {

    private static volatile boolean sDebug;

    private LogUtils() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isLogEnable() {
        return sDebug;
    }

    /** 打开日志时输出一条: 标签, 子标签, 内容 */
    public static void log(String tag, String subTag, String msg) {
        if (sDebug) {
            // E.g. subTag "load" with msg "ok" is logged as "load ok".
            Log.i(tag, subTag + ' ' + msg);
        }
    }
}
