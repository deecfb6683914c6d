package com.xm.yangguangnewcallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.data.model.ThemeCategory
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.fragment.BaseFakeCategoryFragment
import com.xm.yangguangnewcallshow.adapter.JiGuangCategoryPagerAdapter
import com.xm.yangguangnewcallshow.databinding.JiguangFragmentCategoryBinding

@Route(path = "/jiguang/JiGuangCallFragment")
class JiGuangCategoryFragment : BaseFakeCategoryFragment() {
    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        JiguangFragmentCategoryBinding.inflate(inflater)

    override fun initData() {}

    override fun getPageSize(): Int = 3

    override fun initView() {
        (binding as JiguangFragmentCategoryBinding).vpContent.isUserInputEnabled = false
        (binding as JiguangFragmentCategoryBinding).vpContent.adapter = adapter
    }

    override fun onCategoriesLoaded(list: List<ThemeCategory>) {
        (binding as JiguangFragmentCategoryBinding).tabView.setupWithViewPager(
            (binding as JiguangFragmentCategoryBinding).vpContent,
            list,
            0
        )
    }

    override fun createAdapter(): BaseFakeCategoryPagerAdapter =
        JiGuangCategoryPagerAdapter(childFragmentManager, lifecycle)

}
