/*
 * Fetches group info with a query request and hands the result to the ad SDK manager. Matching
 * entries are stored as JSON, and initAfterGroup runs on both success and failure, so ad setup
 * continues whether or not the request works.
 */
package com.elravo.tool.launch

import android.app.Application
import android.os.Build
import com.android.model.bean.GroupInfoBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import unnamed.AdSdkLauncher
import unnamed.ApiPostRequest
import unnamed.ReportManager

object GroupInfoLoader {
    /**
     * 拉取分组信息
     */
    fun fetchGroupInfo(application: Application?) {
        ReportManager.getInstance()
        val postRequest = RequestParams.createQuery(RequestParams.withPrefix(StringDecoder.decode(""))) as ApiPostRequest
        postRequest.request(object : IResponse<List<GroupInfoBean>?> {
            override fun onSuccess(data: List<GroupInfoBean>?) {
                // A null list is treated as empty; each bean whose desc equals the decoded name,
                // ignoring case, is saved, so several matches mean several saves.
                for (bean in data.orEmpty()) {
                    if (bean.desc.equals(StringDecoder.decode(""), ignoreCase = true)) {
                        AdSdkLauncher.getManager().saveGroupInfo(bean.toJSONString())
                    }
                }

                AdSdkLauncher.getManager().initAfterGroup(application)
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onFailure(code: String, msg: String) {
                // Failure still triggers the post-group initialisation, just without any group
                // info saved by this call.
                AdSdkLauncher.getManager().initAfterGroup(application)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
