package com.xm.ark.base.utils.log;

/**
 * SDK 日志开关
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
}
