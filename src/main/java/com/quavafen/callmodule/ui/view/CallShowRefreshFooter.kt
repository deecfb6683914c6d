/*
 * Refresh footer for SmartRefreshLayout that shows a looping Lottie animation while loading and a
 * no-more-data text once loading has reached the end. init inflates the layout into this view and
 * finds both children; onStartAnimator plays the animation, and setNoMoreData swaps which of the
 * two is shown. onInitialized, setPrimaryColors, onMoving, onStateChanged, onReleased and
 * onHorizontalDrag are empty, so those events change nothing here.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callshow.common.function.permission.notification.NotificationHelper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout

class CallShowRefreshFooter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {

    /**
     * Last state applied, so repeated calls with the same value leave the views alone.
     */
    private var mNoMoreData = false

    private val lottieAnimationView: LottieAnimationView

    private val tvNoMore: TextView

    init {
        // attachToRoot is true, so the inflated views become children of this layout, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_refresh_footer, this, true)
        lottieAnimationView = findViewById<LottieAnimationView>(R.id.lottieAnimationView).apply {
            setAnimation(StringDecoder.decode(""))
            // Once played, the animation repeats without end.
            repeatCount = LottieDrawable.INFINITE
        }
        tvNoMore = findViewById(R.id.tv_no_more)
    }

    override fun getView(): View {
        return this@CallShowRefreshFooter
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // The footer moves along with the content instead of being stretched.
        return SpinnerStyle.Translate
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
        lottieAnimationView.playAnimation()
    }

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // No extra delay before the footer retracts after loading finishes.
        return 0
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    override fun onStateChanged(
        layout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun onReleased(layout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    /**
     * Toggles views only when the value changes: true shows the text and hides the animation,
     * false does the reverse. Always returns true, telling the layout this footer handles the
     * no-more-data state itself.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData
            if (noMoreData) {
                NotificationHelper.show(tvNoMore)
                NotificationHelper.hide(lottieAnimationView)
            } else {
                NotificationHelper.show(lottieAnimationView)
                NotificationHelper.hide(tvNoMore)
            }
        }
        return true
    }
}
