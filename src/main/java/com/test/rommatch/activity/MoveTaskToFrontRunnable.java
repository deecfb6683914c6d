/*
 * Moves the task with the stored id to the front through ActivityManager, looked up from any
 * Activity. PermissionVivoGuideActivity posts it 500 ms after onCreate on Oppo ROMs.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.app.ActivityManager;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

public final class MoveTaskToFrontRunnable implements Runnable {
    public final Activity activity;
    public final int taskId;

    @Override
    public final void run() {
        Objects.requireNonNull(activity);
        // Any exception, from a failed cast, a null service or a refused move, is swallowed, so
        // the posted callback cannot crash the screen.
        try {
            ActivityManager activityManager = (ActivityManager) activity
                    .getSystemService(StringDecoder.decode(""));
            activityManager.moveTaskToFront(taskId, 0);
        } catch (Exception e) {
            // ignore error
        }
    }

    public MoveTaskToFrontRunnable(Activity activity, int taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }
}
