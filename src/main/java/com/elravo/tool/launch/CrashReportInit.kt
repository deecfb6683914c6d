/*
 * Runs Bugly crash-report setup: a UserStrategy gets the channel and Build.MODEL, then
 * initCrashReport uses the cached app id and AppSwitch's flag as its debug switch.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.tencent.bugly.crashreport.CrashReport
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.utils.AppSwitch
import com.obraren.tool.utils.DeviceInfo
import unnamed.ChannelUtils

internal class CrashReportInit(private val application: Application) : Runnable{
    override fun run() {
        val strategy = CrashReport.UserStrategy(application)
        strategy.appChannel = ChannelUtils.getChannel(application)
        DeviceInfo.getDeviceModel()
        strategy.deviceModel = Build.MODEL
        // Throws NullPointerException if the router has no cache service yet.
        CrashReport.initCrashReport(application,
            (ProviderRouter.getInstance().cacheService)!!.buglyAppId,
            AppSwitch.getEnabled(),
            strategy
        )
    }
}
