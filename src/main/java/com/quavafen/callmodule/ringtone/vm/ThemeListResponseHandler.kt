/*
 * Turns the theme list network response into the theme list of DailySpecialSongViewModel. A
 * failure or a null response posts an empty list. On success the response string is decrypted with
 * EncodeUtils.decryptByPublic, URL-decoded and parsed as ThemeList JSON. The still-encrypted
 * string and the current time are then saved on the view model, and the themes are posted, each
 * with a random ringtoneHot.
 */
package com.quavafen.callmodule.ringtone.vm

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random

class ThemeListResponseHandler(private val viewModel: DailySpecialSongViewModel) : IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {

        // Observers of mutableThemeList still get a result, an empty list, when the request fails.
        viewModel.mutableThemeList.postValue(mutableListOf<ThemeData>())
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onSuccess(reponse: Any?) {

        if (reponse == null) {
            viewModel.mutableThemeList.postValue(mutableListOf<ThemeData>())
        } else {
            // The calls run from the inside out: decrypt, URL-decode, then parse; if any of them
            // throws, nothing is saved and no list is posted.
            val mThemeList = JSON.parseObject(
                URLDecoder.decode(
                    EncodeUtils.decryptByPublic(
                        reponse.toString()
                    ), StringDecoder.decode("")
                ), ThemeList::class.java
            )
            // The encrypted raw string is what gets stored, not the parsed list.
            viewModel.saveEncryptedThemeData(reponse.toString())
            //成功后记录当前时间
            viewModel.saveLastUpdateTime(System.currentTimeMillis())
            viewModel.mutableThemeList
                .postValue(mThemeList.list.map {
                    it.apply {
                        // nextInt(60) returns 0 to 59, so ringtoneHot falls in 30 to 89; apply
                        // changes each ThemeData in place, and map collects the same objects into
                        // a new list.
                        ringtoneHot = Random().nextInt(60) + 30
                    }
                })
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
