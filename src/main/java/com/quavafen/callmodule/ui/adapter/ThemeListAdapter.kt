/*
 * Feeds a RecyclerView with theme entries and shows each one either as a theme card or as an ad
 * slot, depending on whether the entry carries an advertisement. Content arrives through setData,
 * which replaces the list, or addData, which appends to it. addAdData and removeAdData insert or
 * drop one ad entry at the fixed index AD_POSITION. getItemViewType returns 6 for ad entries and 5
 * otherwise, and onCreateViewHolder and onBindViewHolder branch on that value. Theme cards load
 * their cover through Glide and pass clicks to the listener, while ad cards show the entry's own
 * AdWorker inside the item's container.
 */
package com.quavafen.callmodule.ui.adapter

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.PlaceholderProvider

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quavafen.base.ext.setVisible
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ItemThemeListBinding
import com.quavafen.callmodule.databinding.RecycleItemThemeAdBinding
import com.quavafen.callmodule.ui.adstyle.ThemeListAdStyle
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.obraren.tool.image.glide.GlideApp
import com.obraren.tool.utils.MmkvStore

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions

import java.util.ArrayList

import unnamed.EventTracker

class ThemeListAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Index 3 makes the ad the fourth row, so three regular entries must exist before it can
         * be placed.
         */
        private const val AD_POSITION = 3 // 广告默认位置
    }

    // 数据源
    private val mData: MutableList<ThemeData> = arrayListOf()

    // 点击事件
    private var listener: ((ThemeData, Int) -> Unit)? = null

    private var fromWallpaper = false
    private var isWallpaperStatic = false

    private fun handleThemeTag(tag: String): String {
        var simplerTag = ""
        try {
            simplerTag = tag.split(StringDecoder.decode("")).first()
        } catch (e: Exception) {

        }
        return simplerTag
    }

    /**
     * 添加广告数据
     */
    fun addAdData(data: ThemeData) {
        // MutableList.add accepts an index up to size, so with exactly 3 entries the ad is
        // appended as the fourth row, and with 2 entries it is not added at all.
        if (mData.size < AD_POSITION) {
            return
        }
        mData.add(AD_POSITION, data)
        notifyItemInserted(AD_POSITION)
        // Every row from the ad onward moves down by one, and click lambdas keep the position they
        // were bound with, so those rows are rebound; with 10 entries after the insert, 10 - 3 = 7
        // rows are refreshed.
        notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
    }

    /**
     * 添加新的数据源到数据尾部
     * @param data 新的数据源
     */
    fun addData(data: List<ThemeData>) {
        val dataStart = mData.size
        mData.addAll(data)
        // 局部刷新
        notifyItemRangeInserted(dataStart, data.size)
    }

    /**
     * 获取当前的数据，这个是拷贝的一份数据
     */
    val dataList: List<ThemeData>
        get() {
            // Callers get a separate list, so changing it does not alter mData or bypass the
            // notify calls.
            val dataList: MutableList<ThemeData> = ArrayList<ThemeData>()
            dataList.addAll(mData)
            return dataList
        }

    override fun getItemCount(): Int {
        return mData.size
    }
    override fun getItemViewType(position: Int): Int {
        // The type is decided only by whether advertisement is non-null; onCreateViewHolder tests
        // for 6 and treats any other value as a theme card.
        return if (mData[position].advertisement != null) {
            6
        }else{
            5
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mData[position]
        when (holder) {
            is ThemeViewHolder -> {
                // The Lottie animation plays only on the first row and only while the stored flag,
                // which defaults to true, is still true; otherwise it is hidden, because recycled
                // holders may still show it.
                if (position == 0 && MmkvStore.getBooleanOrDefault(
                        StringDecoder.decode(""),
                        true
                    )
                ) {
                    // 启动动画
                    NotificationHelper.startAnimation(holder.binding.lottieAnim)
                } else {
                    holder.binding.lottieAnim.hide()
                }
                // Recycled holders may carry another row's state, so the overlay and cover
                // visibility are reset on every bind.
                holder.binding.overlayView.hide()
                holder.binding.ivCover.show()
                // Releases any AdWorker held by this holder before it is bound as a theme card.
                holder.adWorker?.destroy()
                // Loads the cover as a bitmap sized to the card's current root size, cross-fades
                // it in, caches it on disk with DiskCacheStrategy.ALL and encodes it at quality
                // 80.
                GlideApp.with(holder.itemView.context).asBitmap()
                    .load(data.detailCoverUrl)
                    .placeholder(PlaceholderProvider.defaultPlaceholder())
                    .override(
                        holder.binding.root.width,
                        holder.binding.root.height
                    )
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions().encodeQuality(80))
                    .into(holder.binding.ivCover)
                // Captures the data and position from bind time; the range refreshes in addAdData
                // and removeAdData keep that position current after shifts.
                holder.binding.root.setOnClickListener {
                    listener?.invoke(data, position)
                }
                holder.binding.payTag.setVisible(data.payEnable)
            }

            is ThemeAdViewHolder -> {
                // Fresh params are built on every bind, pointing at this holder's container and
                // rendering through ThemeListAdStyle.
                val workParams = AdWorkerParams()
                workParams.setBannerContainer(holder.binding.adContainer)
                workParams.setCusStyleRenderFactory { _, context, container, _ ->
                    ThemeListAdStyle(context, container)
                }
                val adWorker = data.adWorker
                // A missing or not-yet-ready worker leaves the container untouched for this bind.
                if (adWorker != null && adWorker.isReady()) {
                    // 仅在允许展示且页面仍存活时展示广告
                    if (EventTracker.isAdShowEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        adWorker.show(activity, workParams)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (viewType == 6) {
            val binding = RecycleItemThemeAdBinding.inflate(LayoutInflater.from(parent.context))
            ThemeAdViewHolder(binding)
        } else {
            val binding = ItemThemeListBinding.inflate(LayoutInflater.from(parent.context))
            ThemeViewHolder(binding)
        }
        return holder
    }

    /**
     * 移除广告数据
     */
    fun removeAdData(){
        // Index 3 exists only when size is at least 4, and the advertisement check keeps a plain
        // theme at that index from being removed.
        if (mData.size <= AD_POSITION) {
            return
        }
        if(mData[AD_POSITION].advertisement != null){
            mData.removeAt(AD_POSITION)
            notifyItemRemoved(AD_POSITION)
            notifyItemRangeChanged(AD_POSITION, mData.size - AD_POSITION)
        }
    }

    /**
     * 新的数据源，替换原数据，并且刷新布局
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<ThemeData>) {
        // Every position may change after a full replace, so the whole list is refreshed.
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Replaces any earlier listener; until one is set, card clicks do nothing.
     */
    fun setOnClickListener(listener: (ThemeData, Int) -> Unit) {
        this.listener = listener
    }

    inner class ThemeViewHolder(val binding: ItemThemeListBinding, var adWorker: AdWorker? = null) :
        RecyclerView.ViewHolder(binding.root)

    class ThemeAdViewHolder(val binding: RecycleItemThemeAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setPageData(fromWallpaper: Boolean, isWallpaperStatic: Boolean) {
        this.fromWallpaper = fromWallpaper
        this.isWallpaperStatic = isWallpaperStatic

    }


}
