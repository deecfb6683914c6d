/*
 * Shows top tabs where the selected tab's label is enlarged and its animation plays. setSelected
 * keeps the index of the tab it last selected, clears that tab's flag, marks the new one, and
 * redraws both rows so convert applies the change.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.TopTab
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show

class MainTabItemAdapter(data: MutableList<TopTab>) :
        BaseQuickAdapter<TopTab, BaseViewHolder>(R.layout.item_main_tab, data) {

    /**
     * -1 means setSelected has not yet selected anything. Flags already set in the data are not
     * tracked here.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: TopTab) {
        val textView = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val lottieView = helper.itemView.findViewById<LottieAnimationView>(R.id.lv_nav)
        textView.text = item.tabName
        textView.isSelected = item.isSelect

        // The selected label animates to 1.25 times its size, and the others animate back to 1.0.
        val scaleXY = if (item.isSelect) 1.25f else 1.0f
        textView.animate().scaleX(scaleXY).scaleY(scaleXY)
        if (item.isSelect) {
            lottieView.show()
            lottieView.playAnimation()
        } else {
            // Cancelling before hiding keeps a recycled view from continuing an animation it no
            // longer shows.
            lottieView.cancelAnimation()
            lottieView.hide()
        }
    }

    /**
     * 选中指定position
     */
    fun setSelected(position: Int) {
        if (data.isNullOrEmpty()) return
        // Selecting the same position again returns early without a redraw.
        if (selectedPosition == position) return
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }

        // The position must lie within the data, because an out-of-range index throws.
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }

}
