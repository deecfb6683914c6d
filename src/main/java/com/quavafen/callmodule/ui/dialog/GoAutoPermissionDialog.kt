/*
 * Plays an animation as soon as the dialog's view is set up, and can load a banner ad into the ad
 * container. BindingDialog calls initBinding to inflate the layout, then initView to start the
 * animation. The ad worker is kept in a field so that dismiss can destroy it.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogGoAutopermissionBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

class GoAutoPermissionDialog(val context: FragmentActivity) :
    BindingDialog<DialogGoAutopermissionBinding>(context) {

    /**
     * Stays null until showAd runs, so the null check in dismiss skips destroy when no ad was
     * requested.
     */
    private var adWork: AdWorker? = null

    override fun initBinding() {
        binding = DialogGoAutopermissionBinding.inflate(layoutInflater)
    }

    override fun initView() {
        startAnim()
    }

    private fun startAnim() {
        binding.animView.imageAssetsFolder=StringDecoder.decode("")
        binding.animView.setAnimation(StringDecoder.decode(""))
        binding.animView.visibility = View.VISIBLE
        binding.animView.playAnimation()
    }

    private fun showAd() {
        val adWorkerParams = AdWorkerParams()
        adWorkerParams.setBannerContainer(binding.adContainer)

        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdListenerAdapter() {
                override fun onAdFailed(errorMsg: String) {
                    super.onAdFailed(errorMsg)
                }

                override fun onAdShowFailed() {
                }

                // The container is shown only after a successful load; on failure it keeps the
                // visibility set in its layout.
                override fun onAdLoaded() {
                    binding.adContainer.visibility = View.VISIBLE
                    adWork?.show(context)
                }
            }
        )
        // The ad is shown later, in onAdLoaded, which reads adWork. The field must therefore be
        // assigned before load is called.
        adWork?.load()
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss so the ad worker is released once the dialog has closed.
        adWork?.destroy()
    }
}
