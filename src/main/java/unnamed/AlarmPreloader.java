/*
 * Gives alarm-triggered preloading one log tag, the class's simple name, and a callback type for
 * it; log always sends messages to LogUtils under that tag.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;

/**
 * 闹钟预加载: AlarmScheduler 的预加载回调与其日志
 */
public final class AlarmPreloader {
    private static final String TAG = AlarmPreloader.class.getSimpleName();

    /** 闹钟到点时预加载全部广告位 */
    public interface PreloadCallback extends AlarmScheduler.AlarmCallback {
    }

    private AlarmPreloader() {
    }

    public static String getTag() {
        return TAG;
    }

    public static void log(String msg) {
        LogUtils.log(TAG, "", msg);
    }
}
