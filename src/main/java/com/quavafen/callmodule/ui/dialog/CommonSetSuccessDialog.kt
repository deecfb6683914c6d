/*
 * Shows a success dialog after a setting is applied, choosing its description text from the
 * constructor type and, for one type, also the button background. It plays an animation and loads
 * a banner ad into the layout container. showAd() builds the ad worker once; its loaded callback
 * reveals the container and shows the ad. Closing the dialog runs the caller's block and then
 * destroys the worker.
 */
package com.quavafen.callmodule.ui.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogCommonSetSuccessBinding
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.EventBusHelper

class CommonSetSuccessDialog(val type: Int, val context: FragmentActivity) :
    BindingDialog<DialogCommonSetSuccessBinding>(context) {

    /**
     * Null until showAd() builds it, and the check there keeps a later call from creating a second
     * worker. dismiss() destroys it but never resets the field.
     */
    private var adWork: AdWorker? = null
    /**
     * Set through setDismissBlock() and invoked on every dismiss() call, after the window has
     * closed.
     */
    private var dismissBlock: (() -> Unit)? = null


    companion object {
        /**
         * Evaluates to 3. Values 1 and 2, like any unlisted value, match no branch in initView()
         * and keep the layout's own description text.
         */
        const val TYPE_CALL = 1 + 2
        const val TYPE_WALLPAPER = 4
        const val TYPE_RING = 5
        const val TYPE_WX_SHOW = 6
        const val TYPE_DOWNLOAD = 7
    }

    override fun initBinding() {
        binding = DialogCommonSetSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        showAd()
        startAnim()
        when (type) {
            TYPE_CALL -> {
                binding.tvDesc.setText(StringDecoder.decode(""))
            }
            TYPE_RING -> {
                binding.tvDesc.setText(StringDecoder.decode(""))
            }
            TYPE_WALLPAPER -> {
                binding.tvDesc.setText(StringDecoder.decode(""))
            }
            TYPE_WX_SHOW -> {
                binding.tvDesc.setText(StringDecoder.decode(""))
                binding.tvKnow.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal)
            }
            TYPE_DOWNLOAD -> {
                binding.tvDesc.setText(StringDecoder.decode(""))
            }
        }
        // The launch flag is set and the bus event posted only when neither the settings flag nor
        // a video ringtone is present. The dialog is dismissed in every case.
        binding.tvKnow.setOnClickListener {
            //需要彩铃
            if(!MmkvFlagStore.isSettingFlagSet()&&!VideoRingtoneHelper.isVideoRingtoneSet(context)){
                MmkvFlagStore.setLaunchFlag(true)
                EventBusHelper.post(StringDecoder.decode(""), "")
            }
            dismiss()
        }
        // When the earlier showAd() call built a worker, this call returns at once.
        if (AdLoadHelper.canShowAd()) {
            showAd()
        }
    }

    private fun showAd() {

        if (!AdLoadHelper.canShowAd() || adWork != null) {
            return
        }

        val adWorkerParams = AdWorkerParams()
        adWorkerParams.bannerContainer = binding.container
        adWork = AdWorker(
            context, SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams, object : AdListenerAdapter() {

                override fun onAdFailed(s: String) {
                    super.onAdFailed(s)
                }

                override fun onAdLoaded() {
                    // The container becomes visible only after a successful load, so a failed load
                    // leaves it as the layout defines it.
                    binding.container.visibility = View.VISIBLE
                    adWork?.show(context)
                }

                override fun onAdShowFailed() {
                }
            }
        )
        adWork?.load()
    }

    private fun startAnim() {
        binding.lottieAnim.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieAnim.setAnimation(StringDecoder.decode(""))
        binding.lottieAnim.visibility = View.VISIBLE
        binding.lottieAnim.playAnimation()
    }

    override fun dismiss() {
        super.dismiss()
        dismissBlock?.invoke()
        adWork?.destroy()
    }

    fun setDismissBlock(block: () -> Unit) {
        this.dismissBlock = block
    }

}
