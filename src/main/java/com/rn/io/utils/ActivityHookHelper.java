/*
 * Holds only the IntentCallback interface; the private constructor stops anyone from creating an
 * instance.
 */
package com.rn.io.utils;

import android.content.Intent;

/**
 * 页面跳转的各个阶段回调 Intent
 */
public final class ActivityHookHelper {

    private ActivityHookHelper() {
    }

    public interface IntentCallback {
        void onIntentPrepare(Intent intent);

        void onIntentStart(Intent intent);

        void onIntentFinish(Intent intent);
    }
}
