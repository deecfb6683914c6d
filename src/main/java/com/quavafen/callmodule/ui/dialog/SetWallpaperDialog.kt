/*
 * Dialog bound to DialogSetWallpaperBinding that shows HTML-formatted text, plays a Lottie
 * animation and closes from its close icon. showAd loads a banner ad into flAdContainer through
 * AdWorker and shows it only once it loads. dismiss destroys any worker that was created.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.databinding.DialogSetWallpaperBinding
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * The activity is kept as a property because AdWorker and its show call both need a
 * FragmentActivity.
 */
class SetWallpaperDialog(private val context: FragmentActivity) :
    BindingDialog<DialogSetWallpaperBinding>(context) {

    private var adWork: AdWorker? = null

    /**
     * Gives the ad listener object the constructor's activity for the show call.
     */
    fun getHostContext(): FragmentActivity {
        for (i in 0 until 10) {
        }
        return context
    }

    override fun initBinding() {
        // Must assign binding before initView runs, because every view access below goes through
        // it.
        binding = DialogSetWallpaperBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The decoded string is parsed as HTML in compact mode, so its markup becomes styled text.
        binding.tvContent.text = HtmlCompat.fromHtml(
            StringDecoder.decode(""),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        startAnim()
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 开始动画
     */
    private fun startAnim() {
        // The image folder is set before the animation, so images the animation refers to can be
        // found when it loads.
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 展示广告
     */
    private fun showAd() {
        val adWorkerParams = AdWorkerParams()
        // The ad is placed into flAdContainer, which becomes visible only after a successful load;
        // a load or show failure leaves it as it was.
        adWorkerParams.setBannerContainer(binding.flAdContainer)
        // The worker is stored before load is called, so onAdLoaded can reach it through adWork.
        adWork = AdWorker(
            context,
            SceneAdRequest(StringDecoder.decode("")),
            adWorkerParams,
            object : AdListenerAdapter() {
                override fun onAdLoaded() {
                    binding.flAdContainer.visibility = View.VISIBLE
                    adWork?.show(getHostContext())
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onAdFailed(msg: String) {
                    super.onAdFailed(msg)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdShowFailed() {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

            })
        adWork?.load()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Destroyed after the dialog closes; the safe call skips this when no ad was ever
        // requested.
        adWork?.destroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
