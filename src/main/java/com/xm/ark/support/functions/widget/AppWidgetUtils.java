/*
 * Asks the launcher to pin an app widget to the home screen. This only happens on Android 8.0 (API
 * 26) and later, and only when the launcher supports pin requests; otherwise nothing is requested.
 * The PendingIntent passed along is a broadcast to the widget provider class, which the system
 * fires when the user accepts the pin.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

public class AppWidgetUtils {

    /**
     * Uses NewAppWidget as the widget provider.
     */
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * launcherClass names the widget provider component both for the pin request and for the
     * success broadcast.
     */
    public static void addAppWidgetShortCuts(Context context, Class launcherClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName componentName = new ComponentName(context, launcherClass);
            Bundle bundle = new Bundle();
            if (mAppWidgetManager != null && mAppWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedShortcutCallbackIntent = new Intent(context, launcherClass);
                // The two PushAutoTrackHelper calls surround getBroadcast with the same arguments
                // so the tracker sees the intent before and after the PendingIntent is made.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent successCallback = PendingIntent.getBroadcast(context,
                        /* request code */ 0, pinnedShortcutCallbackIntent, /* flags */ PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context,
                        /* request code */ 0, pinnedShortcutCallbackIntent, /* flags */ PendingIntent.FLAG_UPDATE_CURRENT);

                // The empty bundle sends no extra options with the pin request.
                mAppWidgetManager.requestPinAppWidget(componentName, bundle, successCallback);
            } else {
                StringDecoder.decode("");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
