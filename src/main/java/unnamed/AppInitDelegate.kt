/*
 * Declares the start-up hooks an application gives its launcher. They cover handling network and
 * review-status responses, event and device reporting, and setting up the ad SDK, modules and
 * Umeng. Every reference parameter is nullable, so implementations must cope with null
 * applications, contexts and responses. The reviewMode flags let ad SDK and Umeng set-up differ by
 * review state.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.obraren.tool.network.response.IResponse

/**
 * 应用交给 AdSdkLauncher 的各个初始化步骤
 */
interface AppInitDelegate {
    fun onApiResponse(response: IResponse<Any?>?)
    fun onStringEvent(event: String?)
    fun onReportEvent(application: Context?, delaySync: Boolean, event: String?, extra: Boolean, config: IResponse<Any?>?)
    fun reportDevice(context: Context?)
    fun onGroupInfo(application: Application?)
    fun onSyncStatistics()
    fun onReviewResponse(response: IResponse<Any?>?)
    fun onFetchSwitchConfig()
    fun onRequestReviewStatus(application: Context?, config: IResponse<Any?>?)
    fun onApplicationAttached(application: Application?)
    fun initAdSdk(application: Application?, reviewMode: Boolean)
    fun initModules(application: Application?)
    fun initUmeng(application: Application?, reviewMode: Boolean)
    fun registerActivityWatcher(application: Application?)
}
