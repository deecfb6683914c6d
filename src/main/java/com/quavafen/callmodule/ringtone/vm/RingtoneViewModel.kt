/*
 * Holds the ringtone screen's state. It fetches the categories and paged video-ringtone lists on
 * the IO dispatcher and publishes them through read-only LiveData, posting an empty list when a
 * request fails. To set a ringtone, downloadRingtone downloads the video, copies it to a path
 * keyed by song name and hands it to saveRingtone. Each outcome is posted to settingState with the
 * item position, so the UI can match it to a row. showRewardAd can gate that action behind a
 * rewarded video: it calls onDone when the ad closes or fails, or at once when ads are off. The ad
 * workers and the tip view are kept in fields so onCleared can release them.
 */
package com.quavafen.callmodule.ringtone.vm

import kotlinx.coroutines.delay
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application

import androidx.annotation.WorkerThread
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import callshow.common.function.iap.MemberManager
import callshow.common.util.FileTransferUtil
import callshow.common.view.RewardVideoAdTipView

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse

import java.net.URLDecoder
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdWorkerLoader
import unnamed.SensorsEventReporter
import unnamed.EventTracker
import unnamed.FileUtils2
import unnamed.PreferenceStore
import unnamed.StoragePaths
import unnamed.WallpaperApi

class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    /** 当前铃声列表页码 */
    var currentPage = 1
        /**
         * Only this class changes it: loadRingtoneItems may reset it from its page argument, and
         * each successful response moves it to the server's page plus one.
         */
        private set

    private val repository = CallShowRepository()

    private val mutableCategories = MutableLiveData<List<CategoryBean>>()

    val categories: LiveData<List<CategoryBean>>
        get() = mutableCategories
    /** 铃声列表数据 */
    private val mutableThemes = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>>
        get() = mutableThemes
    // 内部使用 MutableLiveData 写入设置结果
    private val mutableSettingState = MutableLiveData<RingtoneSettingState>()
    // 通过自定义 getter 对外只暴露只读的 LiveData
    val settingState: LiveData<RingtoneSettingState>
        get() = mutableSettingState
    // 设置铃声前的激励视频广告
    private var settingAdWorker: AdWorker? = null
    /** 激励视频展示后加载的插屏广告 */
    private var insertAdWorker: AdWorker? = null
    /**
     * Suppressed because the view holds an Activity; the field is nulled when the ad closes and
     * again in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null

    /**
     * Picks one of two decoded labels by membership status; both ringtone-setting reports send it
     * as a property.
     */
    private fun getPlaySource(): String =
        StringDecoder.decode(if (MemberManager.isMember()) "" else "")

    /**
     * 铃声设置上报
     */
    private fun trackRingtoneSet(data: ThemeData) {
        // Called on every failure path of downloading and saving; it sends one event with the song
        // name and play source as paired properties.
        SensorsEventReporter.report(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to data.songName,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to getPlaySource()
        )
    }

    /** 加载视频铃声列表 */
    fun loadRingtoneItems(categoryId: Int, page: Int = -1) {
        // -1 keeps the stored page. For example, loadRingtoneItems(7, 1) requests page 1, and if
        // the response reports currPage 1, a later loadRingtoneItems(7) requests page 2.
        if (page != -1) currentPage = page
        viewModelScope.launch(Dispatchers.IO) {
            WallpaperApi.requestWallpaperList(
                categoryId,
                false,
                currentPage,
                5,
                18,
                12,
                object : IResponse<Any> {
                    override fun onFailure(code: String?, msg: String?) {
                        // Failure and empty results both post an empty list, so observers cannot
                        // tell them apart from the value alone.
                        mutableThemes.postValue(arrayListOf())
                    }

                    override fun onSuccess(reponse: Any?) {
                        if (reponse == null) {
                            mutableThemes.postValue(arrayListOf())
                            return
                        }
                        // The body is decrypted with a public key, URL-decoded using a decoded
                        // encoding name, then parsed into a ThemeList.
                        val list = JSON.parseObject(
                            URLDecoder.decode(
                                EncodeUtils.decryptByPublic(reponse.toString()),
                                StringDecoder.decode("")
                            ), ThemeList::class.java
                        )
                        // Taken from the response rather than from the requested page, so the
                        // server's page number drives the next request.
                        currentPage = list.currPage + 1
                        if (list.list.isNotEmpty()) {
                            mutableThemes.postValue(list.list.map { theme ->
                                theme.apply {
                                    // Gives each item a random hotness from 30 to 89: nextInt(60)
                                    // yields 0 to 59, and 30 is added. apply changes the same
                                    // objects that map returns.
                                    theme.ringtoneHot = Random().nextInt(60) + 30
                                }
                            })
                        } else {
                            mutableThemes.postValue(arrayListOf())
                        }
                    }
                })
        }
    }

    /** 下载铃声视频并设置为铃声 */
    fun downloadRingtone(position: Int, data: ThemeData) =
        viewModelScope.launch(Dispatchers.IO) {
            // The video is first downloaded to a path keyed by the item id. The collector handles
            // each emitted file, and null means no file was produced.
            repository.downThemeVideo(
                data.videoUrl, StoragePaths.getExternalDirFilePath(data.id)
            ).collect { file ->
                if (file != null) {
                    val target = StoragePaths.getExternalFilePath(data.songName)
                    // Clears any earlier file at the song-name path before the copy writes there.
                    FileUtils2.deleteRecursive(target)
                    // Copies from the id-keyed download path, not from the emitted file object,
                    // into the song-name path.
                    if (FileTransferUtil.transferFile(
                            StoragePaths.getExternalDirFilePath(data.id), target, ""
                        )
                    ) {
                        // Runs on the IO coroutine, which matches saveRingtone's worker-thread
                        // annotation.
                        saveRingtone(position, target, data)
                    } else {
                        trackRingtoneSet(data)
                        mutableSettingState.postValue(
                            RingtoneSettingState(false, StringDecoder.decode(""), position)
                        )
                    }
                } else {
                    trackRingtoneSet(data)
                    mutableSettingState.postValue(
                        RingtoneSettingState(false, StringDecoder.decode(""), position)
                    )
                }
            }
        }

    /**
     * 展示激励视频：完成后回调 [onDone]。
     */
    fun showRewardAd(activity: Activity, onDone: () -> Unit) {
        // With ads off, the action goes ahead at once and no worker is created.
        if (!EventTracker.isAdOpen()) {
            onDone()
            return
        }
        // Creating the worker only registers the listener. Loading starts at the end of this
        // method, and the listener shows the ad once it has loaded.
        settingAdWorker = AdWorkerLoader.createAdWorker(
            getApplication(),
            SceneAdRequest(StringDecoder.decode("")), null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // 加载成功后立即显示广告
                    settingAdWorker?.let {
                        // The activity may have been destroyed or finished while the ad loaded, so
                        // it is checked before showing.
                        if (EventTracker.isAdOpen() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    // 激励视频展示后加载插屏广告
                    viewModelScope.launch(Dispatchers.Main) {
                        insertAdWorker = AdWorkerLoader.createAdWorker(
                            getApplication(),
                            SceneAdRequest(StringDecoder.decode("")), null,
                            object : AdListenerAdapter() {
                                override fun onAdLoaded() {
                                    insertAdWorker?.let {
                                        val topActivity = ActivityUtils.getTopActivity()
                                        if (EventTracker.isAdOpen() && topActivity != null && !topActivity.isDestroyed && !topActivity.isFinishing) {
                                            it.show(topActivity)
                                        }
                                    }
                                }
                            })
                        // 延迟10秒后加载插屏广告
                        delay(10000L)
                        // After waiting 10000 ms, the interstitial is loaded if ads are still on.
                        // Its listener then shows it on whatever activity is on top, because the
                        // original one may be gone.
                        insertAdWorker?.let {
                            if (EventTracker.isAdOpen()) {
                                it.load()
                            }
                        }
                    }
                    // The tip is shown on the current top activity while the reward video plays,
                    // and it is dismissed in onAdClosed.
                    adTipView =
                        RewardVideoAdTipView(ActivityUtils.getTopActivity(), null, 2)
                            .apply { showTip(StringDecoder.decode(""), false) }
                }

                override fun onAdClosed() {
                    // Closing, a load failure and either show failure all end in onDone, so the
                    // caller continues in every outcome this listener reports.
                    onDone()
                    adTipView?.dismiss()
                    adTipView = null
                }

                override fun onAdFailed(msg: String?) {
                    // 加载失败直接回调
                    onDone()
                }

                override fun onAdShowFailed() {
                    onDone()
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    onDone()
                }
            })

        // Loaded after the assignment, so the onAdLoaded callback finds settingAdWorker already
        // set.
        settingAdWorker?.let {
            if (EventTracker.isAdOpen()) {
                it.load()
            }
        }
    }

    @WorkerThread
    fun saveRingtone(position: Int, filePath: String, data: ThemeData) {
        // Applies the file at filePath as the system ringtone. On success it reports the event,
        // posts a success state with an empty message and stores the video URL.
        if (SystemUtil.setRingtoneFromFile(getApplication(), filePath)) {
            // 铃声设置成功上报
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to data.songName,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to getPlaySource()
            )
            mutableSettingState.postValue(RingtoneSettingState(true, "", position))
            // Stored only after the success state has been posted.
            PreferenceStore.save(data.videoUrl)
        } else {
            trackRingtoneSet(data)
            mutableSettingState.postValue(
                RingtoneSettingState(
                    false,
                    StringDecoder.decode(""),
                    position
                )
            )
        }
    }

    /**
     * 加载铃声分类列表
     */
    fun loadRingtoneCategories() {
        viewModelScope.launch(Dispatchers.IO) {
            // The category list comes from the detail request with argument 12. It is parsed as a
            // plain JSON array without decryption, unlike the item list.
            WallpaperApi.requestWallpaperDetail(
                12,
                object : IResponse<Any> {
                    override fun onFailure(code: String?, msg: String?) {
                        mutableCategories.postValue(arrayListOf())
                    }

                    override fun onSuccess(response: Any?) {
                        // A null response posts nothing, so categories keeps its previous value.
                        if (response != null) {
                            val list =
                                JSON.parseArray(response.toString(), CategoryBean::class.java)
                            if (list.isNotEmpty()) {
                                mutableCategories.postValue(list)
                            } else {
                                mutableCategories.postValue(arrayListOf())
                            }
                        }
                    }
                })
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The tip view is dropped without being dismissed, and both ad workers are destroyed
        // together with the ViewModel.
        adTipView = null
        settingAdWorker?.destroy()
        insertAdWorker?.destroy()
    }
}
