/*
 * Runs the call-show setup guide for new and returning users: it fetches one theme, shows ads
 * around setup and then closes the guide. getSingleData picks a category through
 * ThemeDataRepository, loads its first theme, passes it to SettingCallShowManager and posts it to
 * themeLiveData. showRewardAd loads a reward ad, and its close, its failure or a null worker leads
 * to startSettingCallShow, whose result is posted to setThemeLiveData. close picks an interstitial
 * ad by user type, and each of its listener outcomes ends in finishSetting, which writes flags,
 * posts an event and finishes the activity. For returning users the theme index advanced during
 * loading is saved only in finishSetting.
 */
package com.quavafen.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.function.iap.MemberManager
import callshow.common.util.PreferenceDelegate
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.MmkvStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import unnamed.AdWorkerLoader
import unnamed.SensorsEventReporter
import unnamed.EventTracker

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Stored theme index for returning users, defaulting to 1; it is read for the next old-user
     * request and written only by finishSetting.
     */
    private var themeIndexPref: Int by PreferenceDelegate(StringDecoder.decode(""), 1)

    /**
     * 是否是新用户
     */
    private var newUser: Boolean = false

    /**
     * Set this before getSingleData, showRewardAd, close or finishSetting, because each of them
     * branches on the flag.
     */
    fun setNewUser(new: Boolean) {
        this.newUser = new
    }

    fun isNewUser() = newUser

    /**
     * Makes the countdown report fire once per view model even if the returned action runs several
     * times, since compareAndSet succeeds only on the first call.
     */
    private val finishedFlag = AtomicBoolean(false)

    fun startSettingCallShow(activity: FragmentActivity) {
        SettingCallShowManager.startSettingCallShow(activity) {
            // The result is posted rather than set, so the callback may run off the main thread.
            setThemeLiveData.postValue(it)
        }
    }

    /**
     * Ad workers are kept so that onCleared can destroy them; a new load replaces the previous
     * worker without destroying it.
     */
    private var settingAdWorker: AdWorker? = null
    private var bannerAdWorker: AdWorker? = null
    private var guideAdWorker: AdWorker? = null

    /**
     * Holds a view built on the top activity; it is cleared when the ad closes and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardView: RewardVideoAdTipView? = null
    val setThemeLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    private val themeRepository = ThemeDataRepository()
    private val themeData = MutableLiveData<ThemeData>()

    val themeLiveData: LiveData<ThemeData> = themeData

    fun loadBanner(layout: ViewGroup) {
        bannerAdWorker = AdWorkerLoader.loadBanner(getApplication<Application>(), StringDecoder.decode(""), layout)
    }

    /**
     * The scene id differs for new and returning users. If the loader returns null, setup starts
     * at once; if canShowAd is false, load is skipped and this method does not start setup itself.
     */
    fun showRewardAd(activity: FragmentActivity) {
        settingAdWorker = AdWorkerLoader.createAdWorker(getApplication<Application>(),
            SceneAdRequest(if (newUser) StringDecoder.decode("") else StringDecoder.decode("")),
            null, object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    settingAdWorker?.let {
                        // The ad is shown only while ads are still allowed and the activity is
                        // alive; otherwise the loaded ad is left unshown.
                        if (EventTracker.canShowAd() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                // Both close and failure continue to setup, so the guide goes on whether or not
                // the ad was watched.
                override fun onAdClosed() {
                    rewardView?.dismiss()
                    rewardView = null
                    startSettingCallShow(activity)
                }

                override fun onAdFailed(errMsg: String?) {
                    startSettingCallShow(activity)
                }

                override fun onAdShowed() {
                    // The tip is attached to whichever activity is on top when the ad shows, which
                    // may be the ad's own screen rather than the guide.
                    rewardView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                    rewardView?.showTip(StringDecoder.decode(""), true)
                }
            })
        settingAdWorker?.let {
            if (EventTracker.canShowAd()) it.load()
        } ?: startSettingCallShow(activity)
    }

    /**
     * Destroys all four ad workers; the tip view is dropped without being dismissed.
     */
    override fun onCleared() {
        super.onCleared()
        rewardView = null
        settingAdWorker?.destroy()
        interstitialAdWorker?.destroy()
        bannerAdWorker?.destroy()
        guideAdWorker?.destroy()
    }

    /**
     * -1 means no old-user load has succeeded, so finishSetting leaves the stored index alone.
     */
    private var lastThemeIndex = -1

    /**
     * The category list is reversed, so index 0 is the last item the repository returned. New
     * users load that category; returning users need a category whose name matches, and nothing
     * loads if none does. Exceptions from the category request are not caught here.
     */
    fun getSingleData() {
        viewModelScope.launch {
            val categoryData = themeRepository.autoChangeUrlToRequestCategory(1).reversed()
            if (categoryData.isNotEmpty()) {
                StringDecoder.decode("") + categoryData[0].name
                if (!isNewUser()) {
                    categoryData.firstOrNull {
                        it.name == StringDecoder.decode("")
                    }?.let {
                        loadOldUserThemeData(it.id) { updateThemeList -> applyThemeList(updateThemeList) }
                    }
                } else {
                    loadThemeData(categoryData[0].id) { update -> applyThemeList(update) }
                }
            } else {
                StringDecoder.decode("")
            }
        }
    }

    /**
     * Only the first theme is used; an empty list leaves the current theme and the LiveData
     * unchanged.
     */
    private fun applyThemeList(updateThemeList: List<ThemeData>) {
        if (updateThemeList.isNotEmpty()) {
            StringDecoder.decode("") + updateThemeList[0]
            SettingCallShowManager.setCurrentTheme2(updateThemeList[0])
            themeData.postValue(updateThemeList[0])
        } else {
            StringDecoder.decode("")
        }

    }

    private suspend fun loadThemeData(
            categoryId: Int,
            function: (List<ThemeData>) -> Unit
    ) {
        val themeRequestData = ThemeRequestData(categoryId, true, 1, 1, 1, 1)
        try {
            val autoChangeUrlToRequestTheme = themeRepository.autoChangeUrlToRequestTheme(themeRequestData)
            // 处理接口返回结果，autoChangeUrlToRequestTheme是suspend函数
            val list = autoChangeUrlToRequestTheme!!.list
            function(list)
        } catch (e: Exception) {
            // 捕获异常
            function(ArrayList<ThemeData>())
        }
    }

    private suspend fun loadOldUserThemeData(
            categoryId: Int,
            function: (List<ThemeData>) -> Unit
    ) {
        // Unlike the new-user request, the index argument comes from the stored preference.
        val themeRequestData = ThemeRequestData(categoryId, false, readThemeIndex(), 1, 1, 2)
        try {
            val provider = themeRepository.autoChangeUrlToRequestTheme(themeRequestData)
            val nextIndex = readThemeIndex()
            // Wraps around: with a stored index of 3 and a total of 5 the next index is 4; with a
            // stored index of 5, the check 5 < 5 fails and it resets to 1. The value stays in
            // memory until finishSetting saves it.
            lastThemeIndex = if (nextIndex < provider!!.total) nextIndex + 1 else 1
            val list = provider.list
            function(list)
        } catch (e: Exception) {
            // 捕获异常
            function(ArrayList<ThemeData>())
        }
    }

    fun getRepository(): ThemeDataRepository = themeRepository

    private var interstitialAdWorker: AdWorker? = null

    /**
     * The first flag is written for every user. New users get a second flag; returning users save
     * the advanced theme index and a timestamp, and increment the old-user ad counter. For new
     * users the event depends on readMainEnabled, checked before isMainEnabled.
     */
    fun finishSetting(activity: FragmentActivity) {
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        if (newUser) {
            MmkvStore.putBoolean(StringDecoder.decode(""), true)
        } else {
            if (lastThemeIndex != -1) themeIndexPref = lastThemeIndex
            MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis())
            GuideManager.requestOldUserAdTime++
        }
        if (newUser) {
            if (GuideManager.readMainEnabled()) {
                EventBusHelper.post(StringDecoder.decode(""), "")
            } else if (GuideManager.isMainEnabled()) {
                EventBusHelper.post(StringDecoder.decode(""), "")
            } else {
                EventBusHelper.post(StringDecoder.decode(""), "")
            }
        } else {
            EventBusHelper.post(StringDecoder.decode(""), "")
        }
        activity.finish()
    }

    /**
     * Action run when the countdown ends; the event is reported only the first time.
     */
    fun startCountDown(
            activity: FragmentActivity,
            pageName: String,
            onFinish: () -> Unit
    ): () -> Unit = {
        StringDecoder.decode("")
        if (finishedFlag.compareAndSet(false, true)) {
            // Only the first invocation reports, while onFinish and then showRewardAd run on every
            // call of the returned action.
            SensorsEventReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), pageName)
        }
        onFinish()
        showRewardAd(activity)
    }

    /**
     * Members skip the ad. Each overridden outcome (close, show failure or load failure) calls
     * finishSetting, so the guide also closes when the ad fails.
     */
    fun showAdThenFinish(activity: FragmentActivity) {
        if (MemberManager.isMember()) {
            finishSetting(activity)
            return
        }
        interstitialAdWorker = AdWorkerLoader.loadAd(activity, StringDecoder.decode(""), object : AdWorkerLoader.AdLoadListener() {
            override fun onAdClosed() {
                finishSetting(activity)
            }

            override fun onAdShowFailed() {
                finishSetting(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishSetting(activity)
            }

            override fun onAdFailed(errorMsg: String?) {
                finishSetting(activity)
            }

        })
    }

    /**
     * Leaves the guide: the new user's or the old user's ad first, then [finishSetting].
     */
    fun close(activity: FragmentActivity) {
        if (newUser) showAdThenFinish(activity) else loadOldUserAd(activity)
    }

    /**
     * A failed setup takes the same exit path as a normal close.
     */
    fun handleSettingFailed(activity: FragmentActivity) = close(activity)

    /**
     * Same flow as showAdThenFinish but with the old-user scene, and the worker is kept in
     * guideAdWorker.
     */
    fun loadOldUserAd(activity: FragmentActivity) {
        if (MemberManager.isMember()) {
            finishSetting(activity)
            return
        }
        guideAdWorker = AdWorkerLoader.loadAd(activity, StringDecoder.decode(""), object : AdWorkerLoader.AdLoadListener() {
            override fun onAdClosed() {
                finishSetting(activity)
            }

            override fun onAdShowFailed() {
                finishSetting(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                finishSetting(activity)
            }

            override fun onAdFailed(errorMsg: String?) {
                finishSetting(activity)
            }
        })
    }

    private fun readThemeIndex() = themeIndexPref
}
