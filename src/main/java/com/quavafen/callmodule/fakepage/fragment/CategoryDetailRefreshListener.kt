package com.quavafen.callmodule.fakepage.fragment

import unnamed.t1
import unnamed.w1

class CategoryDetailRefreshListener(private val fragment: BaseFakeCategoryDetailFragment) : w1 {
    override fun onRefresh(refreshLayout: t1) {
        fragment.getViewModel().loadList(
            fragment.getCategoryId(),
            1,
            fragment.getContentType(),
            pageSize = fragment.getPageSize()
        )
    }

}
