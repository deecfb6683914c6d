/*
 * Adds view building to the widget lifecycle hooks, so one object both receives the callbacks and
 * builds the RemoteViews.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;
import android.widget.RemoteViews;

/**
 * 桌面组件样式生成器：NewAppWidget 刷新时由它生成视图
 */
public interface IWidgetViewGenerator extends IWidgetCallback {

    RemoteViews generateWidgetView(Context context);
}
