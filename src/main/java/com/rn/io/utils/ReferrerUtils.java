/*
 * Reports the activity's referrer URI as a launch_referrer event, sending an empty string when
 * Android gives no referrer.
 */
package com.rn.io.utils;

import android.app.Activity;
import android.net.Uri;

/**
 * 记下应用从哪里被打开 (打开它的应用或链接)
 */
public final class ReferrerUtils {

    private ReferrerUtils() {
    }

    public static void trackReferrer(Activity activity) {
        Uri referrer = activity.getReferrer();
        StatUtils.reportWithDuration("launch_referrer", referrer == null ? "" : referrer.toString());
    }
}
