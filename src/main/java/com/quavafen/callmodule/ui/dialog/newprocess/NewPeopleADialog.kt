/*
 * A full-screen onboarding dialog that places a finger pointer and a highlight shade over the
 * first grid item, whose top is given by the caller, and then animates the shade.
 * setAnimationPosition stores that top, lays out the pointer and shade, and starts a 1.5-second
 * animation that shows the process view's badge when it ends. All sizes come from the app screen
 * width, which is read once and cached. Tapping the shade writes a flag, runs the callback set by
 * setSettingBlock, and dismisses the dialog.
 */
package com.quavafen.callmodule.ui.dialog.newprocess

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.util.CommonHelper
import com.blankj.utilcode.util.ScreenUtils
import com.quavafen.base.ext.BadgeViewExt
import com.quavafen.callmodule.databinding.DialogNewProcessABinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class NewPeopleADialog(activity: Activity) : NewPeopleDialog<DialogNewProcessABinding>(activity) {

    /**
     * Read on first use only, so later width changes (such as rotation) are not picked up.
     */
    private val screenWidthLazy = lazy {
        ScreenUtils.getAppScreenWidth()
    }
    private val fingerStartMarginLazy = lazy {
        // Scales a 140-unit offset on a 360-unit-wide design; for example, a 1080 px width gives
        // 420 px.
        140 * getScreenWidth() / 360
    }
    private val itemSizeLazy = lazy {
        // Two columns share the width left after 44dp; the height keeps a 158:210 ratio. For
        // example, 1080 px at density 3 gives (1080-132)/2 = 474 wide and 474*210/158 = 630 high.
        val itemWidth = (getScreenWidth() - EventTracker.dp(44)) / 2
        val itemHeight = itemWidth * 210 / 158
        Pair(itemWidth, itemHeight)
    }

    private var setCallShowBlock: (() -> Unit)? = null

    private fun getFingerStartMargin(): Int {
        return fingerStartMarginLazy.value
    }

    private fun getItemSize(): Pair<Int, Int> {
        return itemSizeLazy.value
    }

    private fun getScreenWidth(): Int {
        return screenWidthLazy.value
    }

    /**
     * Top of the target item in px; it stays 0 until setAnimationPosition sets it.
     */
    private var rvTop = 0

    override fun initBinding() {
        binding = DialogNewProcessABinding.inflate(layoutInflater)
    }

    override fun initView() {

        // The badge stays hidden until the animation ends.
        BadgeViewExt.hideBadge(binding.processView)
        binding.guideShadeView.setOnClickListener {
            CommonHelper.saveFlag(StringDecoder.decode(""), false, 2)
            // A null callback is skipped, and the dialog still closes.
            setCallShowBlock?.invoke()
            dismiss()
        }
    }

    /**
     * 设置顶部需要指向的位置信息
     */
    fun setAnimationPosition(position: Int) {
        // This must be set before layoutAllView, which reads it.
        rvTop = position
        layoutAllView()
        // Both animators drive guideShadeView from 0, and the AnimatorSet runs them together.
        val animation1 = ObjectAnimator.ofFloat(
            binding.guideShadeView,
            StringDecoder.decode(""),
            0f,
            (rvTop + EventTracker.dp(32)).toFloat()
        )
        val animation2 = ObjectAnimator.ofFloat(
            binding.guideShadeView,
            StringDecoder.decode(""),
            0f,
            (getItemSize().first + EventTracker.dp(16)) * 0.5f
        )
        val set = AnimatorSet()
        set.playTogether(animation1, animation2)
        set.setDuration(1500)
        set.start()
        // The listener is added after start(), so only the end callback is relied on.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                BadgeViewExt.showBadge(binding.processView)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }


    /**
     * 动态计算各个指向位置的目标View的坐标
     */
    private fun layoutAllView() {
        val fingerViewLayoutParams = binding.fingerView.layoutParams as ConstraintLayout.LayoutParams
        // The finger sits one item height below rvTop, which puts it at the bottom of the first
        // item.
        fingerViewLayoutParams.topMargin = getItemSize().second + rvTop
        fingerViewLayoutParams.marginStart = getFingerStartMargin()
        binding.fingerView.layoutParams = fingerViewLayoutParams

        // Every bound is in px and built from dp offsets, the item width or height, and rvTop, so
        // the shade follows the target row.
        binding.guideShadeView.locationShadeView(
            EventTracker.dp(20).toFloat(),
            (getItemSize().first + EventTracker.dp(18)).toFloat(),
            (rvTop + EventTracker.dp(38) + getItemSize().second).toFloat(),
            (rvTop + EventTracker.dp(32)).toFloat()
        )
    }

    /**
     * Each call replaces the earlier callback.
     */
    fun setSettingBlock(block: () -> Unit) {
        this.setCallShowBlock = block
    }

    override fun show() {
        super.show()
        // The flag is written every time the dialog is shown, after super.show().
        CommonHelper.saveFlag(StringDecoder.decode(""), false, 2)
    }
}
