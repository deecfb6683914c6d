package com.quavafen.callmodule.guide.unlock

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.bean.ErrorInfo
import unnamed.EventTracker

/**
 * Ad listener for the new user unlock flow
 */
class UnlockAdListener internal constructor(private val viewModel: NewUserUnlockViewModel) : AdListenerAdapter() {
    override fun onAdLoaded() {
        viewModel.getPreloadAdWorker()?.let { adWorker ->
            val activity = ActivityUtils.getTopActivity()

            if (EventTracker.isEnabled() &&
                !activity.isDestroyed &&
                !activity.isFinishing) {
                adWorker.show(activity)
            } }
    }

    override fun onAdFailed(msg: String?) {
        viewModel.markUnlocked()
    }

    override fun onAdShowFailed() {
        viewModel.markUnlocked()
    }

    override fun onAdClosed() {
        StringDecoder.decode("")
        viewModel.markUnlocked()
    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        viewModel.markUnlocked()
    }

}
