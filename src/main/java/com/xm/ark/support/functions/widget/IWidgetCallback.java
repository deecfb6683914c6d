/*
 * Lets a single handler serve several widget providers: every lifecycle call carries the sender's
 * ownId, so events from different providers can be told apart.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面组件的生命周期回调，ownId 为回调来源的组件 (NewAppWidget 为 1，EmptyWidget 为 2)
 */
public interface IWidgetCallback {

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int ownId);

    void onEnable(Context context, int ownId);

    void onDisable(Context context, int ownId);

    void onReceive(Context context, Intent intent, int ownId);
}
