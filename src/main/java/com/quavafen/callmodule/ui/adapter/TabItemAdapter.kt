/*
 * Renders wallpaper category tabs through BaseQuickAdapter and keeps at most one tab selected.
 * convert hides each row's icon, shows the category name, and copies the bean's isSelect flag to
 * the selected state of the container and the text. setSelected changes those flags in the data
 * list and refreshes only the old and new rows, keeping the current index in selectedPosition.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show

class TabItemAdapter(data: MutableList<WallPaperCategoryBean>) :
    BaseQuickAdapter<WallPaperCategoryBean, BaseViewHolder>(
        R.layout.item_main_tab,
        data
    ) {

    /**
     * -1 means no tab is selected yet. Only setSelected changes it, so isSelect flags set on beans
     * in other ways are not reflected here.
     */
    private var selectedPosition = -1

    override fun convert(helper: BaseViewHolder, item: WallPaperCategoryBean) {
        val llContent = helper.itemView.findViewById<View>(R.id.ll_content)
        val tvTip = helper.itemView.findViewById<TextView>(R.id.tv_coin_tip)
        val ivIcon = helper.itemView.findViewById<ImageView>(R.id.iv_icon)
        ivIcon.hide()
        tvTip.text = item.name
        llContent.isSelected = item.isSelect
        tvTip.isSelected = item.isSelect
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    fun setSelected(position: Int) {
        if (data == null || data.isEmpty()) {
            return
        }
        // Choosing the tab that is already selected does nothing, which avoids redundant rebinds.
        if (selectedPosition == position) {
            return
        }
        // Clears the previous tab first. For example, going from 2 to 5 rebinds row 2 as
        // unselected, then row 5 as selected.
        if (selectedPosition > -1) {
            data[selectedPosition].isSelect = false
            notifyItemChanged(selectedPosition)
        }
        data[position].isSelect = true
        notifyItemChanged(position)
        selectedPosition = position
    }
}
