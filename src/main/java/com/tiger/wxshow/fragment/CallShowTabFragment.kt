/*
 * Shows category tabs in a horizontal RecyclerView above a ViewPager2 that holds one
 * ThemeListFragment per category. initView links the two both ways: tapping a tab moves the pager,
 * and a page change selects the tab and scrolls to it. initData loads categories of the type
 * chosen by isFromWallpaper, copies them into categories, which the pager adapter reads, and
 * refreshes both adapters. A load error shows its message as a toast.
 */
package com.tiger.wxshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.obraren.tool.base.fragment.AbstractFragment
import com.quavafen.callmodule.ui.adapter.TabItemAdapter
import com.quavafen.callmodule.ui.fragment.ThemeListFragment
import com.tiger.wxshow.bean.WallPaperCategoryBean
import com.tiger.wxshow.databinding.FragmentCallShowTabBinding
import unnamed.WallPaperCategoryApi
import com.quavafen.callmodule.data.model.WallPaperCategoryBean as TabBean

/**
 * 微信视频来电秀 / 壁纸 tab: 顶部分类标签, 每个分类一页列表 (参数 isFromWallpaper 决定取来电秀还是壁纸分类)
 */
class CallShowTabFragment : AbstractFragment<FragmentCallShowTabBinding>() {

    /**
     * Read once on first access. Missing arguments or a missing key give false, which is call-show
     * mode.
     */
    private val isFromWallpaper by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean("isFromWallpaper", false) ?: false
    }

    /**
     * The only source for the pager adapter; each load replaces its whole contents.
     */
    private val categories = mutableListOf<WallPaperCategoryBean>()
    /**
     * Set in initView, which must run before the load callback uses it.
     */
    private lateinit var tabAdapter: TabItemAdapter

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCallShowTabBinding {
        return FragmentCallShowTabBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        tabAdapter = TabItemAdapter(mutableListOf())
        tabAdapter.setOnItemClickListener { _, _, position -> binding.viewPager.currentItem = position }
        binding.rvTab.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTab.adapter = tabAdapter
        binding.viewPager.adapter = CategoryPagerAdapter()
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabAdapter.setSelected(position)
                binding.rvTab.scrollToPosition(position)
            }
        })
    }

    override fun initData() {
        // The callback returns early once the fragment is no longer added, because touching
        // binding or the adapters after removal would fail.
        WallPaperCategoryApi().loadCategories(if (isFromWallpaper) TYPE_WALLPAPER else TYPE_CALL_SHOW, { list ->
            if (!isAdded) return@loadCategories
            categories.clear()
            categories.addAll(list)
            // The tab adapter takes the module's own category type, built from the name alone.
            tabAdapter.setNewData(list.map { TabBean(it.name) })
            binding.viewPager.adapter?.notifyDataSetChanged()
            // The first tab is marked selected explicitly after a load; an empty result leaves
            // nothing selected.
            if (list.isNotEmpty()) tabAdapter.setSelected(0)
        }, { msg ->
            ToastUtils.showShort(msg)
        })
    }

    private inner class CategoryPagerAdapter : FragmentStateAdapter(this@CallShowTabFragment) {
        override fun getItemCount(): Int = categories.size

        /**
         * ViewPager2 item ids come from category ids, so ids must be unique among categories.
         * FragmentStateAdapter needs containsItem overridden together with getItemId so that pages
         * are kept or dropped correctly after notifyDataSetChanged replaces the list.
         */
        override fun getItemId(position: Int): Long = categories[position].id.toLong()

        override fun containsItem(itemId: Long): Boolean = categories.any { it.id.toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            val category = categories[position]
            // In call-show mode the content and page codes are 1 and 1; in wallpaper mode they are
            // 2 and 3.
            return ThemeListFragment.createFragment(
                "", if (isFromWallpaper) CONTENT_WALLPAPER else CONTENT_CALL_SHOW, category.id, category.name,
                if (isFromWallpaper) PAGE_WALLPAPER else PAGE_CALL_SHOW,
                dataSourceFromWallpaper = isFromWallpaper, dataSourceFromTab = true, position = position
            )
        }
    }

    /**
     * The loader takes type 1 for call-show categories and 3 for wallpaper categories.
     */
    companion object {
        private const val TYPE_CALL_SHOW = 1
        private const val TYPE_WALLPAPER = 3
        private const val CONTENT_CALL_SHOW = 1
        private const val CONTENT_WALLPAPER = 2
        private const val PAGE_CALL_SHOW = 1
        private const val PAGE_WALLPAPER = 3
    }
}
