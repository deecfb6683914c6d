/*
 * Provides the main widget, whose views come from a registered IWidgetUpdateListener when one is
 * set. Otherwise they come from a layout looked up by name in the host app, falling back to the
 * SDK's own layout. updateViews serves both paths: onUpdate passes each system-supplied id, while
 * refreshAll passes NULL_ID to update every instance through the ComponentName. On enable it sets
 * a stored flag, reports statistics and, when the stored flags allow it, asks AppWidgetUtils to
 * add the EmptyWidget as well; on disable it clears the flag. Every lifecycle event is forwarded
 * to the listener with widget type 1.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;

/**
 * 可通过 IWidgetUpdateListener 提供视图，未设置时使用默认布局
 */
public class NewAppWidget extends AppWidgetProvider {

    public static final String TAG = NewAppWidget.class.getSimpleName();
    /**
     * Sentinel passed by refreshAll meaning no specific widget, which makes updateViews update by
     * ComponentName instead.
     */
    public static final int NULL_ID = -999;
    private static IWidgetUpdateListener updateListener;

    static void refreshAll(Context context) {
        updateViews(context, null, NULL_ID);
    }

    /**
     * A null manager is fetched from the application context; refreshAll relies on this because it
     * passes none.
     */
    private static void updateViews(Context context, AppWidgetManager appWidgetManager, int widgetId) {
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews remoteViews;
        int layout;
        // The listener's views replace the default layout entirely.
        if (updateListener != null) {
            remoteViews = updateListener.onWidgetUpdate(context);
        } else {
            Logger.logWarning(TAG, StringDecoder.decode(""));
            String pkgName = context.getPackageName();
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no resource of that name and type exists in the host
            // package, which selects the SDK fallback below.
            layout = resources.getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""), context.getPackageName());
            if (layout <= 0) {
                layout = R.layout.new_app_widget;
            }
            remoteViews = new RemoteViews(pkgName, layout);
        }

        Logger.logDebug(TAG, StringDecoder.decode("") + widgetId);
        // Example: onUpdate with ids [5, 8] calls this method twice and updates 5 and 8
        // separately, while refreshAll arrives with -999 and updates all instances at once.
        if (widgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        } else {
            ComponentName componentName = new ComponentName(context, NewAppWidget.class);
            appWidgetManager.updateAppWidget(componentName, remoteViews);
        }
    }

    public static void setIWidgetUpdateListener(IWidgetUpdateListener iWidgetUpdateListener) {
        updateListener = iWidgetUpdateListener;
    }

    @Override
    public void onDisabled(Context context) {
        StringDecoder.decode("");
        // The stored flag set in onEnabled is cleared when the last instance is removed.
        WidgetSpUtil.getInstance(context).clearFlag();
        if (updateListener != null) {
            updateListener.onDisable(context, 1);
        }
    }

    @Override
    public void onEnabled(Context context) {
        String tag = TAG;
        StringDecoder.decode("");
        WidgetSpUtil.getInstance(context).setFlagTrue();
        StatisticsManager.getInstance(context).reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        WidgetSpUtil instance = WidgetSpUtil.getInstance(context);
        // The EmptyWidget shortcut is requested only when both isFlagEnabled and readFlag are
        // true. A failure there is printed and does not stop the rest of onEnabled. Otherwise a
        // warning is logged for whichever check failed first.
        if (instance.isFlagEnabled() && instance.readFlag()) {
            try {
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StatisticsManager.getInstance(context).reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (!instance.isFlagEnabled()) {
            Logger.logWarning(tag, StringDecoder.decode(""));
        } else if (!instance.readFlag()) {
            Logger.logWarning(tag, StringDecoder.decode(""));
        }
        if (updateListener != null) {
            updateListener.onEnable(context, 1);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (updateListener != null) {
            updateListener.onReceive(context, intent, 1);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecoder.decode("");
        // Each id is rebuilt separately through updateViews, and the listener then receives the
        // whole array once.
        for (int appWidgetId : appWidgetIds) {
            updateViews(context, appWidgetManager, appWidgetId);
        }

        if (updateListener != null) {
            updateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }

    }

    /**
     * Adds view creation to the lifecycle callbacks; onWidgetUpdate is called on every update,
     * including refreshAll.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback {
        RemoteViews onWidgetUpdate(Context context);
    }
}
