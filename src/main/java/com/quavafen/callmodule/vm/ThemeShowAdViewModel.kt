/*
 * Runs four separate ad slots for a theme-showing screen, each held in its own AdWorker field that
 * is rebuilt when its slot is asked for again and destroyed in onCleared. Each slot follows the
 * same path: build a worker with a scene request and a listener, call load only while EventTracker
 * reports ads enabled, then show in onAdLoaded if the target activity is still alive. The two
 * reward flows share one tip view, created when an ad shows and dismissed when it closes. An ad
 * shown by showRewardAd can also start the delayed insert ad.
 */
package com.quavafen.callmodule.vm

import kotlinx.coroutines.delay
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.function.iap.MemberManager
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import unnamed.AdWorkerLoader
import unnamed.AppProvider
import unnamed.EventTracker
import unnamed.PlayerManager

class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Wait in milliseconds between building the insert worker and loading it, so with 10000 the
     * load starts ten seconds after loadSettingInsertAd is called.
     */
    private var delayMillis = 10000L
    private var settingInsertAdWorker: AdWorker? = null
    private var activityAdWorker: AdWorker? = null
    private var rewardAdWorker: AdWorker? = null
    private var ctaAdWorker: AdWorker? = null
    /**
     * Holds a view built from an Activity inside the ViewModel, so it is cleared on close and in
     * onCleared; showRewardAd and showRewardVideo both write it, so the most recently shown ad
     * owns it.
     */
    @field:SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null

    fun loadSettingInsertAd() {
        // Destroys the worker from any earlier call before its replacement is built, since
        // showRewardAd can call this method again and again.
        settingInsertAdWorker?.destroy()
        viewModelScope.launch {
            settingInsertAdWorker = AdWorkerLoader.createAdWorker(
                getApplication<Application>(),
                SceneAdRequest(StringDecoder.decode("")),
                null,//params
                object : AdListenerAdapter() {
                    override fun onAdLoaded() {
                        settingInsertAdWorker?.let {
                            // The top activity is read when loading finishes, not when the request
                            // was made, because delayMillis plus load time may pass and the first
                            // screen may be gone by then.
                            val topActivity: Activity? = ActivityUtils.getTopActivity()
                            if (EventTracker.isAdEnabled() && topActivity != null && !topActivity.isDestroyed && !topActivity.isFinishing) {
                                it.show(topActivity)
                            }
                        }
                    }
                }
            )

            // The insert ad is only loaded after the configured delay
            delay(delayMillis)

            // If the ViewModel is cleared during the delay, viewModelScope cancels this coroutine
            // and the load never runs.
            settingInsertAdWorker?.let {
                if (EventTracker.isAdEnabled()) {
                    it.load()
                }
            }
        }
    }

    /**
     * onLoaded runs just before the ad is shown, and onDismissed runs on load failure, show
     * failure or close, so callers can treat onDismissed as the one end signal.
     */
    fun showRewardAd(activity: Activity, showSceneType: Int, onLoaded: () -> Unit,onDismissed: () -> Unit){
        ctaAdWorker?.destroy()
        ctaAdWorker = AdWorkerLoader.createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode(if (showSceneType == 7) "" else "")),
            null,//params
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // A loaded ad for a destroyed or finishing activity is dropped without calling
                    // onLoaded.
                    if (activity.isDestroyed || activity.isFinishing) return
                    onLoaded()

                    ctaAdWorker?.let {
                        if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdShowed() {
                    if (activity.isDestroyed || activity.isFinishing) return
                    // Scene types 3 to 7 each map to their own tip text; any other value takes the
                    // else branch.
                    val adGt = when (showSceneType) {
                        3 -> StringDecoder.decode("")
                        4 -> StringDecoder.decode("")
                        5 -> StringDecoder.decode("")
                        6 -> StringDecoder.decode("")
                        7 -> StringDecoder.decode("")
                        else -> ""
                    }

                    val topActivity: Activity = ActivityUtils.getTopActivity()
                    rewardTipView = RewardVideoAdTipView(topActivity)
                    rewardTipView?.showTip(adGt, false)

                    // Scene type 7 stops here, and every other type also starts the insert ad,
                    // which loads after delayMillis.
                    if (showSceneType != 7) {
                        loadSettingInsertAd()
                    }
                }

                override fun onAdFailed(s: String?) {
                    onDismissed()
                }

                override fun onAdShowFailed() {
                    onDismissed()
                }

                override fun onAdClosed() {
                    // Dismissing and nulling the tip releases the activity the view was built
                    // with.
                    rewardTipView?.dismiss()
                    rewardTipView = null
                    onDismissed()
                }

            }
        )?.apply {
            if (EventTracker.isAdEnabled()) {
                load()
            }
        }
    }

    fun showActivityAd(activity: Activity, source: Int = 3) {
        // The provider is read once, so every close or failure callback reports to this same
        // instance even if PlayerManager later returns another.
        val appProvider: AppProvider? = PlayerManager.getInstance().getAppProvider()
        activityAdWorker?.destroy()
        activityAdWorker = AdWorkerLoader.createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode(if (source == 7) "" else "")),
            null,//params
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    activityAdWorker?.let {
                        if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    appProvider?.onAdFinished(activity)
                }

                override fun onAdFailed(msg: String?) {
                    appProvider?.onAdFinished(activity)
                }

                override fun onAdShowFailed() {
                    appProvider?.onAdFinished(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    appProvider?.onAdFinished(activity)
                }
            }
        )
        // Members skip the ad
        if (MemberManager.isMember()) {
            // Members still get a worker, but it is never loaded, and onAdFinished runs at once so
            // the caller is not left waiting.
            appProvider?.onAdFinished(activity)
        } else {
            activityAdWorker?.let {
                if (EventTracker.isAdEnabled()) {
                    it.load()
                }
            }
        }

    }

    fun showRewardVideo(showSceneType: Int, activity: Activity) {
        if (!EventTracker.isAdEnabled()) {
            return
        }
        // A count of 0 returns before any worker is built.
        if (showSceneType == 0) {
            return
        }
        // Shown on the 5th time and every 10th time after that
        if (showSceneType == 5 || (showSceneType - 5) % 10 == 0) {
            // With showSceneType 15, (15 - 5) % 10 is 0 and the ad shows; with 12 the remainder is
            // 7 and nothing happens.
            rewardAdWorker = AdWorkerLoader.createAdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,//params
                object : AdListenerAdapter() {
                    override fun onAdLoaded() {
                        rewardAdWorker?.let {
                            if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                it.show(activity)
                            }
                        }
                    }

                    override fun onAdShowed() {
                        val topActivity: Activity = ActivityUtils.getTopActivity()
                        rewardTipView = RewardVideoAdTipView(topActivity)
                        // The second argument is true here, while showRewardAd passes false.
                        rewardTipView?.showTip(StringDecoder.decode(""), true)

                    }

                    override fun onAdClosed() {
                        rewardTipView?.dismiss()
                        rewardTipView = null
                    }
                }
            )?.apply {
                if (EventTracker.isAdEnabled()) {
                    load()
                }
            }
        }

    }

    override fun onCleared() {
        super.onCleared()
        // The tip reference is dropped without calling dismiss, and then each of the four workers
        // is destroyed.
        rewardTipView = null
        settingInsertAdWorker?.destroy()
        activityAdWorker?.destroy()
        rewardAdWorker?.destroy()
        ctaAdWorker?.destroy()
    }
}
