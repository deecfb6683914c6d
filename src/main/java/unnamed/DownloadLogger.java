/*
 * Sends FileDownloader log calls to Android's Log. Each line is tagged "FileDownloader." plus the
 * simple name of the caller's class, and the message is built by FileDownloadUtils.formatString.
 * Warnings and errors are always written; info, debug and verbose are written only while
 * debugEnabled is true.
 */
package unnamed;

import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

/**
 * Utility for logging
 */
public class DownloadLogger {

    /**
     * Global switch read on every call, so setting it changes logging for all callers at once.
     */
    public static boolean debugEnabled = false;

    /**
     * The level check relies on Android's ordering VERBOSE < DEBUG < INFO < WARN < ERROR. A Class
     * argument is named directly and any other object by its runtime class, so static callers can
     * pass Foo.class.
     */
    private static void printLog(int level, Object object, Throwable e, String format, Object... args) {
        if (level >= Log.WARN || debugEnabled) {
            Log.println(level, StringUtils.newBuilder("FileDownloader.").append((object instanceof Class ? (Class<?>) object : object.getClass()).getSimpleName()).toString(), FileDownloadUtils.formatString(format, args));
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    public static void info(Object object, String format, Object... args) {
        printLog(Log.INFO, object, null, format, args);
    }

    public static void debug(Object object, String format, Object... args) {
        printLog(Log.DEBUG, object, null, format, args);
    }

    public static void verbose(Object object, String format, Object... args) {
        printLog(Log.VERBOSE, object, null, format, args);
    }

    /**
     * This is the only entry point that passes a throwable, so it is the only one that prints a
     * stack trace.
     */
    public static void errorWithCause(Object object, Throwable e, String format, Object... args) {
        printLog(Log.ERROR, object, e, format, args);
    }

    public static void error(Object object, String format, Object... args) {
        printLog(Log.ERROR, object, null, format, args);
    }

    public static void warn(Object object, String format, Object... args) {
        printLog(Log.WARN, object, null, format, args);
    }
}
