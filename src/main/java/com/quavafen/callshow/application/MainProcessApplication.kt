/*
 * Performs the setup that ShowApplication runs only in the app's main process, through
 * initMainProcess. It points the permission helper at the application context, registers two
 * activity listeners with ActivityLifecycleDispatcher, swaps in a fresh notification-close
 * receiver, starts local push and installs shortcuts. The ActivityLifecycle listener is created
 * lazily and kept in this instance, so its last-stop timestamp survives across activity callbacks.
 */
package com.quavafen.callshow.application

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import callshow.common.function.shortcut.ShortcutManagerHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLaunchWatcher
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.test.rommatch.util.PermissionManager
import com.xm.push.LocalPushManager
import com.xm.push.notify.NotificationCloseReceiver
import com.obraren.tool.utils.MmkvStore
import unnamed.ActivityLifecycleDispatcher
import kotlin.LazyThreadSafetyMode

class MainProcessApplication(application: Application) : ApplicationWrapper(application) {


    /**
     * Synchronized lazy, so one ActivityLifecycle exists per wrapper and is built on first
     * registration.
     */
    private val activityLifecycle: ActivityLifecycle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val lifecycle = ActivityLifecycle()
        for (i in 0 until 10) {
        }
        lifecycle
    }

    fun initMainProcess() {
        PermissionManager.setAppContext(application)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        ActivityLifecycleDispatcher.registerCallback(activityLifecycle)
        ActivityLifecycleDispatcher.registerCallback(ActivityLaunchWatcher())
        val context: Context = application
        // drop a receiver left over from an earlier registration before registering a new one
        if (NotificationCloseReceiver.getReceiver() != null) {
            try {
                context.unregisterReceiver(NotificationCloseReceiver.getReceiver())
                NotificationCloseReceiver.setReceiver(null)
            } catch (e: Exception) {
            }
        }
        // Listens for the CLOSE_NOTIFY action; the new receiver goes into
        // NotificationCloseReceiver's static slot so a later call can find and unregister it.
        val filter = IntentFilter()
        filter.addAction("com.xm.notify.CLOSE_NOTIFY")
        NotificationCloseReceiver.setReceiver(NotificationCloseReceiver())
        context.registerReceiver(NotificationCloseReceiver.getReceiver(), filter)
        LocalPushManager.init(application)
        // The stored flag defaults to true when absent, so push is switched on here only when the
        // key was explicitly saved as false.
        if (!MmkvStore.getBooleanOrDefault(StringDecoder(""), true)) {
            LocalPushManager.setEnabled(application, true)
        }
        ShortcutManagerHelper.initShortcuts(application)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
