/*
 * Shows category tabs linked to a ViewPager2, with each tab's layout and look supplied by a
 * subclass. bindPager records the starting index and attaches a TabLayoutMediator, whose
 * per-position callback binds each tab; the companion helpers let module code move selectedIndex
 * or redraw one tab.
 */
package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import kotlin.jvm.JvmOverloads

/**
 * 通用的分类 Tab 栏。
 * 子类只需实现 [getLayoutId] 和 [updateTab]，无需关心数据绑定与 ViewPager2 联动。
 */
abstract class BaseFakeCategoryTabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    internal var mOnTabSelectedListener: OnTabSelectedListener? = null

    /**
     * Read only in bindTab, so changing it does not redraw tabs already bound.
     */
    private var selectedIndex = 0

    /* -------------------- 子类实现 -------------------- */
    /** 每个 tab 复用的布局 */
    abstract fun getLayoutId(): Int

    /** 根据选中态刷新 tab 外观 */
    abstract fun updateTab(tab: TabLayout.Tab?, bean: CategoryBean, selected: Boolean)

    /* -------------------- 数据绑定 -------------------- */
    fun bindPager(viewPager: ViewPager2, data: List<CategoryBean>, initialIndex: Int) {
        addOnTabSelectedListener(FakeCategoryTabListener(this))

        // Set before attach so the first binding marks it: with initialIndex 2 and four
        // categories, only position 2 gets selected = true.
        selectedIndex = initialIndex

        // With autoRefresh true, tabs rebind when the adapter changes; data must hold at least as
        // many items as the adapter reports.
        TabLayoutMediator(this, viewPager, true, true) { tab: TabLayout.Tab, position: Int ->
            bindTab(data, tab, position)
        }.attach()
    }

    fun setOnTabSelectListener(onTabSelectListener: OnTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectListener
    }

    /* -------------------- 私有工具 -------------------- */
    private fun bindTab(data: List<CategoryBean>, tab: TabLayout.Tab, position: Int) {
        val bean = data[position]
        tab.setCustomView(getLayoutId())
        // Kept on the tab so later redraws need no list.
        tab.tag = bean

        updateTab(tab, bean, position == selectedIndex)
    }

    private fun dispatchTabSelected(tab: TabLayout.Tab?, select: Boolean) {
        tab ?: return
        // Throws if the tab was not bound through bindTab.
        updateTab(tab, tab.tag  as CategoryBean, select)
    }

    companion object {
        internal fun updateSelectedPosition(view: BaseFakeCategoryTabView, position: Int) {
            // 记录当前选中位置，供后续绑定的 tab 判断选中态
            view.selectedIndex = position
        }

        internal fun updateTabState(view: BaseFakeCategoryTabView, tab: TabLayout.Tab?, selected: Boolean) =
            view.dispatchTabSelected(tab, selected)
    }
}
