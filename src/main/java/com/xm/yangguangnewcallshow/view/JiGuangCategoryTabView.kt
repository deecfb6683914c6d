/*
 * Supplies the tab layout id and per-tab styling for a category tab bar extending
 * BaseFakeCategoryTabView. For each tab, updateTab finds the tab_name TextView inside the tab's
 * custom view. It gives the label white text and a selection background when the tab is selected,
 * or muted text and no background otherwise. Finally it sets the label to the category's name.
 */
package com.xm.yangguangnewcallshow.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.fakepage.view.BaseFakeCategoryTabView
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.yangguangnewcallshow.R

class JiGuangCategoryTabView : BaseFakeCategoryTabView {

    private val unselectedTextColor = Color.parseColor("#B0C2AC")
    private val selectedTextColor = Color.parseColor("#FFFFFF")

    constructor(context: Context) : super(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    override fun getLayoutId(): Int {
        return R.layout.jiguang_view_tab
    }

    override fun updateTab(tab: TabLayout.Tab?, categoryBean: CategoryBean, isSelected: Boolean) {
        // tab must be non-null or this throws; if the custom view or tab_name is missing, every
        // update below is skipped.
        val tabName = tab!!.customView?.findViewById<TextView>(R.id.tab_name)
        if (isSelected) {
            tabName?.setTextColor(selectedTextColor)
            tabName?.setBackgroundResource(R.drawable.jiguang_bg_tab_select)
        } else {
            tabName?.setTextColor(unselectedTextColor)
            tabName?.background = null
        }
        tabName?.text = categoryBean.name
    }
}
