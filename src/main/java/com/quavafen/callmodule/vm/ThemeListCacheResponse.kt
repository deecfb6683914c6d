/*
 * Handles a theme-list page response by decrypting, URL-decoding and parsing the payload as
 * ThemeList. A non-empty list is posted to themeListLiveData and cached through ThemeDao under the
 * current class id and page cursor. Failures are ignored, leaving loading state unchanged.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

internal class ThemeListCacheResponse(private val model: ThemeShowViewModel) : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        val data = JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), StringDecoder.decode("")),
            ThemeList::class.java
        )
        if (data != null) {
            // A null or empty list only clears hasNext on this parsed object, so nothing is posted
            // or cached.
            if (data.list.isNullOrEmpty()) {
                data.hasNext = false
            } else {
                model.themeListLiveData.postValue(data.list)
                // The cursor is read when the callback runs, so it must not move before the
                // response arrives or the list is stored under another page.
                ThemeDao.putClassTheme(data.list, model.getClassId(), model.getPageCursor())
            }
        }
        repeat(10) {}
    }

    override fun onFailure(code: String?, msg: String?) {
        if ("noah" == Build.BRAND && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }
}
