/*
 * Serves one NewUserVideoFragment for each ThemeData in a list that only grows. addData appends a
 * batch and refreshes the whole pager.
 */
package com.quavafen.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavafen.callmodule.data.model.ThemeData

class NewUserVideoAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private val items = ArrayList<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        // Nothing removes items, so a position that has been shown keeps its data across later
        // appends.
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return NewUserVideoFragment.newInstance(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
