/*
 * On pull-to-refresh it asks the fragment's view model to load the theme list again from page 1,
 * using the fragment's category id, content type and page size.
 */
package com.quavafen.callmodule.fakepage.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CategoryDetailRefreshListener(private val fragment: BaseFakeCategoryDetailFragment<*, *>) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.viewModel.loadThemeList(
            fragment.categoryId,
            1,
            fragment.contentType,
            pageSize = fragment.pageSize
        )
    }

}
