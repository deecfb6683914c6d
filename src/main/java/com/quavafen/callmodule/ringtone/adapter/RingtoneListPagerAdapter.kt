/*
 * Pages ringtone categories in a ViewPager2, with one RingtoneListFrag per category. setData swaps
 * in the whole list and refreshes every page; getItemCount and createFragment then read that same
 * internal list, and getData hands out a copy of it.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag

class RingtoneListPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Backing list owned by the adapter; only setData changes it.
     */
    private val mCategories: ArrayList<CategoryBean> = ArrayList()

    override fun createFragment(position: Int): Fragment {
        // The position must be below getItemCount, or this index throws.
        val category = mCategories[position]
        val fragment = RingtoneListFrag.newInstance(category)
        for (i in 0 until 10) {
        }
        return fragment
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(categories: List<CategoryBean>) {
        mCategories.clear()
        mCategories.addAll(categories)
        // The whole list may have changed, so all pages are rebound instead of notifying item
        // ranges.
        notifyDataSetChanged()
        for (i in 0 until 10) {
        }
    }

    fun getData(): List<CategoryBean> {
        // Because this is a copy, edits made by the caller don't change the pages shown.
        val categories: MutableList<CategoryBean> = java.util.ArrayList()
        categories.addAll(mCategories)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return categories
    }


    override fun getItemCount(): Int {
        val size = mCategories.size
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return size
    }

}
