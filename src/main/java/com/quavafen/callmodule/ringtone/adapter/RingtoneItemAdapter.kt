/*
 * Renders ThemeData rows either as ringtone items or as ad placeholders. Every action is reported
 * through one callback that carries the row position, an action type and the theme. Play state
 * lives on each ThemeData as isPlayingRingtone. updatePlayingState and resetPlayingState rewrite
 * that flag for all rows and rebind the list, and the play button takes both its icon and its next
 * action from it.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.RecycleItemRingtoneBinding
import com.quavafen.callmodule.ringtone.bean.PlayingState

// 铃声列表适配器：试听播放/暂停、设为铃声、打开详情
class RingtoneItemAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class RingtoneItemClickType { ITEM, RINGTONE_PLAYING, RINGTONE_STOP, SETTING }

    val data = mutableListOf<ThemeData>()

    /**
     * The play and setting listeners receive this value at bind time, while the row click reads it
     * when clicked. So a listener set later reaches the play and setting buttons only on rows
     * bound after it.
     */
    private var callback: ((Int, RingtoneItemClickType, ThemeData) -> Unit)? = null

    fun setOnItemActionListener(listener: (Int, RingtoneItemClickType, ThemeData) -> Unit) {
        callback = listener
    }

    fun setData(list: MutableList<ThemeData>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: MutableList<ThemeData>) {
        val start = data.size
        data.addAll(list)
        // Notifies only the new range: with 10 rows and 5 added, rows 10 to 14 are inserted.
        notifyItemRangeInserted(start, list.size)
    }

    fun updatePlayingState(state: PlayingState) {
        // Only the row at state.position can be playing. With position 2 and isPlaying true, row 2
        // is set and every other row is cleared; with isPlaying false, all rows are cleared.
        data.forEachIndexed { index, theme -> theme.isPlayingRingtone = state.isPlaying && index == state.position }
        notifyDataSetChanged()
    }

    fun resetPlayingState() {
        data.forEach { it.isPlayingRingtone = false }
        notifyDataSetChanged()
    }

    /**
     * Rows with an advertisement use view type 1, whose plain layout is never bound.
     */
    override fun getItemViewType(position: Int) = if (data[position].advertisement == null) 0 else 1

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == 0) {
            RingtoneViewHolder(RecycleItemRingtoneBinding.inflate(inflater, parent, false))
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_ringtone_list_ad, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is RingtoneViewHolder) return
        val theme = data[position]
        holder.binding.tvSongName.text = theme.songName
        holder.binding.ivPlay.setImageResource(
            if (theme.isPlayingRingtone) R.mipmap.ic_ringtone_playing else R.mipmap.ic_ringtone_pause
        )
        // The position is fixed at bind time, so callbacks report the row's position as of its
        // last bind.
        holder.binding.ivPlay.setOnClickListener(RingtonePlayClickListener(theme, callback, position))
        holder.binding.tvSetting.setOnClickListener(
            SingleClickListener(holder.binding.tvSetting, 1000L, callback, position, theme)
        )
        holder.itemView.setOnClickListener {
            // Records the clicked row before the callback runs, in a static shared by every
            // adapter instance.
            RingtoneViewHolder.lastClickPosition = position
            callback?.invoke(position, RingtoneItemClickType.ITEM, theme)
        }
    }

    class RingtoneViewHolder(val binding: RecycleItemRingtoneBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmField
            var lastClickPosition = -1
        }
    }
}
