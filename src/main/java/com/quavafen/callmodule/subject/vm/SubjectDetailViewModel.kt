/*
 * Loads pages of theme entries for one category and publishes them through LiveData, and loads and
 * shows one ad for the screen. getDataList requests page currentPage + 1 in a coroutine on the IO
 * dispatcher, decrypts and parses the reply, stores the server's page number and posts the list.
 * The UI reads the results through getThemeList and getEmptyData. loadAd keeps its AdWorker in a
 * field so that onCleared can destroy it.
 */
package com.quavafen.callmodule.subject.vm

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.function.iap.MemberManager
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdBlockChecker
import unnamed.AdWorkerLoader
import unnamed.WallpaperApi

class SubjectDetailViewModel : ViewModel() {
    /**
     * Holds the last page the server reported, and requests ask for this value plus one. For
     * example, 0 fetches page 1, and a reply with currPage 3 makes the next call fetch page 4.
     */
    private var currentPage = 0

    private var adWorker: AdWorker? = null

    private val themeLive = MutableLiveData<List<ThemeData>>()
    private val themeData: LiveData<List<ThemeData>> = themeLive

    private val emptyLive = MutableLiveData<Boolean>()
    private val emptyData: LiveData<Boolean> = emptyLive

    /**
     * Passing nextPage resets the cursor, so nextPage = 0 reloads from page 1, while the default
     * -1 continues after the last page received. postValue lets the callbacks publish from
     * whatever thread they run on.
     */
    fun getDataList(categoryId: Int, nextPage: Int = -1) {
        if (nextPage != -1) {
            currentPage = nextPage
        }

        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.requestWallpaperList(categoryId, false, getCurrentPage() + 1, 2, 18, 13, object : IResponse<Any?> {
                override fun onSuccess(reponse: Any?) {
                    // A null body and a failure both post an empty list, so observers always get
                    // an update for the request.
                    if (reponse == null) {
                        themeLive.postValue(ArrayList())
                    } else {
                        // The response body is encrypted and URL-encoded
                        val data = URLDecoder.decode(EncodeUtils.decryptByPublic(reponse.toString()), StringDecoder.decode(""))
                        val list = JSON.parseObject(data, ThemeList::class.java)

                        // Taking the server's page keeps the cursor in step even when it differs
                        // from the page asked for.
                        currentPage = list.currPage
                        if (list.list.isEmpty()) {
                            emptyLive.postValue(false)
                        }
                        themeLive.postValue(list.list)
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    themeLive.postValue(ArrayList())
                }
            })
        }
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun loadAd(activity: Activity) {
        if (!adRequested) {
            return
        }
        // The shared flag is cleared before any ad work, so later calls from any instance return
        // at once, even if this load fails.
        adRequested = false

        adWorker?.destroy()
        adWorker = AdWorkerLoader.createAdWorker(activity, SceneAdRequest(StringDecoder.decode("")), null, object : AdListenerAdapter() {
            
            override fun onAdLoaded() {
                // The activity may close while the ad loads, so the ad is shown only while the
                // activity is neither destroyed nor finishing, and never in audit mode.
                adWorker?.takeIf { !AdBlockChecker.isAuditMode() && !activity.isDestroyed && !activity.isFinishing }?.show(activity)
            }
        })
        // The worker is still created for members, but no load is started for them, and onCleared
        // releases it either way.
        if (!MemberManager.isMember()) {
            adWorker?.takeIf { !AdBlockChecker.isAuditMode() }?.load()
        }
    }

    companion object {
        // The ad is requested only once per process
        private var adRequested = true
    }

    fun getThemeList(): LiveData<List<ThemeData>> {
        return themeData
    }

    fun getEmptyData(): LiveData<Boolean> {
        return emptyData
    }
}
