/*
 * Base RecyclerView adapter for a list of ThemeData that wires item clicks and leaves view
 * creation and binding to subclasses. setData replaces the list and addData appends to it, and
 * both redraw everything. onBindViewHolder attaches the click handler before handing off to
 * bindItemViewHolder. The handler reports the click to the listener and to SensorsData click
 * tracking.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.data.model.ThemeData

abstract class BaseFakeCategoryDetailListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val themes = ArrayList<ThemeData>()
    private var itemClickListener: ((Int, ThemeData) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    open fun setData(data: List<ThemeData>) {
        themes.apply {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ThemeData>) {
        themes.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Returns a snapshot copy, so callers cannot change the adapter's contents through it.
     */
    fun getData(): List<ThemeData> {
        val list = mutableListOf<ThemeData>()
        list.addAll(themes)
        return list
    }

    override fun getItemCount(): Int {
        return themes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun setItemClickListener(listener: ((Int, ThemeData) -> Unit)?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position is captured at bind time. Clicks stay correct only because every data
        // change calls notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(position, themes[position])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        bindItemViewHolder(holder, position)
    }

    /**
     * Gives subclasses the live list. Any change they make through it must be followed by a notify
     * call, or the view and the click positions fall out of sync.
     */
    protected fun getBackingList(): ArrayList<ThemeData> = themes

    abstract fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int)
}
