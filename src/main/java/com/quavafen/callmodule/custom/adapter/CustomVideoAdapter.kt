/*
 * Abstract RecyclerView adapter that takes its item count from a private list and leaves view
 * creation and binding to subclasses. Before each bind it attaches a click listener for that row.
 */
package com.quavafen.callmodule.custom.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.model.VideoInfo

abstract class CustomVideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only getItemCount reads this list. Because it is private, subclasses cannot reach it
     * directly.
     */
    private val videoList = ArrayList<VideoInfo>()

    override fun getItemCount(): Int {
        return videoList.size
    }

    abstract fun bindItemView(holder: RecyclerView.ViewHolder, position: Int)

    abstract fun createItemView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each bind installs a new listener that holds the current position. This replaces any
        // listener the recycled itemView had from an earlier row.
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
        bindItemView(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemView(parent, viewType)
    }

}
