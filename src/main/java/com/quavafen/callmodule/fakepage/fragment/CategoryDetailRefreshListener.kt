package com.quavafen.callmodule.fakepage.fragment

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CategoryDetailRefreshListener(private val fragment: BaseFakeCategoryDetailFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.getViewModel().loadList(
            fragment.getCategoryId(),
            1,
            fragment.getContentType(),
            pageSize = fragment.getPageSize()
        )
    }

}
