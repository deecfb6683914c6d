/*
 * Category page with a tab bar over a pager whose pages come from JiGuangCategoryPagerAdapter,
 * registered for routing under /jiguang/JiGuangCallFragment. The base class delivers categories
 * through onCategoriesLoaded, which binds the tabs to the pager starting at tab 0.
 */
package com.xm.yangguangnewcallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.xm.yangguangnewcallshow.adapter.JiGuangCategoryPagerAdapter
import com.xm.yangguangnewcallshow.databinding.JiguangFragmentCategoryBinding

@Route(path = "/jiguang/JiGuangCallFragment")
class JiGuangCategoryFragment : BaseFakeCategoryFragment<ViewBinding, BaseFakeCategoryPagerAdapter>() {
    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        JiguangFragmentCategoryBinding.inflate(inflater)

    override fun initData() {}

    override val pageSize: Int get() = 3

    /**
     * Swiping is turned off, so pages change only through the tab view.
     */
    override fun initView() {
        (binding as JiguangFragmentCategoryBinding).vpContent.isUserInputEnabled = false
        (binding as JiguangFragmentCategoryBinding).vpContent.adapter = adapter
    }

    override fun onCategoriesLoaded(list: List<CategoryBean>) {
        (binding as JiguangFragmentCategoryBinding).tabView.bindPager(
            (binding as JiguangFragmentCategoryBinding).vpContent,
            list,
            0
        )
    }

    /**
     * The adapter uses the child fragment manager and this fragment's lifecycle, so its pages live
     * under this fragment.
     */
    override fun createAdapter(): BaseFakeCategoryPagerAdapter =
        JiGuangCategoryPagerAdapter(childFragmentManager, lifecycle)

}
