/*
 * Provides a widget whose only behaviour is a click intent on a fixed layout, and forwards its
 * lifecycle events to an optional IWidgetCallback registered through setWidgetCallback, tagging
 * each forwarded call with widget type 2. The click target is an activity class stored by
 * refreshWidget in a static field: when it is set, clicks open that activity, otherwise they use
 * the launch intent. refreshWidget updates every instance of this provider at once, while onUpdate
 * rebuilds only the ids the system passes. Both go through setClickIntent, so the stored target
 * applies on both paths.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;

/**
 * 需要设置参数 IWidgetCallback（设定一个SDK内部已经写好的小组件，开发者，若想进行控制该小组件，则设置该回调）。
 */
public class EmptyWidget extends AppWidgetProvider {

    /**
     * Activity opened on click; set by refreshWidget and kept for later onUpdate calls, with null
     * meaning the launch intent.
     */
    private static Class<?> targetClass;
    private static IWidgetCallback callback;

    static void refreshWidget(Context context, Class<?> targetClass) {
        EmptyWidget.targetClass = targetClass;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        setClickIntent(context, remoteViews);
        // Updating by ComponentName replaces the views of all placed instances of this provider.
        ComponentName componentName = new ComponentName(context, EmptyWidget.class);
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    private static void setClickIntent(Context context, RemoteViews remoteViews) {
        PendingIntent pendingIntent;
        if (targetClass != null) {
            pendingIntent = WidgetPendingIntentUtil.getActivityPendingIntent(context, StringDecoder.decode(""), targetClass.getCanonicalName());
        } else {
            pendingIntent = WidgetPendingIntentUtil.getLaunchPendingIntent(context, StringDecoder.decode(""));
        }
        remoteViews.setOnClickPendingIntent(R.id.root, pendingIntent);
    }

    public static void setWidgetCallback(IWidgetCallback iWidgetCallback) {
        callback = iWidgetCallback;
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        if (callback != null) {
            callback.onDisable(context, 2);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Two statistics events are reported each time the provider's first instance is enabled.
        StatisticsManager.getInstance(context).reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        StatisticsManager.getInstance(context).reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        if (callback != null) {
            callback.onEnable(context, 2);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (callback != null) {
            callback.onReceive(context, intent, 2);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id gets a fresh RemoteViews with the click intent, so a newly placed widget is
        // clickable even if refreshWidget has never run.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            setClickIntent(context, remoteViews);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

        // The callback runs after the views are updated, once for the whole id array.
        if (callback != null) {
            callback.onUpdate(context, appWidgetManager, appWidgetIds, 2);
        }
    }

}
