/*
 * Implements the application's init delegate. Most hooks are forwarded to reporting, statistics
 * and group-info helpers. initAdSdk gathers stored switches, the channel, resources and block info
 * into a SceneAdParams, wraps its privacy-policy listener, and starts SdkBootstrap through one of
 * two entry points chosen by review mode. initModules, initUmeng and registerActivityWatcher need
 * a non-null application and pass work to a core provider or to ThreadUtils; UMeng starts three
 * seconds later.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import com.qq.e.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.adcore.core.SdkBootstrap
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.AppSwitch
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.RootChecker
import com.obraren.tool.utils.ThreadUtils
import unnamed.AdBlockChecker
import unnamed.ApiPostRequest
import unnamed.AndroidIdHelper
import unnamed.AppInitDelegate
import unnamed.AppInitProvider
import unnamed.ChannelUtils
import unnamed.ReportManager
import com.elravo.tool.launch.CrashReportInit
import com.elravo.tool.launch.DelegatingCallback
import com.elravo.tool.launch.GroupInfoLoader
import com.elravo.tool.launch.StatisticsSync
import com.elravo.tool.launch.UMengInitTask
import com.rn.io.utils.StatUtils
import com.obraren.tool.router.ProviderRouter

/**
 * 广告 SDK 与渠道特性初始化
 */
class AppAdInitializer : AppInitDelegate {

    /**
     * The ReportManager singleton is touched first, then a prefixed POST request is built and sent
     * with the response callback passed through; onReviewResponse follows the same steps.
     */
    override fun onApiResponse(response: IResponse<Any?>?) {
        ReportManager.getInstance()
        val request = RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
        request.request(response)
    }

    override fun onStringEvent(event: String?) {
    }

    /**
     * Only the flags, event and config reach StatisticsSync; the context argument is not
     * forwarded.
     */
    override fun onReportEvent(application: Context?, delaySync: Boolean, event: String?, extra: Boolean, config: IResponse<Any?>?) {
        StatisticsSync.reportEvent(delaySync, event, extra, config)
    }

    override fun reportDevice(context: Context?) {
        ReportManager.getInstance().reportDeviceInfo(context, null)
    }

    override fun onGroupInfo(application: Application?) {
        GroupInfoLoader.fetchGroupInfo(application)
    }

    override fun onSyncStatistics() {
        StatisticsSync.syncStatistics()
    }

    override fun onReviewResponse(response: IResponse<Any?>?) {
        ReportManager.getInstance()
        val request = RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
        request.request(response)
    }

    override fun onFetchSwitchConfig() {
        StatisticsSync.fetchSwitchConfig()
    }

    override fun onRequestReviewStatus(application: Context?, config: IResponse<Any?>?) {
        StatisticsSync.requestReviewStatus(config)
    }

    override fun onApplicationAttached(application: Application?) {
    }

    override fun initAdSdk(application: Application?, reviewMode: Boolean) {
        val builder = SceneAdParams.builder()
        // SDK debug logging follows a stored DEBUG_LOG switch that is off by default.
        builder.debugLog(MmkvStore.getBooleanOrDefault("DEBUG_LOG", false))
        // Net mode is 1 when the host is not allowed, 0 otherwise.
        builder.netMode(if (!AppSwitch.isAllowedHost()) 1 else 0)
        builder.productId("")
        builder.appKey(StringDecoder.decode(""))
        builder.appToken(StringDecoder.decode(""))
        builder.mediaId("")
        builder.mediaKey("")
        builder.platformAppId(StringDecoder.decode(""))
        builder.channel(ChannelUtils.getChannel(application))
        builder.appVersion(StringDecoder.decode(""))
        builder.appVersionCode(101)
        // A null application leaves appName and packageName null instead of throwing.
        builder.appName(application?.resources?.getString(R.string.app_name))
        builder.blockInfo(AdBlockChecker.getBlockInfo())
        builder.packageName(application?.packageName)
        builder.handler(AdParamsHandler(application))
        builder.requestPermission(false)
        builder.showNotification(true)
        builder.userTag(StringDecoder.decode(""))
        builder.enablePreload(true)
        builder.adEnabled(AppSwitch.getEnabled())
        builder.channelFlag(isChannelBlank(application))
        builder.enableReport(true)
        builder.hostList(arrayListOf(StringDecoder.decode("")))
        val params = builder.build()
        // Review mode picks which of two decoded names is reported with a duration before the SDK
        // starts.
        val configName = if (reviewMode) StringDecoder.decode("") else StringDecoder.decode("")
        StatUtils.reportWithDuration(configName, StringDecoder.decode(""))
        // The Android ID is given to the SDK only when ads are enabled.
        if (AppSwitch.getEnabled()) {
            SdkBootstrap.setAndroidId(AndroidIdHelper.getAndroidId(application))
        }
        // The built listener is replaced by a DelegatingCallback around it. This must happen after
        // build() and before init so the SDK receives the wrapper.
        params.privacyPolicyListener = DelegatingCallback(params.privacyPolicyListener)
        // Review mode uses init, otherwise initWithParams; both get the same params.
        if (reviewMode) {
            SdkBootstrap.init(application, params)
        } else {
            SdkBootstrap.initWithParams(application, params)
        }
        // Log debugging follows the rooted-device check result.
        LogUtils.setDebug(RootChecker.getRooted())
        // Outside review mode a null application throws NullPointerException here, after the SDK
        // has already been started.
        if (!reviewMode) {
            // 非审核模式下 application 不可为空
            application!!
        }
    }

    override fun initModules(application: Application?) {
        // The launch check runs before the null check, so it still runs when application is null,
        // and the call then throws.
        LaunchHelper.runLaunchCheck()
        application!!
        // The provider lookup may return null, in which case no core app init happens.
        val coreProvider = ProviderRouter.getInstance().getProvider(StringDecoder.decode("")) as AppInitProvider?
        coreProvider?.initApp(application)
    }

    override fun initUmeng(application: Application?, reviewMode: Boolean) {
        // Init is deferred by 3000 ms, and application must be non-null when it is scheduled or
        // this throws.
        ThreadUtils.postDelayed(
            UMengInitTask(reviewMode, application!!),
            3000L
        )
    }

    override fun registerActivityWatcher(application: Application?) {
        // Crash-report init is posted through ThreadUtils instead of running inline, and a null
        // application throws before posting.
        ThreadUtils.post(CrashReportInit(application!!))
    }

    /**
     * Returns 1 when the channel equals the decoded comparison string and 0 otherwise, the Int
     * form channelFlag takes.
     */
    private fun isChannelBlank(application: Application?): Int {
        return if (ChannelUtils.getChannel(application) == StringDecoder.decode("")) 1 else 0
    }
}
