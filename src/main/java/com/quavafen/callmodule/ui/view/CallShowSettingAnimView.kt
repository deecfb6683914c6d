/*
 * A full-size overlay that shows a looping Lottie setting animation with an optional reminder
 * text. startSettingAnim loads the animation, makes the overlay and animation visible and starts
 * playback, and stopSettingAnim cancels playback and hides the overlay with GONE.
 */
package com.quavafen.callmodule.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.LayoutCallShowSettingAnimBinding
import com.quavafen.callshow.StringDecoder

class CallShowSettingAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated without attaching, then added as the only child in init.
     */
    private val mRootViewBinding: LayoutCallShowSettingAnimBinding =
        LayoutCallShowSettingAnimBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(mRootViewBinding.root)
    }

    fun startSettingAnim(reminderText: String? = null){
        // A null argument keeps the text already in the layout or from an earlier call.
        reminderText?.let {
            mRootViewBinding.tvSetting.text = it
        }
        //来电秀设置动画路径
        mRootViewBinding.lottieSettingAnim.setImageAssetsFolder(StringDecoder.decode(""))
        mRootViewBinding.lottieSettingAnim.setAnimation(StringDecoder.decode(""))
        mRootViewBinding.lottieSettingAnim.setRepeatCount(ValueAnimator.INFINITE)
        mRootViewBinding.lottieSettingAnim.visibility = View.VISIBLE
        visibility = View.VISIBLE
        // Setting a click listener makes the overlay clickable, so taps on it are consumed here
        // and reported to the SensorsData tracker rather than reaching views underneath.
        setOnClickListener{ view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        mRootViewBinding.lottieSettingAnim.playAnimation()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun stopSettingAnim(){
        // Cancels the infinitely repeating playback started in startSettingAnim before hiding the
        // overlay.
        mRootViewBinding.lottieSettingAnim.cancelAnimation()
        visibility = View.GONE
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

}
