/*
 * Shows a non-cancelable confirmation dialog after a setting succeeds, with the given content text
 * and a confirm button that passes true to block and then dismisses. onCreate fills in the text,
 * starts loading a banner ad into adContainer and records a view event chosen by type. The worker
 * kept in mAdWorker lets the load listener show the ad and onDetachedFromWindow destroy it.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import callshow.common.function.permission.notification.NotificationHelper
import com.quavafen.callmodule.databinding.DialogWallpaperSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.EventTracker
import unnamed.AdWorkerLoader
import unnamed.SensorsEventReporter

/**
 * 设置成功弹窗
 */
class SettingSuccessDialog(
    val activity: Activity,
    val content: String = StringDecoder.decode(""),
    val block: (jumpVideo: Boolean) -> Unit,
    val type: Int = 3,
    val isFromNewUser: Boolean = false,
) : BindingDialog<DialogWallpaperSuccessBinding>(activity) {

    /**
     * Null until loadAd assigns the worker from AdWorkerLoader; onDetachedFromWindow releases it.
     */
    private var mAdWorker: AdWorker? = null

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams().apply {
            // The banner renders into the dialog's own container, which onAdLoaded makes visible.
            bannerContainer = binding.adContainer
        }
        SceneAdRequest(StringDecoder.decode("")).also {
            mAdWorker = AdWorkerLoader.createAdWorker(
                activity,
                it,
                adWorkerParams,
                object: AdListenerAdapter() {
                    override fun onAdLoaded() {
                        // Load callbacks can arrive after the host activity is gone, so the view
                        // update and the show call are skipped in that case.
                        if (!activity.isDestroyed) {
                            binding.adContainer.visibility = View.VISIBLE
                            mAdWorker?.let { worker ->
                                // 仅在广告开启且页面仍可用时展示
                                if (EventTracker.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                    worker.show(activity)
                                }
                            }
                        }
                    }

                    override fun onAdClosed() {
                        NotificationHelper.hide(binding.adContainer)
                    }
                })
        }
        // A load is requested only when EventTracker.isAdEnabled is true; otherwise the worker is
        // created but nothing is loaded or shown.
        mAdWorker?.let {
            if (EventTracker.isAdEnabled()) {
                it.load()
            }
        }
    }

    override fun initBinding() {
        binding = DialogWallpaperSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {

        binding.btnConfirm.apply {
            setWallpaperOk()
            setOnClickListener {
                // Only type 7 records an extra click event; type 3, for example, just runs
                // block(true) and dismisses.
                if (type==7){
                    SensorsEventReporter.trackEvent(StringDecoder.decode(""),StringDecoder.decode(""))
                }

                block.invoke(true)
                dismiss()
            }
        }
        binding.btnConfirm.setSettingSuccessResource()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps can't close the dialog, so the confirm button is the path
        // that calls block.
        setCancelable(false)
        setWrapContent()
        binding.tvContent.text = content
        loadAd()
        // Type 3 chooses its view event by isFromNewUser, type 7 has its own, and any other type
        // records none.
        when (type) {
            3 -> {
                if(isFromNewUser){
                    SensorsEventReporter.trackView(StringDecoder.decode(""))
                }else{
                    SensorsEventReporter.trackView(StringDecoder.decode(""))
                }

            }
            7 -> {
                SensorsEventReporter.trackView(StringDecoder.decode(""))
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Releases the ad worker when the dialog leaves the window.
        mAdWorker?.let {
            it.destroy()
        }
    }

}
