/*
 * ViewPager2 adapter that builds one page fragment per CategoryBean through the subclass hook
 * createCategoryFragment. setData replaces the categories and refreshes the pager.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.quavafen.callmodule.ringtone.bean.CategoryBean

abstract class BaseFakeCategoryPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val categories = mutableListOf<CategoryBean>()

    /**
     * Item ids are not overridden, so FragmentStateAdapter uses positions as ids. After a
     * replacement, fragments at positions that still exist can be kept instead of recreated for
     * the new categories.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        notifyDataSetChanged()
    }

    abstract fun createCategoryFragment(position: Int, category: CategoryBean) : Fragment

    override fun createFragment(position: Int): Fragment {
        return createCategoryFragment(position, categories[position])
    }

    override fun getItemCount(): Int {
        return categories.size
    }
}
