/*
 * Shows a centred spinner with an optional caption underneath it. The child layout is built once
 * in init. showLoading and hideLoading only switch visibility, so callers can show and hide the
 * view as often as they like without rebuilding it.
 */
package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中: 转圈加一行提示文字; showLoading 显示(可换提示), hideLoading 收起
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val progressBar = ProgressBar(context)
    private val textView = TextView(context)

    init {
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        content.addView(progressBar)
        textView.gravity = Gravity.CENTER
        content.addView(textView)
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    @JvmOverloads
    fun showLoading(text: String? = null) {
        // A null or empty argument keeps the caption set by an earlier call, so showLoading()
        // after showLoading("Saving") still shows Saving.
        if (!text.isNullOrEmpty()) {
            textView.text = text
        }
        // The caption row collapses only while no text has ever been set.
        textView.visibility = if (textView.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        progressBar.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun hideLoading() {
        progressBar.visibility = View.GONE
        visibility = View.GONE
    }
}
