/*
 * Level-gated logging helpers for the crash-report package. A static block builds one
 * LogLevelConfig, copies its level once into logLevel, and each public method asks that config
 * whether its Android log priority passes before building a message.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

import com.quavafen.callshow.StringDecoder;

public final class CrashReportLogger {
    /**
     * Assigned 0 in the static block.
     */
    public static final int NONE;
    private static LogLevelConfig levelConfig;
    /** 当前生效的日志级别 */
    public static final int logLevel;

    static {
        NONE = 0;
        StringDecoder.decode("");
        levelConfig = new LogLevelConfig();
        // A snapshot taken once at class load; later changes to levelConfig.level are not
        // reflected here.
        logLevel = levelConfig.level;
    }

    public static final void info(String tag, String msg, Object object) {
        if (levelConfig.isLoggable(Log.INFO)) {
            buildMessage(tag, object);
        }
    }

    public static final void logError(String tag, String msg, Throwable tr) {
        if (levelConfig.isLoggable(Log.ERROR)) {
            buildMessage(tag, null);
        }
    }

    // Prefixes the message with the caller's class and method when an object is given.
    private static final String buildMessage(String tag, Object object) {
        String msg = StringDecoder.decode("");

        try {
            if (object != null) {
                String cName = object.getClass().getName();
                msg = msg + cName;
                msg = msg + StringDecoder.decode("");
                // Frame 0 is buildMessage and frame 1 the public logging method, so index 2 is
                // that method's caller; a shorter stack throws and is swallowed below.
                msg = msg + (new Exception()).getStackTrace()[2].getMethodName();
                msg = msg + StringDecoder.decode("");
            }

            msg = msg + tag;
        } catch (Exception ignored) {
        }

        return msg;
    }

    public static final void logWarning(String tag, String msg, Object object) {
        // Gated on the same ERROR threshold as logError.
        if (levelConfig.isLoggable(Log.ERROR)) {
            buildMessage(tag, object);
        }
    }

    public static final void debug(String tag, String msg) {
        if (levelConfig.isLoggable(Log.DEBUG)) {
            buildMessage(tag, null);
        }
    }
}
