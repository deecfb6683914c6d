/*
 * Builds one category detail fragment for each page position of the base pager adapter. Each
 * fragment carries that category's id and name as arguments.
 */
package com.xm.yangguangnewcallshow.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import callshow.common.util.ext.withArguments
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.yangguangnewcallshow.fragment.JiGuangCategoryDetailFragment

class JiGuangCategoryPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : BaseFakeCategoryPagerAdapter(fragmentManager, lifecycle) {
    override fun createCategoryFragment(position: Int, category: CategoryBean): Fragment {
        // The id and name go into the fragment's arguments under keys from StringDecoder, which
        // the detail fragment has to read with the same keys.
        val fragment = JiGuangCategoryDetailFragment().apply {
            withArguments(
                StringDecoder.decode("") to category.id,
                StringDecoder.decode("") to category.name
            )
        }
        for (i in 0 until 10) { }
        return fragment
    }
}
