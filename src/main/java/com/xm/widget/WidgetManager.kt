/*
 * Pins WidgetCall by handing the launcher a broadcast PendingIntent for a private action, and
 * waits for that broadcast with a receiver registered on the Application. The receiver and the
 * Application are held in fields so that unregister can remove them on success, on a refused
 * request or when the observed lifecycle is destroyed. Only one request is tracked at a time: a
 * new call drops the previous receiver before registering its own.
 */
package com.xm.widget

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 请求把来电秀小组件放到桌面 (AppWidgetManager.requestPinAppWidget)。桌面放好后回 onSuccess; 系统不支持时回 onFail。
 * 作为页面的生命周期观察者, 页面销毁时注销等待回执的广播接收器。
 */
class WidgetManager : DefaultLifecycleObserver {

    private var app: Application? = null
    private var pinnedReceiver: BroadcastReceiver? = null

    fun addWidget(app: Application, onSuccess: () -> Unit, onFail: () -> Unit) {
        val manager = AppWidgetManager.getInstance(app)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || !manager.isRequestPinAppWidgetSupported) {
            onFail()
            return
        }
        unregister()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The receiver unregisters itself before calling onSuccess, so a later broadcast
                // with the same action cannot call onSuccess a second time.
                unregister()
                onSuccess()
            }
        }
        app.registerReceiver(receiver, IntentFilter(ACTION_WIDGET_PINNED))
        this.app = app
        pinnedReceiver = receiver
        // 系统在回执里填上小组件 id, 所以回执 PendingIntent 须可变
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
        val callback = PendingIntent.getBroadcast(app, 0, Intent(ACTION_WIDGET_PINNED).setPackage(app.packageName), flags)
        // A false return means the launcher refused the request outright. No broadcast will come,
        // so the receiver is removed at once and onFail is called.
        if (!manager.requestPinAppWidget(ComponentName(app, WidgetCall::class.java), null, callback)) {
            unregister()
            onFail()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unregister()
    }

    private fun unregister() {
        // Nothing is unregistered when no receiver is held, so this can be reached several times,
        // from the receiver, a refused request and onDestroy, without unregistering twice.
        pinnedReceiver?.let { app?.unregisterReceiver(it) }
        pinnedReceiver = null
        app = null
    }

    companion object {
        private const val ACTION_WIDGET_PINNED = "com.xm.widget.PINNED"
    }
}
