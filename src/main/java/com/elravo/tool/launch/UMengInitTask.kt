/*
 * Runs UMeng setup in one of two modes chosen at construction. With preInit it only
 * pre-initialises with the app key and channel and sets logging; otherwise it fully initialises as
 * a phone device with the secret, then configures sharing and WeChat credentials.
 */
package com.elravo.tool.launch

import android.app.Application
import com.quavafen.callshow.StringDecoder
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.utils.AppSwitch
import unnamed.ChannelUtils

internal class UMengInitTask(private val preInit: Boolean, private val application: Application) : Runnable {
    override fun run() {
        if (preInit) {
            UMConfigure.preInit(application, (ProviderRouter.getInstance().cacheService)!!.umengAppKey, ChannelUtils.getChannel(application))
            UMConfigure.setLogEnabled(AppSwitch.getEnabled())
            return
        }
        // Logging is set before init here so init runs with the flag already applied.
        UMConfigure.setLogEnabled(AppSwitch.getEnabled())
        UMConfigure.init(application,
            (ProviderRouter.getInstance().cacheService)!!.umengAppKey,
            ChannelUtils.getChannel(application),
            UMConfigure.DEVICE_TYPE_PHONE,
            (ProviderRouter.getInstance().cacheService)!!.umengSecret
        )

        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(application).setShareConfig(config)
        // Both dataService lookups use !!, so a missing data service throws before WeChat is
        // configured.
        PlatformConfig.setWeixin(
            (ProviderRouter.getInstance().dataService)!!.wxAppId,
            (ProviderRouter.getInstance().dataService)!!.wxAppSecret
        )
        PlatformConfig.setWXFileProvider(application.packageName + StringDecoder.decode(""))
    }
}
