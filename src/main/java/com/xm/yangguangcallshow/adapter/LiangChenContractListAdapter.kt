/*
 * Shows each contact as a row with its name and a checkbox reflecting isSelect. setData copies the
 * given list into the adapter's own data and redraws every row. A tap reports the row's current
 * position and contact, then records the click for analytics. The adapter never changes isSelect
 * itself, so the callback must update the flag and refresh the row for the checkbox to change.
 */
package com.xm.yangguangcallshow.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.beikecallshow.bean.ContractInfo
import com.xm.yangguangcallshow.databinding.LiangchenItemContractBinding

/**
 * The phone's contacts with their selection marks; a tap hands the contact and its position to [onItemClick].
 */
class LiangChenContractListAdapter(
    private val onItemClick: (Int, ContractInfo) -> Unit
) : RecyclerView.Adapter<LiangChenContractListAdapter.ContractViewHolder>() {

    val data = ArrayList<ContractInfo>()

    class ContractViewHolder(val binding: LiangchenItemContractBinding) : RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<ContractInfo>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContractViewHolder =
        ContractViewHolder(LiangchenItemContractBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ContractViewHolder, position: Int) {
        val info = data[position]
        holder.binding.tvName.text = info.name
        holder.binding.cbSelect.isChecked = info.isSelect
        holder.itemView.setOnClickListener {
            // The position is read at tap time rather than captured at bind time, so the contact
            // still matches the row after items have moved without being rebound.
            onItemClick(holder.bindingAdapterPosition, data[holder.bindingAdapterPosition])
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }
}
