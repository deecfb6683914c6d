/*
 * Builds one bottom navigation tab by inflating ui_view_bottom_tab into itself and driving its
 * icon, name, count badge and spacer. Callers first supply colours and icon sources, which are
 * remembered. setTabSelected later reads the stored colours and tells ImageBottomView to swap
 * between its normal and focus images. Several setters ignore empty, zero or -1 input and leave
 * the previous state visible.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R

class BottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var iconView: ImageBottomView? = null
    private var nameView: AppCompatTextView? = null
    private var countView: AppCompatTextView? = null
    private var spacingView: View? = null

    /**
     * Both colours default to black, so selecting the tab changes no text colour until
     * setTextColors is called.
     */
    private var normalTextColor = Color.BLACK
    private var selectedTextColor = Color.BLACK

    private var normalRes = 0
    private var focusRes = 0

    init {
        val contentView = View.inflate(context, R.layout.ui_view_bottom_tab, this)
        iconView = contentView.findViewById(R.id.iv_icon)
        nameView = contentView.findViewById(R.id.tv_name)
        countView = contentView.findViewById(R.id.tv_count)
        spacingView = contentView.findViewById(R.id.view_spacing)
    }

    fun setTextColors(
        normalColor: Int,
        selectedColor: Int
    ) {
        // The normal colour is applied at once, so the tab reads as unselected until
        // setTabSelected(true) is called.
        nameView?.setTextColor(normalColor)
        normalTextColor = normalColor
        selectedTextColor = selectedColor
    }

    fun setIconResources(normalRes: Int, focusRes: Int) {
        this.normalRes = normalRes
        this.focusRes = focusRes

        // -1 marks a missing icon: the ids are still stored, but the displayed icon, possibly one
        // set by setIconUrls, is kept.
        if (normalRes == -1 || focusRes == -1) {
            return
        }

        iconView?.setNormalRes(normalRes)
        iconView?.setFocusRes(focusRes)
    }

    fun setIconUrls(normalUrl: String, focusUrl: String) {
        // Both URLs are required; if either is empty, the icon is left unchanged.
        if (TextUtils.isEmpty(normalUrl) || TextUtils.isEmpty(focusUrl)) {
            return
        }

        iconView?.setNormalRes(normalUrl)
        iconView?.setFocusRes(focusUrl)
    }

    fun setTabSelected(isSelected: Boolean) {
        if (isSelected) {
            nameView?.setTextColor(selectedTextColor)

            iconView?.showFocusState()
        } else {
            iconView?.showNormalState()
            nameView?.setTextColor(normalTextColor)
        }
    }

    fun setCountText(count: Int?) {
        if (count == 0) {
            // INVISIBLE rather than GONE keeps the badge's space, so the tab layout does not
            // shift.
            countView?.visibility = View.INVISIBLE
            return
        }

        countView?.text = count.toString()
        countView?.visibility = View.VISIBLE
    }

    fun setTabText(text : String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        nameView?.visibility = View.VISIBLE
        nameView?.text = text
    }

    /**
     * The value goes to both width and height as given, without unit conversion, and reassigning
     * the params makes the view lay out again.
     */
    fun setIconSize(dp: Int) {
        val params = iconView?.layoutParams
        params?.width = dp
        params?.height = dp
        iconView?.layoutParams = params
    }

    fun setBottomSpacing(height: Int) {
        // Zero keeps the spacer height from the layout.
        if (height == 0) {
            return
        }

        val params = spacingView?.layoutParams
        params?.height = height
        spacingView?.layoutParams = params
    }
}
