/*
 * Asks the user to watch a reward video, reports through block whether the video ran until it was
 * closed (true) or not (false), and dismisses in either case. onCreate preloads the video and logs
 * a window_show event. The ad listener and the button handlers coordinate through isClick and
 * isLoadFailed, so whichever of the ad load or the user's tap comes second triggers the show or
 * the failure callback. When AdBlockChecker reports a block, no ad is requested and a tap counts
 * as success.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.databinding.DialogSupportAuthorBinding
import callshow.common.view.RewardVideoAdTipView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import org.json.JSONObject
import unnamed.AdBlockChecker

/**
 * 支持作者弹窗
 */
class SupportAuthorDialog(
    val activity: Activity,
    val block: (hadVideoAd: Boolean) -> Unit
) : BindingDialog<DialogSupportAuthorBinding>(activity) {

    /**
     * Set when the watch button is tapped. Before that, the listener only records results and does
     * not show the ad or report a failure, so a preload outcome waits for the tap.
     */
    private var isClick = false
    private var mAdWorker: AdWorker? = null
    /**
     * Set on a load or show failure; a later tap reads it in showVideoAd and reports false without
     * trying to show the ad.
     */
    private var isLoadFailed = false

    private var newAdTipView: RewardVideoAdTipView? = null

    /**
     * Every outcome goes through here, so block runs before the dialog closes.
     */
    private fun callback(isSuccess: Boolean) {
        block.invoke(isSuccess) // 回调结果并关闭弹窗
        dismiss()
    }

    /**
     * 加载视频广告
     */
    private fun loadVideoAd() {

        // 命中屏蔽时不请求广告
        if (AdBlockChecker.isBlocked() || AdBlockChecker.isBlockedByRule()) return

        val adWorkerParams = AdWorkerParams().apply {
            bannerContainer = null
        }
        SceneAdRequest(StringDecoder.decode("")).also {
            mAdWorker = AdWorker(
                activity,
                it,
                adWorkerParams,
                object : AdListenerAdapter() {
                    override fun onAdLoaded() {
                        if (activity.isDestroyed) return
                        // If the tap came first, the ad is shown as soon as it loads; otherwise
                        // showVideoAd shows it when the tap arrives.
                        if (isClick) {
                            mAdWorker?.show(activity)
                        }
                    }

                    override fun onAdFailed(errMsg: String) {
                        isLoadFailed = true
                        if (isClick) {
                            callback(false)
                        }
                    }

                    override fun onAdShowed() {
                        super.onAdShowed()

                        //新广告角标
                        newAdTipView = RewardVideoAdTipView(activity)
                        newAdTipView?.showTip(StringDecoder.decode(""), true)
                    }

                    override fun onAdClicked() {

                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        newAdTipView?.dismiss()

                        // Closing the video reports true, whether or not it was watched to the
                        // end.
                        callback(true) // 广告关闭后回调成功
                    }

                    override fun onAdShowFailed() {
                        isLoadFailed = true
                        if (isClick) { // 视频广告展示失败，直接关闭弹窗
                            callback(false)
                        }
                    }
                })
                .also { adWorker ->
                    adWorker.load()
                }
        }
    }

    private fun showVideoAd() {

        // 命中屏蔽时直接回调成功
        if (AdBlockChecker.isBlocked() || AdBlockChecker.isBlockedByRule()) {

            // With ads blocked, no worker was ever loaded, so the user is let through as if they
            // had watched.
            callback(true)
            dismiss()
            return
        }

        // 视频加载失败，直接关闭支持作者弹窗
        if (isLoadFailed) {
            callback(false)
            return
        }

        // Reached only when no failure has been recorded yet.
        mAdWorker?.let {
            it.show(activity)
        }
    }

    override fun initBinding() {
        binding = DialogSupportAuthorBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnWatchVideo.apply {
            setGotoVideo()
            setOnClickListener {
                isClick = true
                showVideoAd()
            }
        }
        binding.btnGiveUp.setOnClickListener { // 点击放弃观看视频
            callback(false)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setWrapContent()

        loadVideoAd()

        // Logs window_show with this dialog's window_name property through the Sensors analytics
        // SDK.
        val eventName = StringDecoder.decode("")
        try {
            JSONObject().run {
                put("window_name", eventName)
                SensorsDataAPI.sharedInstance().track("window_show", this)
            }
        } catch (e: Exception) {
            "异常${e.message}"
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mAdWorker?.let {
            it.destroy()
        }
    }

}
