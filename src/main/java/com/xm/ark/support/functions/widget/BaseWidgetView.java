/*
 * A base for a widget's view. generateWidgetView inflates the subclass layout into RemoteViews for
 * this package and lets the subclass bind data and clicks. The IWidgetUpdater callbacks are empty,
 * so subclasses override only what they need. Helpers build click PendingIntents through
 * WidgetPendingIntentUtil and trigger a refresh of the widgets.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.StringDecoder;

/**
 * @desc widget模块
 */
public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    @Override
    public RemoteViews generateWidgetView(Context context) {
        // A fresh RemoteViews is built on each call, so bindViews must set every view state;
        // nothing carries over from an earlier view.
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(views);
        return views;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void bindViews(RemoteViews views);

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int appWidgetId) {

    }

    @Override
    public void onEnable(Context context, int appWidgetId) {

    }

    @Override
    public void onDisable(Context context, int appWidgetId) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int appWidgetId) {

    }

    /**
     * 生成点击后启动指定页面的 Pending Intent，之后会将其设置给 Widget View
     */
    protected PendingIntent generateClickPendingIntent(Context context, String targetActivityFullName) {
        // Passes a decoded value together with the target activity's full class name to
        // WidgetPendingIntentUtil.
        return WidgetPendingIntentUtil.getActivityPendingIntent(context,
            StringDecoder.decode(""), targetActivityFullName);
    }

    /**
     * 创建默认点击行为
     */
    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.getLaunchPendingIntent(context,
            StringDecoder.decode(""));
    }

    /**
     * 通知widget数据更新
     */
    protected void notifyWidgetDataChange(Context context) {
        // This is the same NewAppWidget.refreshAll call that AppWidgetUpdateService's timer loop
        // makes.
        NewAppWidget.refreshAll(context);
    }
}
