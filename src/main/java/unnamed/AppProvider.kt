/*
 * Lets the call-show module read the host's debug flag and channel name, and ask the host to start
 * ads or react to visibility changes.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 壳工程提供给来电秀模块的应用信息与广告入口 (CallShowAppProvider 实现, 按路由取得)
 */
interface AppProvider : IProvider {
    fun isDebug(): Boolean

    fun initAds(activity: Activity)

    fun onVisibilityChanged(isShowing: Boolean)

    fun getChannelName(): String

    /** 插屏/激励广告结束 (关闭、出错或未加载) 后回调; 壳工程无需处理时不覆盖 */
    fun onAdFinished(activity: Activity) {}
}
