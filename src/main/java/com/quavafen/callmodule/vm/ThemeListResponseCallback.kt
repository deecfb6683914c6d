/*
 * Turns an encrypted theme-list response into a ThemeData list for the supplied callback: the
 * payload is decrypted with EncodeUtils.decryptByPublic, URL-decoded and parsed by fastjson into
 * ThemeList.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.ArrayList

internal class ThemeListResponseCallback(
    private val callback: (List<ThemeData>) -> Unit
) : IResponse<Any?> {
    override fun onSuccess(data: Any?) {
        val enPhoneStr =  JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(data.toString()), StringDecoder.decode(""))
            , ThemeList::class.java
        )
        // A null parse result and a failed request both give the callback an empty list rather
        // than null.
        if (enPhoneStr!= null) {
            callback.invoke(enPhoneStr.list)
        } else {
            callback.invoke(ArrayList())
        }
    }

    override fun onFailure(errCode: String?, errMsg: String?) {
        // 处理请求失败的情况
        callback.invoke(ArrayList())
    }
}
