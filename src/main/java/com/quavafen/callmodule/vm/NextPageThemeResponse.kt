/*
 * Handles the response for a following page of themes. The payload is decrypted with
 * EncodeUtils.decryptByPublic, URL-decoded and parsed as ThemeList, and a non-empty list is posted
 * to themeListLiveData. On failure the page cursor is rolled back by one and loading is cleared.
 */
package com.quavafen.callmodule.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

internal class NextPageThemeResponse(private val model: ThemeShowViewModel) : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        val decodeData = URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode(""))
        val data = JSON.parseObject(decodeData, ThemeList::class.java)
        if (data != null) {
            // hasNext comes from the list itself, so a null or empty list marks the end and
            // nothing is posted.
            data.hasNext = !data.list.isNullOrEmpty()
            if (data.hasNext) {
                model.themeListLiveData.postValue(data.list)
            }
        }
        repeat(10) {}
    }

    override fun onFailure(code: String?, msg: String?) {
        // Stepping the cursor back, e.g. from 3 to 2, makes the next request ask for the same page
        // again.
        model.setPageCursor(model.getPageCursor() - 1)
        model.setLoading(false)
        repeat(10) {}
    }

}
