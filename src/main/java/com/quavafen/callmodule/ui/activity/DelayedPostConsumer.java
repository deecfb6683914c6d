/*
 * Runs a fixed Runnable on a Handler after a one-second delay. The Runnable is supplied once, at
 * construction.
 */
package com.quavafen.callmodule.ui.activity;

import android.os.Build;
import android.os.Handler;

import unnamed.ResultConsumer;

public final class DelayedPostConsumer implements ResultConsumer {
    public final Runnable runnable;

    public DelayedPostConsumer(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void accept(Object obj) {
        // The consumer is given an Object, so it must be a Handler; anything else makes this cast
        // throw ClassCastException.
        Handler handler = (Handler) obj;
        // run the task on the given handler after one second
        handler.postDelayed(runnable, 1000L);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
