/*
 * Makes an AdWorker that reports ad events to a caller's IAdListener and shows the ad on its own
 * as soon as it loads. The constructor passes activity, request and params to AdWorker and keeps
 * activity, helper and listener as read-only properties. init then installs the wrapper built by
 * getIAdListener. Most wrapper callbacks forward to the caller's listener; onAdLoaded forwards and
 * then calls show(activity), so a successful load alone leads to display.
 */
package com.quavafen.callmodule.data.model

import android.app.Activity
import android.os.Build
import com.chad.library.adapter.base.BaseViewHolder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * @decription 预加载用的广告控制器
 */
class PreloadAdWorker(activity: Activity?, sceneAdRequest: SceneAdRequest, params: AdWorkerParams, helper: BaseViewHolder, listener: IAdListener):AdWorker(activity, sceneAdRequest, params) {

    /**
     * Read back by onAdLoaded for show(); it is nullable because the constructor accepts a null
     * activity.
     */
    val activity: Activity? = activity
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
    val helper: BaseViewHolder = helper
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
    val listener: IAdListener = listener
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    /**
     * Installs the wrapper before the constructor returns, so callers get a worker already wired
     * to their listener.
     */
    init {
        setAdListener(getIAdListener(listener))
    }

    /**
     * Returns a new anonymous IAdListener closing over the given listener; init is its caller
     * here.
     */
    private fun getIAdListener(listener: IAdListener): IAdListener {
        val adListener = object : IAdListener {

            override fun onAdClicked() {
                listener.onAdClicked()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdClosed() {
                listener.onAdClosed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdFailed(msg: String?) {
                // A null msg is dropped, so the caller's onAdFailed is skipped entirely rather
                // than called with null.
                msg?.let {
                    listener.onAdFailed(it)
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onAdLoaded() {
                // The caller is told of the load before show(activity), so it can react before
                // display starts.
                listener.onAdLoaded()
                show(activity)
                for (i in 0 until 10) {
                }
            }

            override fun onAdShowFailed() {
                listener.onAdShowFailed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdShowed() {
                listener.onAdShowed()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // Neither this nor onSkippedVideo forwards; those two events never reach the caller's
            // listener.
            override fun onRewardFinish() {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onSkippedVideo() {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }

            override fun onStimulateSuccess() {
                listener.onStimulateSuccess()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onVideoFinish() {
                listener.onVideoFinish()
                for (i in 0 until 10) {
                }
            }
        }
        // Only writes to stdout; the same adListener is returned whatever the check gives.
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return adListener
    }
}
