/*
 * Base list fragment for one category: it reads the category id from its arguments, loads the
 * first page through its view model and requests further pages on load-more. A single observer
 * handles every page result, and the loadingMore flag decides its mode: set before a next-page
 * request, the result is appended; otherwise it replaces the adapter data. Subclasses supply the
 * refresh layout, adapter and list type.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout

abstract class BaseFakeCategoryDetailFragment<VB: ViewBinding, A: BaseFakeCategoryDetailListAdapter> :
        AbstractFragment<VB>() {

    companion object {

        /**
         * Sets loadingMore before the request so the observer appends the returned page instead of
         * replacing the list.
         */
        private fun refreshData(
                fragment: BaseFakeCategoryDetailFragment<*, *>,
                refresh: RefreshLayout
        ) {
            fragment.loadingMore = true

            val categoryId = fragment.categoryId
            val page = fragment.viewModel.getNextPage()
            val listType = fragment.getListType()
            fragment.viewModel.loadThemeList(categoryId, page, listType, pageSize = fragment.pageSize)
        }

    }

    protected lateinit var adapter: A

    private var loadingMore = false

    // 分类id
    internal val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Yields -1 when arguments are missing or the stored value is not an Int.
        arguments?.get(StringDecoder.decode(""))
                ?.takeIf { if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                    it is Int
                } as? Int
                ?: -1
    }

    // 内容类型
    internal val contentType: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as? Int ?: -1
    }

    /**
     * Sent with every load request; subclasses may override the default of 11.
     */
    internal open val pageSize: Int get() = 11 // 单页数量

    internal val viewModel by viewModels<FakeCallShowListViewModel>()

    // 子类必须实现
    abstract fun getRefreshLayout(): SmartRefreshLayout
    abstract fun createAdapter(): A
    abstract fun getListType(): Int


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first so the lateinit adapter is initialized before the base setup and the
        // observer below use it.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)

        getRefreshLayout().setOnRefreshListener(CategoryDetailRefreshListener(this))
        getRefreshLayout().setOnLoadMoreListener { refresh ->
            refreshData(this, refresh)
        }

        viewModel.getThemeListData().observe(viewLifecycleOwner, Observer {
            if (loadingMore) {
                // An empty page leaves existing items untouched; only the load-more indicator is
                // finished.
                if (it.isNotEmpty()) {
                    adapter.addData(it)
                }
                loadingMore = false
                getRefreshLayout().finishLoadMore()
            } else {
                // An empty refresh result keeps the old list rather than clearing it.
                if (it.isNotEmpty()) {
                    adapter.setData(it)
                }
                getRefreshLayout().finishRefresh()
            }
        })
        // No page is passed here, so the view model's default applies; with loadingMore false the
        // result replaces the adapter data.
        viewModel.loadThemeList(categoryId, pageSize = pageSize)
    }

}
