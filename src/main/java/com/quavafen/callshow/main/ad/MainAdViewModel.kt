/*
 * Runs the main screen's ads: an interstitial and a banner, each loaded at most once per process,
 * plus a one-time entry animation. Both gates sit in the companion object, so every instance of
 * this ViewModel shares them and none resets them. Members skip ad loading. On the interstitial
 * path a member gets the animation at once; for others each interstitial outcome (closed, load
 * failure, show failure) runs it. Ad workers belong to one instance and are destroyed in
 * onCleared.
 */
package com.quavafen.callshow.main.ad

import unnamed.SensorsEventReporter
import android.app.Activity
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import callshow.common.function.iap.MemberManager
import callshow.common.function.permission.notification.NotificationHelper
import com.durab.gtsparts.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import unnamed.AdWorkerLoader
import unnamed.EventTracker

class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    companion object {

        /**
         * Process-wide gate for showInterstitial. The first call clears it, and nothing here sets
         * it back to true.
         */
        private var isFirstLoad = true

        // banner 只加载展示一次
        private var isBannerPending = true

        /** 为页面初始化主界面插屏广告 (只展示一次) */
        fun initAd(activity: Activity) {
            // Only a ComponentActivity can back a ViewModelProvider, so other activities get no
            // interstitial. The provider reuses the activity's existing instance if it has one.
            if (activity is ComponentActivity) {
                ViewModelProvider(activity)[MainAdViewModel::class.java].showInterstitial(activity)
            }
        }

        /**
         * Plays the entry animation at most once while the stored flag persists. The first call
         * reads the default true, writes false, reports an event and sets R.anim.urn1 as the enter
         * animation with no exit animation. Later calls do nothing, so the several ad callbacks
         * that call this trigger it only once.
         */
        fun runTransitionOnce(activity: Activity) {
            if (MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), true)) {
                //记录已播放，之后不再播放。
                MmkvStore.putBoolean(StringDecoder.decode(""), false)
                SensorsEventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") to 1, )

                activity.overridePendingTransition(
                    R.anim.urn1,
                    0
                )
            }
        }
    }

    private var interstitialAdWorker: AdWorker? = null
    private var bannerAdWorker: AdWorker? = null

    fun showInterstitial(activity: Activity) {
        // The gate is cleared before the worker is built, so a second call returns even if the
        // first load never succeeded.
        if (!isFirstLoad) {
            return
        }
        isFirstLoad = false

        interstitialAdWorker = AdWorkerLoader.createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // The property is read when the callback fires, after the assignment has
                    // finished. The show is skipped if tracking is disallowed or the activity is
                    // finishing or destroyed.
                    interstitialAdWorker?.apply {
                        if (EventTracker.isAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                            show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    runTransitionOnce(activity)
                }

                override fun onAdFailed(message: String?) {
                    runTransitionOnce(activity)
                }

                override fun onAdShowFailed() {
                    runTransitionOnce(activity)
                }

                override fun onAdShowFailed(info: ErrorInfo?) {
                    runTransitionOnce(activity)
                }
            })

        // Members get the animation at once and no ad loads. For others nothing loads while
        // EventTracker disallows it.
        if (MemberManager.isMember()) {
            runTransitionOnce(activity)
        } else {
            interstitialAdWorker?.apply {
                if (EventTracker.isAllowed()) {
                    load()
                }
            }
        }
    }

    fun showBanner(activity: Activity) {
        if (!isBannerPending) {
            return
        }
        // Cleared before loading, as with the interstitial. The banner has no animation fallback
        // on any outcome.
        isBannerPending = false
        bannerAdWorker = AdWorkerLoader.createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    bannerAdWorker?.apply {
                        if (EventTracker.isAllowed() && !activity.isDestroyed && !activity.isFinishing) {
                            show(activity)
                        }
                    }
                }
            })

        if (!MemberManager.isMember()) {
            bannerAdWorker?.apply {
                if (EventTracker.isAllowed()) {
                    load()
                }
            }
        }
    }

    /**
     * Releases whichever workers this instance created. The companion gates stay cleared.
     */
    override fun onCleared() {
        super.onCleared()
        bannerAdWorker?.destroy()
        interstitialAdWorker?.destroy()
    }
}
