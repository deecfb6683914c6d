/*
 * Application entry point that runs in every process of the app. attachBaseContext prepares
 * storage, event tracking and routing and starts the Alive and Noya SDK setups. onCreate then
 * starts the Wake and Scene setups, resolves the current process name and hands main-process-only
 * work to MainProcessApplication. Last, it starts WxShowAccessibilityService when that service is
 * enabled but not running.
 */
package com.quavafen.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.base.ext.AppEx
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.LaunchHelper
import com.quavafen.callshow.application.part.SdkInitializer
import com.quavafen.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.tiger.wxshow.service.WxShowAccessibilityService
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.AppSwitch
import com.obraren.tool.utils.RootChecker
import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.router.RouteTable
import unnamed.EventTracker

class ShowApplication : AppEx() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // MMKV must be initialized before any MMKV instance is opened, so this runs first after
        // the base context is attached.
        MMKV.initialize(base)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        EventTracker.init(StringDecoder(""))
        // ARouter needs openLog and openDebug to be called before init, which is why they come
        // ahead of ARouter.init.
        if (AppSwitch.getEnabled()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        RouteTable.register()
        ARouter.init(this)
        SdkInitializer.initSdk(this, SdkType.Alive)
        SdkInitializer.initSdk(this, SdkType.Noya)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCreate() {
        super.onCreate()
        RootChecker.rootCommand = StringDecoder("")
        // reading the field makes LaunchHelper run its static initializer
        val flag = LaunchHelper.FLAG
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        SdkInitializer.initSdk(this, SdkType.Wake)
        SdkInitializer.initSdk(this, SdkType.Scene)
        AppContextHolder().init(this)
        // Example: a process name equal to packageName gets the main-process wrapper, a name such
        // as pkg:remote gets a WebView suffix and no wrapper, and a null or empty name gets
        // neither.
        val curProcessName = AppUtils.getCurProcessName(this)
        val application = if (!TextUtils.isEmpty(curProcessName)) {
            if (curProcessName == packageName) {
                MainProcessApplication(this)
            } else {
                // every other process needs its own WebView data directory
                if (Build.VERSION.SDK_INT >= 28) {
                    WebView.setDataDirectorySuffix(curProcessName)
                }
                null
            }
        } else {
            null
        }
        // Null outside the main process, so the receiver, push and shortcut setup happen in one
        // process only.
        application?.initMainProcess()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // The service is started only when it is enabled in accessibility settings but not found
        // running, so a running instance is not started again.
        if (EventTracker.isAccessibilityEnabled(this, WxShowAccessibilityService::class.java) &&
            !EventTracker.isServiceRunning(
                this,
                WxShowAccessibilityService::class.java.canonicalName
            )
        ) {
            startService(Intent(this, WxShowAccessibilityService::class.java))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
