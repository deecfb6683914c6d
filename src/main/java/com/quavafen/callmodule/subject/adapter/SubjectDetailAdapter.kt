/*
 * Grid adapter that loads each theme's cover with Glide and reports clicks with the holder's
 * current position and the bound theme. setData replaces the list, and addData appends with a
 * range insert.
 */
package com.quavafen.callmodule.subject.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding

// 专题详情的主题网格：封面图，点击打开主题详情
class SubjectDetailAdapter(
    private val onItemClick: (Int, ThemeData) -> Unit
) : RecyclerView.Adapter<SubjectDetailAdapter.ThemeViewHolder>() {

    val data = mutableListOf<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ThemeData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<ThemeData>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThemeViewHolder(ItemThemeListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = data[position]
        // Because the load targets the image view, Glide cancels any earlier load for that view
        // when the holder is rebound.
        Glide.with(holder.binding.ivCover).load(theme.coverUrl).into(holder.binding.ivCover)
        // The position is read at click time and can be RecyclerView.NO_POSITION if the item was
        // removed before the next layout.
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition, theme) }
    }

    class ThemeViewHolder(val binding: ItemThemeListBinding) : RecyclerView.ViewHolder(binding.root)
}
