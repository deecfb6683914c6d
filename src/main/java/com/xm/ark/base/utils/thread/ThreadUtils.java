/*
 * Posts tasks to the main thread through one Handler on the main looper, and to a single
 * background HandlerThread that is created lazily on first use. Work-thread tasks therefore run
 * one at a time in the order they were posted. removeFromUiThread cancels only tasks posted to the
 * main handler, not work-thread ones.
 */
package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程与全局工作线程上的任务投递
 */
public final class ThreadUtils {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    private static volatile Handler sWorkHandler;

    private ThreadUtils() {
    }

    /** 已在主线程时直接执行, 否则投递到主线程 */
    public static void runInUIThread(Runnable task) {
        runInUIThread(task, true);
    }

    /** runNowIfMainThread 为 false 时总是投递到主线程队列 */
    public static void runInUIThread(Runnable task, boolean runNowIfMainThread) {
        // Comparing loopers tells whether the caller is on the main thread; running inline there
        // keeps the task in step with the caller's code, while posting defers it until already
        // queued messages have run.
        if (runNowIfMainThread && Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            UI_HANDLER.post(task);
        }
    }

    public static void runInUIThreadDelayed(Runnable task, long delayMillis) {
        UI_HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeFromUiThread(Runnable task) {
        UI_HANDLER.removeCallbacks(task);
    }

    public static void runInGlobalWorkThread(Runnable task) {
        getWorkHandler().post(task);
    }

    public static void runInGlobalWorkThreadDelay(Runnable task, long delayMillis) {
        getWorkHandler().postDelayed(task, delayMillis);
    }

    private static Handler getWorkHandler() {
        // Double-checked locking on the volatile field makes sure only one HandlerThread is
        // started, even if several threads call this at once.
        if (sWorkHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sWorkHandler == null) {
                    HandlerThread thread = new HandlerThread(ThreadUtils.class.getSimpleName());
                    // The thread must be started before getLooper, which waits until its looper is
                    // ready.
                    thread.start();
                    sWorkHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sWorkHandler;
    }
}
