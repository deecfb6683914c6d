/*
 * Base for category pager fragments: it creates the subclass adapter, then observes the view
 * model's category list through CategoryListObserver and requests categories. Subclasses provide
 * the adapter and react to loaded categories through onCategoriesLoaded.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 分类Fragment基类
 */
abstract class BaseFakeCategoryFragment<VB: ViewBinding, A: BaseFakeCategoryPagerAdapter> :
        AbstractFragment<VB>() {

    internal lateinit var adapter: A

    private val viewModel by viewModels<FakeCallShowListViewModel>()

    // 请求size
    protected open val pageSize: Int get() = 11

    abstract fun onCategoriesLoaded(categories: List<CategoryBean>)

    abstract fun createAdapter(): A


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; the load
        // request follows the registration.
        viewModel.getCategoryListData().observe(viewLifecycleOwner, CategoryListObserver(this))
        viewModel.loadCategoryList(pageSize)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
