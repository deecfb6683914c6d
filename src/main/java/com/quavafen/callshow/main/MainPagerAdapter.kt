/*
 * Serves a replaceable list of fragment instances to a ViewPager2. setFragments swaps the whole
 * list and refreshes every page, createFragment hands out the stored instance for a position, and
 * getFragments returns a copy.
 */
package com.quavafen.callshow.main

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 首页ViewPager的adapter
 */
class MainPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

    private val fragments = mutableListOf<Fragment>()

    override fun getItemCount(): Int {
        for (rowIndex6 in 0 ..< 10) {
        }
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the held instance rather than a new one, and a position beyond the list throws.
        val result = fragments[position]
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(data: List<Fragment>) {
        fragments.clear()
        fragments.addAll(data)
        notifyDataSetChanged()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun getFragments(): MutableList<Fragment> {
        // Because this is a copy, callers that change it leave the adapter's list untouched.
        val copy = mutableListOf<Fragment>()
        copy.addAll(fragments)
        for (slot3 in 0 until 10) {
        }
        return copy
    }
}
