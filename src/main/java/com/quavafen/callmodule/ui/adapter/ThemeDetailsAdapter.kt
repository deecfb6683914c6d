/*
 * Binds a list of ThemeData to RecyclerView rows of two kinds: item type 3 uses the ad layout, and
 * every other registered type uses the theme layout, whose root is a VideoItemView. Theme rows
 * receive the adapter's shared flags (recommend style, from-tab, category title), load a cover
 * with Glide and register child click ids for the host to handle. Ad rows show a random picture,
 * build a PreloadAdWorker inside a Default-dispatcher coroutine and show the ad each time the row
 * is attached to a window. The row bound at the constructor's position fires the cover listener
 * once, so that listener should be set before binding reaches that row.
 */
package com.quavafen.callmodule.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import callshow.common.util.PlaceholderProvider

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.PreloadAdWorker
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ui.view.VideoItemView
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.image.glide.GlideApp

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.AdBlockChecker

class ThemeDetailsAdapter : BaseMultiItemQuickAdapter<ThemeData, BaseViewHolder> {

    /**
     * Keyed by adapter position as a Long; in this class it is only read, with false as the
     * default.
     */
    private val mSetShowAdArray = LongSparseArray<Boolean>()

    var isPageFromWallpaer = false
    var isFromTab = false
        set(value) {
            field = value
        }
    var isRecommendStyle: Boolean = false

    private var categoryName = ""

    private var themeDetailsActivity: Activity? = null
    private var manager: LinearLayoutManager? = null

    /**
     * Position whose first bind fires the cover callback; it is set to -1 afterwards so the
     * callback runs once. With the one-argument constructor it stays 0.
     */
    private var firstPosition: Int = 0

    /**
     * Never cancelled here; ad workers are built on Dispatchers.Default and shown on Main.
     */
    private val adapterScope =
        CoroutineScope(Dispatchers.Default)

    /**
     * Types 0, 1, 2 and 8 share the theme layout and 3 is the ad layout; type 6 is registered only
     * by the other constructor.
     */
    constructor(data: MutableList<ThemeData>) : super(data) {
        addItemType(0, R.layout.adapter_theme_item)
        addItemType(1, R.layout.adapter_theme_item)
        addItemType(2, R.layout.adapter_theme_item)
        addItemType(8, R.layout.adapter_theme_item)
        addItemType(3, R.layout.adapter_theme_item_ad)
    }

    /**
     * The activity given here is passed to every ad worker and to show(); with the one-argument
     * constructor it stays null.
     */
    constructor(
        data: MutableList<ThemeData>,
        themeDetailsActivity: Activity,
        position: Int,
        isPageFromWallpaer: Boolean,
        isFromTab: Boolean = false,
        categoryName: String
    ) : super(data) {
        this.themeDetailsActivity = themeDetailsActivity
        this.firstPosition = position
        this.isPageFromWallpaer = isPageFromWallpaer
        this.isFromTab = isFromTab
        this.categoryName = categoryName

        addItemType(0, R.layout.adapter_theme_item)
        addItemType(1, R.layout.adapter_theme_item)
        addItemType(2, R.layout.adapter_theme_item)
        addItemType(8, R.layout.adapter_theme_item)
        addItemType(3, R.layout.adapter_theme_item_ad)
        addItemType(6, R.layout.adapter_theme_item)
    }

    interface OnPositionCoverListener {
        fun onCover(videoItemView: VideoItemView, position: Int)
    }

    private var onPositionCoverListener: OnPositionCoverListener? = null

    fun setManager(manager: LinearLayoutManager) {
        this.manager = manager
    }

    fun setOnPositionCoverListener(mOnPositionCoverListener: OnPositionCoverListener) {
        onPositionCoverListener = mOnPositionCoverListener
    }

    /**
     * Type 3 is the only ad row; any other view type is bound as a theme row.
     */
    override fun convert(holder: BaseViewHolder, item: ThemeData) {
        if (holder.itemViewType == 3) {
            convertAdView(holder, item)
        } else {
            convertThemeDetailsView(holder, item)
        }
    }

    private fun convertAdView(helper: BaseViewHolder, item: ThemeData) {
        val picUrlList = item.picUrlList
        // Picks one picture at random, e.g. size 3 gives an index from 0 to 2; a null or empty
        // list yields an empty URL.
        val url = if (!picUrlList.isNullOrEmpty()) {
            picUrlList[Random.nextInt(picUrlList.size)]
        } else {
            ""
        }

        GlideApp.with(helper.itemView.context)
            .asBitmap()
            .load(url)
            .fitCenter()
            .placeholder(PlaceholderProvider.placeholderDrawable())
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(helper.getView<View>(R.id.item_advertisement_image) as ImageView)
        // INVISIBLE hides the back button but keeps its space in the layout.
        helper.getView<View>(R.id.item_advertisement_back).visibility = if (isRecommendStyle) View.INVISIBLE else View.VISIBLE
        // Clicks on this id reach the adapter's child click listener rather than a handler set
        // here.
        helper.addOnClickListener(R.id.item_advertisement_back)
        setAdView(helper, item)
    }

    private fun convertThemeDetailsView(helper: BaseViewHolder, item: ThemeData) {
        val mItemView = helper.itemView as VideoItemView
        mItemView.setRecommendStyle(isRecommendStyle)
        mItemView.setFromTabPage(isFromTab)
        mItemView.setVideoAdapter(this)
        mItemView.setClassifyTitle(categoryName)
        // The same position feeds setData, the fallback cover colour and the firstPosition check.
        val position = helper.adapterPosition
        mItemView.setData(item, position)

        // A colour of 0 counts as unset; the chosen colour is written into the item, so later
        // binds of the same item keep it.
        if (item.coverColor == 0) {
            item.coverColor = PlaceholderProvider.coverColorOf(position)
        }

        // 视频封面
        val coverUrl = if (item.detailCoverUrl.isEmpty()) item.videoUrl else item.detailCoverUrl
        // Uses videoUrl when detailCoverUrl is empty; ALL caches both the source and the
        // transformed bitmap on disk.
        GlideApp.with(helper.itemView.context)
            .asBitmap()
            .load(coverUrl)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(helper.getView<View>(R.id.view_video_item_cover) as ImageView)

        (helper.getView<View>(R.id.view_video_item_voice_switch) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            if (VideoItemView.isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open,
            0
        )

        // Together with the mute icon above, which reads the shared VideoItemView.isMute flag,
        // these ids route every row button to the host's child click handling.
        helper.addOnClickListener(R.id.view_video_item_back)
        helper.addOnClickListener(R.id.view_video_item_set_show_preview)
        helper.addOnClickListener(R.id.view_video_item_answer)
        helper.addOnClickListener(R.id.view_video_item_hangup)
        helper.addOnClickListener(R.id.view_video_item_wallpaper)
        helper.addOnClickListener(R.id.view_video_item_ring)
        helper.addOnClickListener(R.id.view_video_item_download)
        helper.addOnClickListener(R.id.wechat_button)

        // Filled icon when the item is liked, outline otherwise; it is set on every bind because
        // rows are recycled.
        var likeCompoundDrawable: Int = R.mipmap.ic_video_like_nor
        if (item.isLike) {
            likeCompoundDrawable = R.mipmap.ic_video_like_sel
        }

        (helper.getView<View>(R.id.view_video_item_like) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            likeCompoundDrawable,
            0,
            0
        )

        val isChangeCallShowDetail = mSetShowAdArray.get(position.toLong(), false)

        // Button texts are reset on each bind so a recycled view does not keep the previous item's
        // labels.
        mItemView.resetSetShowBtnText()
        mItemView.resetWxShowBtnText()

        // run executes only when a listener is set; without one, firstPosition is not cleared and
        // the callback can still fire on a later bind of that position.
        if (firstPosition == position) {
            onPositionCoverListener?.run {
                onCover(mItemView, position)
                firstPosition = -1
            }
        }
    }

    /**
     * Each callback only defers to AdListenerAdapter's own behaviour.
     */
    private fun getIAdListener(
        helper: BaseViewHolder,
        item: ThemeData
    ): IAdListener {
        val mIAdListener = object : AdListenerAdapter() {
            override fun onAdLoaded() {
                super.onAdLoaded()
            }

            override fun onAdFailed(msg: String) {
                super.onAdFailed(msg)
            }

            override fun onAdShowed() {
                super.onAdShowed()
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }
        }
        return mIAdListener
    }

    @SuppressLint("checkResult")
    private fun setAdView(helper: BaseViewHolder, data: ThemeData) {
        val adContainer = helper.getView<View>(R.id.item_advertisement_container)
        if (adContainer == null) {
            return
        }
        // Both checks return before the container is cleared, so no worker is created while ads
        // are blocked or disabled.
        if (AdBlockChecker.isAdBlocked() || AdBlockChecker.isAdDisabled()) {
            return
        }
        // 加载广告
        val container = adContainer as ViewGroup
        val mAdParam = AdWorkerParams()
        // Clears ad views left from a previous bind of this recycled holder before the container
        // is handed to the worker params.
        container.removeAllViews()
        mAdParam.setBannerContainer(container)
        // The advertisement's redirectId wins; e.g. a null advertisement falls back to item.adId,
        // and an empty result skips loading.
        val adId = data.advertisement?.redirectId ?: data.adId
        if (!adId.isNullOrEmpty()) {
            LogUtils.e(adId)
            adapterScope.launch {
                val worker = PreloadAdWorker(
                    themeDetailsActivity,
                    SceneAdRequest(adId),
                    mAdParam,
                    helper,
                    getIAdListener(helper, data)
                )
                worker.load()
                var listener: View.OnAttachStateChangeListener? = null
                // The listener from the previous bind is kept in a view tag so it can be removed;
                // otherwise a recycled row would keep showing old workers' ads.
                listener = helper.itemView.getTag(R.id.OnAttachStateChangeListener) as? View.OnAttachStateChangeListener
                if (listener != null){
                    helper.itemView.removeOnAttachStateChangeListener(listener)
                }
                // Show the preloaded ad once the item is attached again
                listener = object : View.OnAttachStateChangeListener {
                    // Runs on every attach, so scrolling the row away and back calls show() again
                    // on the same worker.
                    override fun onViewAttachedToWindow(v: View) {
                        adapterScope.launch(Dispatchers.Main) {
                            worker.show(themeDetailsActivity)
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                }
                // Stores the new listener so the next bind of this holder can remove it.
                helper.itemView.setTag(R.id.OnAttachStateChangeListener, listener)
                helper.itemView.addOnAttachStateChangeListener(listener)
            }
        }
    }

    /**
     * Outside preview mode, hides the set-show button on every item; nothing is notified here, so
     * rows change on their next bind.
     */
    fun refreshData() {
        if (!VideoItemView.isPreview) {
            for (itemBean in getData()) {
                itemBean.isShowSetShowBtn = false
            }
        }
    }

}
