/*
 * Shows a loading state made of a rotating icon and a tip text. The constructor adds the inflated
 * binding to this FrameLayout and loads the rotation animation once, with a linear interpolator so
 * the spin speed stays even. showMessage makes the view visible, attaches and starts that
 * animation, and sets the tip. reset hides the view and cancels the animation, so the two calls
 * are meant to alternate.
 */
package com.xm.yangguangnewcallshow.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import callshow.common.function.permission.notification.NotificationHelper
import com.xm.yangguangnewcallshow.R
import com.xm.yangguangnewcallshow.databinding.JiguangLayoutLoadingViewBinding

class JiGuangLoadingView : FrameLayout {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val loadingAnimation: Animation // 旋转动画
    private val binding: JiguangLayoutLoadingViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Inflated with attachToRoot set to false and then added explicitly, so the layout root
        // becomes this view's only child.
        binding = JiguangLayoutLoadingViewBinding.inflate(LayoutInflater.from(context), this, false)
        addView(binding.root)
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.fake_page_loading_rotate)
        loadingAnimation.interpolator = LinearInterpolator()
    }

    /**
     * 隐藏加载动画
     */
    fun reset() {
        NotificationHelper.hideView(this)
        // Cancelling stops the rotation so it doesn't keep running while the view is hidden.
        loadingAnimation.cancel()
    }

    /**
     * 显示加载动画
     */
    fun showMessage(tip: String) {
        // 空白处点击，处理拦截消耗
        setOnClickListener { }
        NotificationHelper.showView(this)
        binding.ivLoading.animation = loadingAnimation
        loadingAnimation.start()
        binding.tvTip.text = tip
    }
}
