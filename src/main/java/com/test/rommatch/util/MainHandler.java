/*
 * Holds one static Handler on the main looper, so any thread can queue Runnables to run on the UI
 * thread, either at once or after a delay.
 */
package com.test.rommatch.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
    private static Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        // A zero delay still queues the Runnable behind pending messages instead of running it
        // inline.
        handler.postDelayed(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
