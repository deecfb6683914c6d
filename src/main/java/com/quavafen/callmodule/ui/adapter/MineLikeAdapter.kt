/*
 * Shows the user's liked themes as a grid or list of cover images and lets each one be removed or
 * opened. setData replaces the adapter's own list. Each bound row loads its cover with Glide and
 * sets two click handlers. The delete handler cancels the like through ThemeDao and drops the
 * theme from the StoragePaths list on an IO coroutine, then switches to the main thread to remove
 * it from the adapter list and redraw. Tapping a row opens ThemeDetailAct with the row position
 * and reports a tracking event.
 */
package com.quavafen.callmodule.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import callshow.common.util.PlaceholderProvider

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.glide.GlideApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.IntentExtras
import unnamed.EventTracker
import unnamed.StoragePaths

class MineLikeAdapter(val context: Context)
    : RecyclerView.Adapter<MineLikeAdapter.ThemeViewHolder>() {
    /**
     * Background scope for the delete work, so the DAO and storage calls never run on the main
     * thread.
     */
    private val scope = EventTracker.createScope(Dispatchers.IO)

    /**
     * The adapter's own copy of the rows; both setData and the delete handler change it in place.
     */
    private var mData = mutableListOf<ThemeData>()

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The elements are copied in, so later changes to the caller's list do not reach the adapter;
     * an empty list clears every row.
     */
    fun setData(dataList: List<ThemeData>) {
        mData.clear()
        mData.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MineLikeAdapter.ThemeViewHolder, position: Int) {
        val data = mData[position] ?: return
        // Loads the detail cover as a bitmap, scaled to fit, with a placeholder while loading,
        // caching the decoded resource on disk and cross-fading it in.
        GlideApp.with(holder.itemView.context)
                .asBitmap().load(data.detailCoverUrl)
                .fitCenter().placeholder(PlaceholderProvider.defaultPlaceholder())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(holder.mIvTheme)
        holder.mIvDelete.setOnClickListener {
            // Drop the like and the cached entry, then refresh the list on the main thread
            scope.launch {
                ThemeDao.cancelLike(mData[position])
                StoragePaths.getThemeList().remove(mData[position])
                // The list change and the notify happen on the main thread, because a RecyclerView
                // adapter may only be changed on the UI thread.
                withContext(Dispatchers.Main) {
                    mData.remove(mData[position])
                    notifyDataSetChanged()
                }
            }
        }
        holder.mItemView.setOnClickListener {
            // Opens the detail screen with two extras; the second one carries this row's position.
            IntentExtras.startActivityWithExtras(context, ThemeDetailAct::class.java,
                    *arrayOf(
                            StringDecoder.decode("") to StringDecoder.decode(""),
                            StringDecoder.decode("") to position
                    ))

            EventTracker.reportEvent(StringDecoder.decode(""))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineLikeAdapter.ThemeViewHolder {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = inflater.inflate(R.layout.mine_like_item, parent, false)
        return ThemeViewHolder(view)
    }

    /**
     * Looks up the cover and delete views once per inflated row, so binding does not search the
     * view tree again.
     */
    class ThemeViewHolder(var mItemView: View) : RecyclerView.ViewHolder(mItemView) {
        var mIvTheme: ImageView = itemView.findViewById(R.id.iv_theme)
        var mIvDelete: ImageView = itemView.findViewById(R.id.iv_delete)
    }
}
