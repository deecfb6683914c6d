/*
 * Each update builds one RemoteViews that shows the widget's title and, on a tap, opens the app
 * through ShortcutHelper with a ShortcutParcel carrying the widget's ShortcutType, title and jump
 * path. The three concrete widgets differ only in those constructor values, and an empty jumpPath
 * is passed to the parcel unchanged.
 */
package com.xm.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.durab.gtsparts.R

/**
 * 桌面小组件的共同处: 每次更新写上组件名, 点击以本组件的入口 (ShortcutParcel, 如快捷入口一样) 打开启动页
 */
abstract class EntryWidget(
    private val type: ShortcutType,
    private val title: String,
    private val jumpPath: String = ""
) : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val intent = ShortcutHelper.createIntent(context, ShortcutParcel(type, title, jumpPath, ""))
        // The enum ordinal is used as the request code, so each widget type keeps its own
        // PendingIntent. If two types shared a code, FLAG_UPDATE_CURRENT would overwrite one
        // type's extras with the other's.
        val click = PendingIntent.getActivity(
            context, type.ordinal, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val views = RemoteViews(context.packageName, R.layout.widget_entry)
        views.setTextViewText(R.id.widget_title, title)
        views.setOnClickPendingIntent(R.id.widget_root, click)
        // A single call applies the same views to every placed instance of this provider.
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }
}

/** 1x1 小组件: 打开应用首页 */
class Widget1x1 : EntryWidget(ShortcutType.WIDGET_SMALL, "来电秀")

/** 来电秀小组件: 打开应用首页设置来电秀 */
class WidgetCall : EntryWidget(ShortcutType.WIDGET_MEDIUM, "设置来电秀")

/** 功能小组件: 打开一键修复 */
class WidgetFunction : EntryWidget(ShortcutType.WIDGET_LARGE, "一键修复", "/callshow/FixToolActivity")
