/*
 * Moves the task with the stored id to the front through ActivityManager. The activity is used
 * only to look up the system service by a decoded name.
 */
package com.test.rommatch.activity;

import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class MoveOppoTaskToFrontRunnable implements Runnable {
    public final PermissionOppoAutoStartGuideActivity activity;
    public final int taskId;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        try {
            // Any exception, from a failed cast, a null service or a refused call, is swallowed,
            // so the callback cannot crash the app.
            ActivityManager activityManager = (ActivityManager) activity
                    .getSystemService(StringDecoder.decode(""));
            // Flag 0 requests no extra move options.
            activityManager.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
            // ignore error
        }
    }

    public MoveOppoTaskToFrontRunnable(PermissionOppoAutoStartGuideActivity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
