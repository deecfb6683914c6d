/*
 * Shows a dialog that reports a show event, loads a banner ad into the binding's adContainer and
 * runs a caller-supplied callback when the confirm button is clicked. showDialog sets the callback
 * before show, so it is already in place when initView wires the button. initView then calls
 * loadAd, which builds the worker and loads it only when EventTracker.isEnabled() passes. The load
 * callback shows the banner on the host activity, and onDestroy destroys the worker.
 */
package com.quavafen.callmodule.guide.unlock

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogUnlockSuccessBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import unnamed.AdWorkerLoader
import unnamed.SensorsEventReporter
import unnamed.EventTracker

/**
 * Dialog shown after a successful unlock, with a banner ad and a confirm button
 */
class UnlockSuccessDialog : BaseFragmentDialog<ViewBinding>() {
    /**
     * Null until setCloseCallback runs; a click without a callback still reports and re-enables
     * the button.
     */
    private var closeCallback: (() -> Unit)? = null
    /**
     * Kept so the load callback can show the worker and onDestroy can release it; null until
     * loadAd assigns it.
     */
    private var adWorker: com.xm.ark.adcore.core.AdWorker? = null

    override fun initData() {
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) : ViewBinding {
        return DialogUnlockSuccessBinding.inflate(inflater)
    }

    override fun getPadding(): Rect {
        return Rect(resources.getDimensionPixelSize(R.dimen.base_dp_32), 0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32), 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val binding = getBinding() as DialogUnlockSuccessBinding

        // Report the dialog show event
        SensorsEventReporter.report(StringDecoder.decode(""))

        // Load and show banner ad
        loadAd()

        // Debounced click: report it, run the callback, re-enable after 1s
        binding.btnConfirm.setOnClickListener {
            // Clicks are turned off before the callback, so taps in the next 1000 ms are ignored
            // until the delayed post turns them back on.
            it.isClickable = false
            SensorsEventReporter.reportClick(StringDecoder.decode(""), StringDecoder.decode(""))
            closeCallback?.invoke()
            it.postDelayed({ it.isClickable = true }, 1000)
        }
    }

    override fun onDestroy() {
        adWorker?.destroy()
        super.onDestroy()
    }

    private fun loadAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer((getBinding() as DialogUnlockSuccessBinding).adContainer)
        // The listener reads the adWorker field when onAdLoaded fires, by which time it holds the
        // worker assigned here.
        adWorker = AdWorkerLoader.createAdWorker(
            requireContext(),
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    adWorker?.let { worker ->
                        val activity = requireActivity()
                        if (EventTracker.isEnabled() &&
                            !activity.isDestroyed &&
                            !activity.isFinishing) {
                            worker.show(activity)
                        }
                    }
                }

                override fun onAdFailed(msg: String?) {
                    StringDecoder.decode("") + msg
                }
            },
        )
        // If the check fails, the worker is created but never loaded, so no banner appears.
        adWorker?.let { worker ->
            if (EventTracker.isEnabled()) {
                worker.load()
            }
        }
    }

    fun setCloseCallback(callback: (() -> Unit)?) {
        this.closeCallback = callback
    }

    fun getCloseCallback(): (() -> Unit)? = closeCallback

    companion object {
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager, callback: () -> Unit) {
            val dialogFragment = UnlockSuccessDialog()
            dialogFragment.setCloseCallback(callback)
            dialogFragment.show(fragmentManager, StringDecoder.decode(""))
        }
    }
}
