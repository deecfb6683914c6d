/*
 * Shows the preloaded ad of the unlock flow when it finishes loading, on the current top activity,
 * but only if EventTracker.isEnabled() passes and that activity is neither destroyed nor
 * finishing. A load failure, either show failure or a close each pass the view model to
 * NewUserUnlockViewModel.markUnlocked, so the flow moves on whether or not the ad was seen.
 */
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
        // With no preloaded worker on the view model, a loaded callback does nothing.
        viewModel.preloadAdWorker?.let { adWorker ->
            val activity = ActivityUtils.getTopActivity()

            if (EventTracker.isEnabled() &&
                !activity.isDestroyed &&
                !activity.isFinishing) {
                adWorker.show(activity)
            } }
    }

    override fun onAdFailed(msg: String?) {
        NewUserUnlockViewModel.markUnlocked(viewModel)
    }

    override fun onAdShowFailed() {
        NewUserUnlockViewModel.markUnlocked(viewModel)
    }

    override fun onAdClosed() {
        StringDecoder.decode("")
        NewUserUnlockViewModel.markUnlocked(viewModel)
    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        NewUserUnlockViewModel.markUnlocked(viewModel)
    }

}
