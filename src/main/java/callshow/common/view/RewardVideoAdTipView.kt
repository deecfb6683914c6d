/*
 * Lays a short tip banner over the current screen by attaching itself to the activity's content
 * frame instead of sitting in a layout. showTip sets the text and attaches the view once. dismiss
 * detaches it, and showTip can then attach it again.
 */
package callshow.common.view

import android.app.Activity
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 激励视频播放时盖在页面上的一条提示(如"看完视频即可解锁"); showTip 加到当前页面上, dismiss 移除
 */
class RewardVideoAdTipView @JvmOverloads constructor(
    private val activity: Activity,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(activity, attrs, defStyleAttr) {

    private val tipText = TextView(activity)

    init {
        tipText.setTextColor(Color.WHITE)
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        tipText.setBackgroundColor(Color.parseColor("#99000000"))
        tipText.gravity = Gravity.CENTER
        // Horizontal padding is 12dp in pixels and vertical padding is half that, so at density
        // 3.0 the tip gets 36px at the sides and 18px at the top and bottom.
        val padding = (12 * resources.displayMetrics.density).toInt()
        tipText.setPadding(padding, padding / 2, padding, padding / 2)
        addView(tipText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** 在页面上显示提示; atTop 为 true 时贴顶部, 否则贴底部 */
    fun showTip(tip: String?, atTop: Boolean) {
        tipText.text = tip
        // When the view is already attached, only the text changes and atTop has no effect, so the
        // edge chosen by the first call stays until dismiss.
        if (parent == null) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                if (atTop) Gravity.TOP else Gravity.BOTTOM
            )
            // The margin is 48dp from the chosen edge, which is 144px at density 3.0.
            val margin = (48 * resources.displayMetrics.density).toInt()
            if (atTop) params.topMargin = margin else params.bottomMargin = margin
            content.addView(this, params)
        }
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
