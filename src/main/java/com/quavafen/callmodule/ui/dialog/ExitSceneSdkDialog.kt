/*
 * Shows a dialog that, when ads are allowed, loads a banner ad into its container as soon as its
 * view is set up. It releases the ad worker when the dialog leaves the window.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Activity
import com.quavafen.callmodule.databinding.DialogExitSceneSdkBinding
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class ExitSceneSdkDialog(val activity: Activity) :
    BindingDialog<DialogExitSceneSdkBinding>(activity) {

    /**
     * Assigned in setupAd() only when AdLoadHelper.canShowAd() returns true; otherwise it is never
     * set.
     */
    private lateinit var mAdWorker: AdWorker

    private fun setupAd() {
        if (!AdLoadHelper.canShowAd()) {
            return
        }
        mAdWorker = AdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            AdWorkerParams().apply {
                bannerContainer = binding.container
            },
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    // Empties the container before the worker shows the loaded ad into it.
                    binding.container.removeAllViews()
                    mAdWorker.show(activity)

                }

                // This and the other remaining callbacks are empty, so a failure, click, close or
                // finished video changes nothing in the dialog.
                override fun onAdFailed(errorMsg: String) {
                }

                override fun onAdClicked() {
                }

                override fun onVideoFinish() {
                }

                override fun onAdClosed() {
                }

                override fun onAdShowFailed() {
                }

                override fun onAdShowed() {
                }

            })
        mAdWorker.load()
    }

    override fun initBinding() {
        binding = DialogExitSceneSdkBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setupAd()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Reading a lateinit property that was never assigned throws, so destroy is skipped when
        // setupAd() returned early.
        if (::mAdWorker.isInitialized) {
            mAdWorker.destroy()
        }
    }
}
