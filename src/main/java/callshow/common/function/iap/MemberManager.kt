/*
 * Caches the user's membership state in memory and opens the membership web page. fetchMemberInfo
 * sends the device's encrypted Android ID to the server, stores the reply, posts a refresh event
 * and then reports the state to its caller. getMemberInfo and isMember only read that cache, so
 * they return null and false until a fetch succeeds. openVipWebPage picks a host, builds the page
 * URL and routes to the shared web activity.
 */
package callshow.common.function.iap

import android.app.Activity
import android.os.Build
import android.os.Bundle
import callshow.common.function.iap.bean.MemberInfo
import callshow.common.function.permission.notification.NotificationHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.xm.ark.adcore.core.SdkBootstrap
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.ProviderRouter
import com.obraren.tool.utils.AesCipher
import com.obraren.tool.utils.AppSwitch
import unnamed.AndroidIdHelper
import unnamed.ApiPostRequest
import unnamed.HostConfig
import unnamed.StringUtils

//维护会员信息保存
object MemberManager {

    private var isMemberFlag = false

    private var memberInfo: MemberInfo? = null

    fun getMemberInfo(): MemberInfo? {
        return memberInfo
    }

    fun getMarkId(): String {
        // The server never gets the raw ID; it gets the ID AES-encrypted with the library's
        // default key, with the "SEC-" prefix added outside the ciphertext.
        return "SEC-" + AesCipher.getInstance().encryptWithDefaultKey(getAndroidId2(), "utf-8")
    }

    /**
     * 获取会员信息
     */
    fun fetchMemberInfo(callBack: (Boolean) -> Unit) {
        //设置UserId
        SdkBootstrap.getInnerBuyService().setUserId(getAndroidId2())
        //获取会员信息
        val request = RequestParams.createBody(RequestParams.withPrefix("tool-flow-service/api/payMember/getPayMemberInfo")) as ApiPostRequest
        request.withParam("markId", getMarkId())
        request.request(object : IResponse<MemberInfo?> {
                override fun onSuccess(data: MemberInfo?) {
                    //设置会员信息
                    memberInfo = data
                    // A null response counts as not a member. The flag is set before the event and
                    // the callback, so both see the new value.
                    isMemberFlag = data?.isMember ?: false
                    //通知更新会员信息
                    EventBusHelper.post("event_refresh_member_info", 0)
                    //回调会员状态
                    callBack.invoke(isMember())
                }

                override fun onFailure(code: String?, msg: String?) {
                    // A failure keeps the earlier cached info and flag, so isMember can still
                    // return true while the caller is told false.
                    callBack.invoke(false)
                }

            })
    }

    /**
     * 打开会员页
     */
    fun openVipWebPage(activity: Activity, entrance: String) {
        // /common/CommonWebActivity
        // 传递参数：url, isShowBack
        val url = if (AppSwitch.getEnabled()) {
            // With the switch on, a non-empty custom host wins; otherwise netMode 0 picks the
            // primary host and any other mode the default host. With the switch off, the default
            // host is used.
            val customHost = HostConfig.getCustomHost()
            if (customHost.isNotEmpty()) {
                val url = StringUtils.concat(customHost, "tool_frontend_service/call/vip")
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                url
            } else {
                val host: String = if (ProviderRouter.getInstance().getDataService()!!.netMode == 0) {
                    ProviderRouter.getInstance().getDataService()!!.getPrimaryHost()
                } else {
                    ProviderRouter.getInstance().getDataService()!!.getDefaultHost()
                }
                val url = StringUtils.appendAll(StringBuilder(), host, "tool_frontend_service/call/vip")
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
                url
            }
        } else {
            // The path is appended directly, so the host string must end with its own slash.
            val url = ProviderRouter.getInstance().getDataService()!!.getDefaultHost() + "tool_frontend_service/call/vip"
            for (i in 0 until 10) {
            }
            url
        }

        val params = arrayOf(
            "url" to "$url?entrance=$entrance",
            "isShowBack" to false
        )
        val bundleParams = Bundle()
        for (pair in params) {
            NotificationHelper.putPair(bundleParams, pair)
        }
        // The page is started for a result with request code 10086, so the calling activity
        // receives the page's result under that code.
        ARouter.getInstance().build("/common/CommonWebActivity")
            .with(bundleParams).navigation(activity, 10086)
    }

    fun getAndroidId2(): String {
        return AndroidIdHelper.getAndroidId(com.blankj.utilcode.util.Utils.getApp())
    }

    /**
     * 是否是会员
     */
    fun isMember(): Boolean {
        return isMemberFlag
    }
}
