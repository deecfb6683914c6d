/*
 * Shows each delay option from the base class's delayItems as a single text row and marks the
 * chosen one through the view's selected state. A tap reports the row's current position and
 * option, then records the click for analytics. Changing which option is selected is left to the
 * callback, which must also refresh the rows.
 */
package com.xm.yangguangcallshow.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCallDelayAdapter
import com.quavafen.callmodule.fakepage.bean.CallDelayData
import com.xm.yangguangcallshow.databinding.LiangchenItemCallDelayBinding

/**
 * The delay options of the fake incoming call; a tap hands the option and its index to [onItemClick].
 */
class LiangChenDelayAdapter(
    private val onItemClick: (Int, CallDelayData) -> Unit
) : BaseFakeCallDelayAdapter<LiangChenDelayAdapter.DelayViewHolder>() {

    class DelayViewHolder(val binding: LiangchenItemCallDelayBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DelayViewHolder =
        DelayViewHolder(LiangchenItemCallDelayBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DelayViewHolder, position: Int) {
        val item = delayItems[position]
        holder.binding.tvDelay.text = item.title
        /**
         * isSelected changes the row's look only through state-based drawables or colours in the
         * row layout.
         */
        holder.binding.tvDelay.isSelected = item.isSelect
        holder.itemView.setOnClickListener {
            onItemClick(holder.bindingAdapterPosition, delayItems[holder.bindingAdapterPosition])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
