/*
 * Fetches theme lists and category lists through POST requests built by EventTracker, suspending
 * each call until its IResponse callback resumes the coroutine. Theme responses are decrypted with
 * a public key, URL-decoded and parsed into ThemeList. Category responses are parsed directly as a
 * JSON array of CategoryBean. Each kind of request has two methods: one uses a fixed path, and the
 * other picks its path from the AdBlockChecker modes or from WallpaperApi.
 */
package com.quavafen.callmodule.repository

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.RequestParams
import java.net.URLDecoder
import kotlin.coroutines.suspendCoroutine
import unnamed.AdBlockChecker
import unnamed.ApiPostRequest
import unnamed.EventTracker
import unnamed.WallpaperApi

class ThemeDataRepository {
    /**
     * 标准主题请求接口
     */
    suspend fun requestRealPageTheme(requestData: ThemeRequestData): ThemeList? {
        val params = EventTracker.toParams(requestData)

        val postRequest: ApiPostRequest = EventTracker.createRequest(
            RequestParams.withPrefix(
                StringDecoder.decode("")
            ),
            params
        )

        // Suspends until RealPageThemeCallback resumes. A failure resumes with
        // IllegalArgumentException, which reaches the caller because this method has no try/catch.
        return suspendCoroutine<Any?> { continuation ->
            postRequest.request(RealPageThemeCallback(continuation))
        }.let {
            val orDefault =
                EncodeUtils.decryptByPublic(it.toString());

            val decode = URLDecoder.decode(orDefault, StringDecoder.decode(""))

            val themeList = JSON.parseObject(decode, ThemeList::class.java)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return@let themeList
        }
    }

    /**
     * 自动转化请求接口
     */
    suspend fun autoChangeUrlToRequestTheme(requestData: ThemeRequestData): ThemeList? {
        val params = EventTracker.toParams(requestData)

        val postRequest: ApiPostRequest = EventTracker.createRequest(
            RequestParams.withPrefix(
                if (AdBlockChecker.isLocalMode() || AdBlockChecker.isRemoteMode()) {
                    "tool-activity-service/api/lazyWallPaper/new/paper"

                } else {
                    "tool-activity-service/api/lazyWallPaper/new/list"
                }
            ), params
        )

        // Failures here also escape to the caller, unlike in the two category methods, which
        // swallow them.
        return suspendCoroutine<Any?> { continuation ->
            postRequest.request(ThemeCallback(continuation))
        }.let {
            val orDefault =
                EncodeUtils.decryptByPublic(it.toString());
            val decode = URLDecoder.decode(orDefault, StringDecoder.decode(""))

            val themeList = JSON.parseObject(decode, ThemeList::class.java)
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return@let themeList
        }
    }

    /**
     * 标准分类请求接口
     */
    suspend fun requestRealPageCategory(catId: Int): List<CategoryBean> {
        val params = mapOf(StringDecoder.decode("") to catId)
        // Any exception inside the try yields an empty list. This includes the
        // IllegalArgumentException from RealPageCategoryCallback and any JSON parse error, so
        // callers cannot tell a failure from having no categories.
        val categories: List<CategoryBean> = try {
            val postRequest: ApiPostRequest = EventTracker.createRequest(
                RequestParams.withPrefix(
                    StringDecoder.decode("")
                ), params
            )

            suspendCoroutine<Any?> { continuation ->
                postRequest.request(RealPageCategoryCallback(continuation))

            }.let {
                // Unlike the theme responses, the category response is parsed as it is, with no
                // decryption or URL decoding.
                val decode = it.toString();
                JSON.parseArray(decode, CategoryBean::class.java)
            }

        } catch (e: Exception) {
            ArrayList<CategoryBean>()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return categories
    }

    /**
     * 自动转化请求接口
     */
    suspend fun autoChangeUrlToRequestCategory(catId: Int): List<CategoryBean> {
        val params = mapOf(StringDecoder.decode("") to catId)
        val categories: List<CategoryBean> = try {
            val postRequest: ApiPostRequest = EventTracker.createRequest(
                RequestParams.withPrefix(
                    WallpaperApi.categoryUrl
                ), params
            )

            suspendCoroutine<Any?> { continuation ->
                postRequest.request(CategoryCallback(continuation))

            }.let {
                val decode = it.toString();

                return@let JSON.parseArray(decode, CategoryBean::class.java)
            }

        } catch (e: Exception) {
            ArrayList<CategoryBean>()
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return categories
    }
}
