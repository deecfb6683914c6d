/*
 * Keeps a list of call-delay options for a RecyclerView and tracks which one is selected through
 * each item's isSelect flag. Subclasses create and bind the view holders from delayItems.
 * Replacing the data or changing the selection redraws the whole list.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView

import com.quavafen.callmodule.fakepage.bean.CallDelayData

abstract class BaseFakeCallDelayAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected val delayItems: MutableList<CallDelayData> = mutableListOf()

    var data: List<CallDelayData>
        get() = delayItems
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            // The items are copied into this adapter's own list, so later changes to the caller's
            // list do not show up here. The getter returns this same live list.
            delayItems.clear()
            delayItems.addAll(value)
            notifyDataSetChanged()
        }

    /** Marks the option at [position] as the only selected one. */
    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        // A position outside the list sets every flag to false and does not throw.
        delayItems.forEachIndexed { index, item -> item.isSelect = index == position }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = delayItems.size

}
