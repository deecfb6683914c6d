package com.quavafen.callmodule.fakepage.adapter

import androidx.recyclerview.widget.RecyclerView

import com.quavafen.callmodule.fakepage.bean.CallDelayData

abstract class BaseFakeCallDelayAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val delayItems: MutableList<CallDelayData> = mutableListOf()

    override fun getItemCount(): Int = delayItems.size

}
