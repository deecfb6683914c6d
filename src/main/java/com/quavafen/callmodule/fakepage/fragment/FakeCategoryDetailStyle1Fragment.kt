/*
 * Layout layer for style-one category detail screens. It inflates the style-one binding and hands
 * the binding's refresh layout to the base fragment, while the adapter type is left to subclasses.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

/**
 * 分类详情 第一种样式
 *
 */
abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> :
    BaseFakeCategoryDetailFragment<FragmentFakeCategoryDetailStyle1Binding, A>() {

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFakeCategoryDetailStyle1Binding {
        return inflateBinding(inflater)
    }

    /**
     * Open hook so subclasses can supply the binding another way; the container is ignored, so the
     * layout inflates without a parent.
     */
    protected open fun inflateBinding(inflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding {
        return FragmentFakeCategoryDetailStyle1Binding.inflate(inflater)
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.refreshLayout
    }
}
