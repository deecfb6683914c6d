/*
 * Follows the same decrypt, parse, post and cache path as the cache response. It also logs the
 * parsed result as JSON at error level through LogUtils. Only failure clears the view model's
 * loading flag; success leaves it as it is.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

internal class ThemeListLoggingResponse(private val viewModel: ThemeShowViewModel) : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        // toString runs before decryption, so a null payload is handed on as the text "null"
        // rather than throwing here.
        val decodeData = URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode(""))
        val data = JSON.parseObject(decodeData, ThemeList::class.java)
        LogUtils.e(StringDecoder.decode(""), JSON.toJSONString(data))
        if (data != null) {
            if (data.list.isNullOrEmpty()) {
                data.hasNext = false
            } else {
                viewModel.themeListLiveData.postValue(data.list)
                // The list is posted before it is cached. Both steps use the view model's class id
                // and page cursor as they stand when the callback runs.
                ThemeDao.putClassTheme(data.list, viewModel.getClassId(), viewModel.getPageCursor())
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        // Clearing loading on failure lets the view model start another request, while the page
        // cursor stays where it was.
        viewModel.setLoading(false)
        repeat(10) {}
    }

}
