/*
 * Builds PendingIntents that widget taps use to open a named activity or the app's launch activity
 * in a new task. requestCodeFor picks a request code by widget type. Because FLAG_UPDATE_CURRENT
 * makes matching PendingIntents replace each other's extras, different codes keep the types apart.
 * Each getActivity call is wrapped by the tracking helper's before and after hooks with the same
 * arguments.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class WidgetPendingIntentUtil {

    /**
     * 打开指定Activity的PendingIntent
     */
    static PendingIntent getActivityPendingIntent(Context context, @IntentType String type, String activityPath) {

        Intent componentIntent = new Intent();
        // activityPath is a class name resolved against this context's package.
        ComponentName componentName = new ComponentName(context, activityPath);
        componentIntent.setComponent(componentName);
        componentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 根据不同的类型，区分不同的intent
        int requestCode = requestCodeFor(type);

        PushAutoTrackHelper.hookIntentGetActivity(
                context, requestCode, componentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, componentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,
                context, requestCode, componentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * A type equal to the decoded string gives 2. Any other value, including null, gives 3,
     * because equals is called on the decoded string and not on type.
     */
    private static int requestCodeFor(@IntentType String type) {
        int requestCode;
        if (StringDecoder.decode("").equals(type)) {
            requestCode = 2;
        } else {
            requestCode = 3;
        }
        return requestCode;
    }

    /**
     * 打开应用主页
     */
    static PendingIntent getLaunchPendingIntent(Context context, @IntentType String type) {
        PackageManager pm = context.getPackageManager();
        Intent packageLaunchIntent = pm.getLaunchIntentForPackage(context.getPackageName()); //获取启动Activity
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from outside any
        // existing task.
        packageLaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        packageLaunchIntent.addCategory(StringDecoder.decode(""));

        // 根据不同的类型，区分不同的请求码
        int requestCode = requestCodeFor(type);

        PushAutoTrackHelper.hookIntentGetActivity(
                context, requestCode, packageLaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, packageLaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,
                context, requestCode, packageLaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface IntentType {
        String type3X1 = StringDecoder.decode("");
        String type1X1 = StringDecoder.decode("");
    }
}
