/*
 * Static wrappers that forward to com.xm.ark.base.utils.thread.ThreadUtils, so callers need no
 * direct dependency on the SDK class.
 */
package com.obraren.tool.utils;

/**
 * 在主线程执行任务 (立即、延时) 与取消尚未执行的任务; 由 SDK 的 ThreadUtils 完成
 */
public final class ThreadUtils {

    private ThreadUtils() {
    }

    public static void post(Runnable task) {
        com.xm.ark.base.utils.thread.ThreadUtils.runInUIThread(task, false);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        com.xm.ark.base.utils.thread.ThreadUtils.runInUIThreadDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        // Only a task still waiting to run can be removed. Pass the same Runnable object that was
        // given to post or postDelayed.
        com.xm.ark.base.utils.thread.ThreadUtils.removeFromUiThread(task);
    }

    /** 已在主线程时直接执行, 否则投递到主线程 */
    public static void runOnMainThread(Runnable task) {
        com.xm.ark.base.utils.thread.ThreadUtils.runInUIThread(task);
    }
}
