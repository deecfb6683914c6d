/*
 * Tab bar subclass that supplies only the tab layout and fills each tab with its category name and
 * selected state. All other tab handling comes from BaseFakeCategoryTabView.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import com.google.android.material.tabs.TabLayout
import com.quavafen.callmodule.fakepage.view.BaseFakeCategoryTabView
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * 铃声页的分类 Tab 栏：每个分类一个文字 tab，与铃声列表的 ViewPager2 联动，随页面生命周期注册。
 */
class RingtoneCategoryTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseFakeCategoryTabView(context, attrs), DefaultLifecycleObserver {

    /**
     * simple_list_item_1 is a single framework TextView, which matches the cast in updateTab.
     */
    override fun getLayoutId() = android.R.layout.simple_list_item_1

    override fun updateTab(tab: TabLayout.Tab?, bean: CategoryBean, selected: Boolean) {
        (tab?.customView as? TextView)?.apply {
            text = bean.name
            isSelected = selected
        }
    }
}
