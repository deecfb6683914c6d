/*
 * Shows theme items as a vertically paged ViewPager2 list with pull-to-refresh and load-more, and
 * leaves the adapter and the category type to subclasses. Callers fill the shared companion values
 * before the fragment starts, and initView then seeds the adapter from themeList and jumps to
 * pendingPosition. Loading categories leads to a page-1 theme request for the category that
 * matches selectedCategoryId. The theme observer appends or replaces items depending on
 * loadingMore. Event-bus messages switch swiping, refresh and load-more off and on together.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBusHelper

abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> : AbstractFragment<ViewBinding>() {
    /**
     * Scoped to this fragment by viewModels(), so each instance has its own paging state and
     * LiveData.
     */
    private val viewModel: FakeCallShowListViewModel by viewModels()
    private lateinit var adapter: A
    /**
     * Stays -1 until initView copies selectedCategoryId, and is replaced when a matching category
     * arrives.
     */
    private var categoryId: Int = -1

    /**
     * Set only by the load-more listener and cleared by the next theme result, which therefore
     * appends instead of replacing.
     */
    private var loadingMore = false

    companion object {
        // 供复用的主题数据列表（静态共享）
        val themeList: ArrayList<ThemeData> = arrayListOf()
        // 外部可设置的 ViewPager2 下标位置
        var pendingPosition: Int = -1
        // 外部设置选中的分类ID
        var selectedCategoryId: Int = -1
        // 事件总线事件：禁用/启用分页滚动与刷新
        @JvmField
        val eventDisablePaging: String = StringDecoder.decode("")
        @JvmField
        val eventEnablePaging: String = StringDecoder.decode("")

        /**
         * Read once in initView, so it must be set before the view is created.
         */
        var initialTabId = -1
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Every later use casts binding to FragmentBaseFakeVideoListBinding, which is the return
        // type inflateBinding declares.
        return inflateBinding(inflater)
    }

    override fun initData() {
        // An empty result leaves the adapter unchanged but still ends the active refresh or
        // load-more animation.
        viewModel.getThemeListData().observe(viewLifecycleOwner) { list ->
            if (loadingMore) {
                if (list.isNotEmpty()) adapter.addData(list)
                loadingMore = false
                (binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishLoadMore()
            } else {
                if (list.isNotEmpty()) adapter.setData(list)
                (binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishRefresh()
            }
        }
        // Page 1 is requested only for the category whose id equals selectedCategoryId, and
        // nothing is requested when none matches.
        viewModel.getCategoryListData().observe(viewLifecycleOwner) { categoryList ->
            if (categoryList.isNotEmpty()) {
                // 在 Tab 列表中根据外部指定的 selectedCategoryId 查找对应 Tab
                categoryList.firstOrNull { it.id == selectedCategoryId }?.let { targetTab ->
                    categoryId = targetTab.id
                    // 自动加载该 Tab 下的数据列表（按类别类型 + 分页大小）
                    viewModel.loadThemeList(categoryId, 1, getCategoryType(), pageSize = getPageSize())
                }
            } else {
                (binding as FragmentBaseFakeVideoListBinding).refreshLayout.finishRefresh()
            }
        }
        // When callers have already filled the shared themeList, those items are shown without
        // fetching categories.
        if (themeList.size <= 0) {
            viewModel.loadCategoryList(getPageSize())
        }
        // 订阅事件总线：禁用/启用分页滚动与刷新
        EventBusHelper.observe<String>(eventDisablePaging, viewLifecycleOwner) {
            (binding as FragmentBaseFakeVideoListBinding).viewPager.setUserInputEnabled(false)
            (binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableRefresh(false)
            (binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableLoadMore(false)
        }
        // Undoes every setting changed by the disable handler, so the two events must arrive as
        // pairs.
        EventBusHelper.observe<String>(eventEnablePaging, viewLifecycleOwner) {
            (binding as FragmentBaseFakeVideoListBinding).viewPager.setUserInputEnabled(true)
            (binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableRefresh(true)
            (binding as FragmentBaseFakeVideoListBinding).refreshLayout.setEnableLoadMore(true)
        }
    }

    override fun initView() {
        viewModel.setTabId(initialTabId)
        // Load-more uses this value until a category match replaces it.
        categoryId = selectedCategoryId
        // 实例化子类提供的具体 Adapter
        this.adapter = createAdapter()
        (binding as FragmentBaseFakeVideoListBinding).viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        (binding as FragmentBaseFakeVideoListBinding).viewPager.adapter = adapter
        // Fills the first pages from the shared list before any network result, so pendingPosition
        // can point into it.
        adapter.setData(themeList)
        // 如果外部有 pendingPosition 设置，按设置的位置定位（不启用平滑滚动）
        if (pendingPosition >= 0) {
            (binding as FragmentBaseFakeVideoListBinding).viewPager.setCurrentItem(pendingPosition, false)
        }
        (binding as FragmentBaseFakeVideoListBinding).refreshLayout.setOnRefreshListener {
            // A refresh reloads categories, and the category observer then fetches page 1 again,
            // which the theme observer uses to replace the items.
            viewModel.loadCategoryList(getPageSize())
        }
        (binding as FragmentBaseFakeVideoListBinding).refreshLayout.setOnLoadMoreListener {
            // Set before the request so that the observer treats the reply as an extra page.
            loadingMore = true
            categoryId.let {
                // The page number comes from viewModel.getNextPage(), so the view model decides
                // which page follows.
                viewModel.loadThemeList(it, viewModel.getNextPage(), getCategoryType(), pageSize = getPageSize())
            }
        }
    }

    /**
     * 创建页面的 ViewBinding，子类可覆盖
     */
    protected open fun inflateBinding(inflater: LayoutInflater): FragmentBaseFakeVideoListBinding =
        FragmentBaseFakeVideoListBinding.inflate(inflater)

    /**
     * 子类提供具体的 Adapter
     */
    abstract fun createAdapter(): A

    /**
     * 子类可覆盖，控制请求数据时的条数
     */
    protected open fun getPageSize(): Int = 11

    /**
     * 子类提供分类类型
     */
    abstract fun getCategoryType(): Int
}
