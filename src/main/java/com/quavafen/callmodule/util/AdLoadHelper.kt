/*
 * Loads an ad through AdWorker for a given ad id, shows it once loaded, and reports the outcome to
 * an AdResultCallback. loadAndShowAd checks canShowAd, the activity's state and the id before
 * building a worker whose listener drives showing and reporting. adType and bannerStyle are
 * process-wide values reached only through their setters and getters.
 */
package com.quavafen.callmodule.util

import android.app.Activity
import android.text.TextUtils
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdBlockChecker
import unnamed.AdResultCallback

object AdLoadHelper {

    private var adType: Int = 0

    private var bannerStyle: Int = 0

    @JvmStatic
    fun setAdType(type: Int) {
        adType = type
    }

    @JvmStatic
    fun setBannerStyle(style: Int) {
        bannerStyle = style
    }

    @JvmStatic
    fun getAdType(): Int = adType

    @JvmStatic
    fun getBannerStyle(): Int = bannerStyle

    @JvmStatic
    fun canShowAd(): Boolean {
        // True only when AdBlockChecker reports neither blocked nor limited; either check alone
        // stops the ad.
        return !AdBlockChecker.isAdBlocked() && !AdBlockChecker.isAdLimited()
    }

    @JvmStatic
    fun loadAndShowAd(
        adId: String,
        activity: Activity,
        callback: AdResultCallback
    ) {
        // None of these early returns invoke the callback, so callers get no result when ads are
        // gated off, the activity is finishing or destroyed, or the id is empty.
        if (!canShowAd()) return

        if (activity.isFinishing || activity.isDestroyed) return

        if (TextUtils.isEmpty(adId)) {
            return
        }

        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(null)

        // Declared before construction so the anonymous listener can call show on it; load runs
        // only after the assignment.
        var adWorker: AdWorker? = null
        adWorker = AdWorker(
            activity,
            SceneAdRequest(adId),
            adWorkerParams,
            object : AdListenerAdapter() {
                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The activity may have finished while the ad loaded; showing is then skipped
                    // and no result is sent.
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    adWorker?.show(activity)
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    // True is sent only from onAdClosed.
                    callback.onResult(true)
                }

                override fun onAdFailed(error: String) {
                    super.onAdFailed(error)
                    callback.onResult(false)
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    callback.onResult(false)
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                }

                // Only the no-argument onAdShowFailed reports false; this overload forwards to the
                // base class without touching the callback.
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                }
            }
        )
        adWorker?.load()
    }
}
