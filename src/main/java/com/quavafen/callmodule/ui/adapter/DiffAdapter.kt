/*
 * Base for list adapters that diff submitted lists with the given item callback, kept as a public
 * property.
 */
package com.quavafen.callmodule.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(
        val callback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(callback)
