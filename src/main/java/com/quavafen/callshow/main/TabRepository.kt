/*
 * Fetches the tab configuration by POST and reports it through two callbacks. TabResponseCallback
 * saves each non-null server list in TabCache as JSON. When the server returns no data, it falls
 * back to that cache. It calls onFailure when neither source yields a list.
 */
package com.quavafen.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.obraren.tool.network.RequestParams
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.AppSwitch
import unnamed.ApiPostRequest

class TabRepository {
    /**
     * The endpoint is the base URL picked by the AppSwitch flag plus a decoded path, and the cast
     * expects createBody to return an ApiPostRequest.
     */
    fun fetchTabs(onSuccess: (List<MainTabBean>?) -> Unit, onFailure: (String) -> Unit) {
        (RequestParams
            .createBody(RequestParams.getBaseUrl(AppSwitch.getEnabled()) + StringDecoder.decode("")) as ApiPostRequest)
            .request(TabResponseCallback(onSuccess, onFailure))
    }

    private class TabResponseCallback(
        private val onSuccess: (List<MainTabBean>?) -> Unit,
        private val onFailure: (String) -> Unit,
    ) : IResponse<List<MainTabBean>?> {
        override fun onSuccess(data: List<MainTabBean>?) {
            val response: List<MainTabBean>? = if (data != null) {
                data as List<MainTabBean>
                TabCache.cachedTabs = JSON.toJSONString(data)
                data
            } else {
                // 没有返回数据时使用本地缓存
                if (!TextUtils.isEmpty(TabCache.cachedTabs)) {
                    JSON.parseArray(TabCache.cachedTabs, MainTabBean::class.java)
                } else null
            }
            // This is null only when the server sent no data and the cache was empty; an empty
            // server list still counts as success.
            if (response != null) {
                onSuccess.invoke(response)
            } else {
                onFailure.invoke(StringDecoder.decode(""))
            }
        }

        override fun onFailure(errorCode: String?, errorMessage: String?) {
            // A network error goes straight to onFailure and skips the cache fallback entirely.
            onFailure.invoke(StringDecoder.decode(""))
        }
    }
}
