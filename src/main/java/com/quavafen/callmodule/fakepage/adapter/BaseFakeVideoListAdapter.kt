/*
 * ViewPager2 adapter that pages through ThemeData, with one fragment per theme built by
 * createVideoFragment. Pages are identified by each theme's own id rather than by position. Every
 * id given out by getItemId is recorded, and containsItem checks that record when
 * FragmentStateAdapter decides which fragments to keep after setData or addData.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeVideoListAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle){

    private val themes = mutableListOf<ThemeData>()
    // ids handed out by getItemId, consulted by containsItem
    private val containIds = mutableListOf<Long>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>){
        this.themes.apply {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>){
        this.themes.addAll(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        return createVideoFragment(position, themes[position])
    }

    /**
     * Converts the theme's id to a Long. If the lookup or the conversion throws, it returns 0 and
     * records nothing. Each call appends to containIds, even when the id is already there.
     */
    override fun getItemId(position: Int): Long {
        var id = 0L
        try {
            id = themes[position].id.toLong()
            containIds.add(id)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return id
    }

    /**
     * Ids are never removed, so this returns true for any id handed out since the adapter was
     * created, including ids of themes that have since been replaced.
     */
    override fun containsItem(itemId: Long): Boolean {
        return containIds.contains(itemId)
    }

    override fun getItemCount(): Int {
        return themes.size
    }

    abstract fun createVideoFragment(position: Int, theme: ThemeData): Fragment
}
