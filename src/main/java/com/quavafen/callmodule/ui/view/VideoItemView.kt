/*
 * A list item that plays one theme video inside a detail list, layering mute, pause, like, preview
 * and ad controls over a VideoPlayerView supplied from outside. Callers bind it with
 * setVideoAdapter, setData and setPlayerView. The player then reports buffering and rendering by
 * list position, and the view reacts only when that position equals the index given to setData.
 * Preview and mute live in companion fields shared by every instance, so toggling preview makes
 * the adapter rebind the other rows to pick up the new state. Banner and interstitial ads load
 * only once a stored view counter reaches a stored threshold, and like taps go to ThemeDao.addLike
 * on an IO scope before the icon updates on the main thread.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import callshow.common.function.iap.MemberManager
import callshow.common.function.permission.notification.NotificationHelper

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdListenerAdapter
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdBlockChecker
import unnamed.SensorsEventReporter
import unnamed.EventTracker
import unnamed.StoragePaths

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    /**
     * Adapter position of this item, set by setData. Player callbacks compare against it, and
     * refreshListView uses it to skip this row.
     */
    private var currentIndex = 0
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var data: ThemeData
    private var isRecommendStyle: Boolean = false
    private var isFromTab: Boolean = false
    /**
     * Flipped by each pause tap. setClickPauseStatus lets the owner reset it, so the next tap
     * toggles from a known state.
     */
    private var isClickPause: Boolean = false
    /**
     * Local like toggle: the first tap adds one to currentLike, the next tap takes it back off.
     */
    private var isClickLike: Boolean = false


    /**
     * Built lazily, so it exists only once preview first starts. It moves the guide view down from
     * a 40 px to a 340 px offset and repeats until cancelAnimation. Callers of getDuration see 800
     * rather than the 1000 set in init.
     */
    private val animation: TranslateAnimation by lazy {
        object : TranslateAnimation(0f, 0f, 40f, 340f) {
            init {
                duration = 1000
                repeatCount = Animation.INFINITE
                fillAfter = true
            }


            override fun getDuration(): Long {
                return 800
            }
        }
    }
    /**
     * Cancels the shared animation object and also clears it from the guide view. Both leaving
     * preview and detaching use this, so the infinite repeat stops.
     */
    private fun cancelAnimation() {
        animation.cancel()
        binding.guideView.clearAnimation()
    }

    /**
     * Displayed like count, seeded randomly in init and shifted by one per like tap.
     */
    private var currentLike = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Shared by all VideoItemView instances in the process. A preview or mute state set by one
     * item is what items bound later read.
     */
    companion object {

        // Written by onRenderingStart from the player once the first frame renders at this item's
        // position.
        var duration = 0L

        var isPreview = false
        var isPlayerNoVisible = false
        var isMute = false
    }


    /**
     * Wires the click listeners and the initial visibility. Mute and pause taps do nothing to
     * playback until setPlayerView has supplied a player.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {

        // Making the parent video area clickable means touches landing on it are consumed there.
        val parentView: View = findViewById(R.id.view_video_item_video_parent)
        parentView.isClickable = true
        parentView.isFocusable = true
        binding.previewLayer.setOnClickListener {
            setShowPreview()
        }

        binding.clickArea.setOnClickListener {
        }

        binding.muteButton.setOnClickListener {
            SensorsEventReporter.report(StringDecoder.getStr(""), StringDecoder.getStr(""))
            if (!::playerView.isInitialized) {
                return@setOnClickListener
            }

            // isMute is the shared companion flag, so flipping it changes the mute state for every
            // item. The icon is redrawn from it before the player is told.
            isMute = !isMute
            setMuteIcon()
            playerView.setIsMute(isMute)
        }

        binding.pauseButton.setOnClickListener {
            // The flag flips before the player check, so a tap made before setPlayerView still
            // changes the stored pause state.
            this.isClickPause = !this.isClickPause
            val pause = this.isClickPause

            if (!::playerView.isInitialized) {
                return@setOnClickListener
            }

            if (pause) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
        }

        if (EventTracker.isSwitchOn()) {
            binding.wechatButton.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
        }
        binding.muteButton.visibility = View.VISIBLE
        binding.previewLayer.visibility = View.VISIBLE
        binding.wechatButton.isVisible = !AdBlockChecker.isAdBlocked()
        // isFromTab is still at its default here; setFromTabPage reapplies this line once the
        // caller sets it.
        binding.tabIcon.isVisible = !isFromTab

        // Initialize like count with random number in range 938..98755
        currentLike = (938..98755).random()
        binding.likeCount.text = currentLike.toString()
        
        // Example: with a count of 1000, one tap shows 1001 and sets isClickLike; a second tap
        // shows 1000 again. clickLike runs on both taps.
        binding.likeCount.setOnClickListener {
            if (isClickLike) {
                isClickLike = false
                currentLike -= 1
            } else {
                isClickLike = true
                currentLike += 1
            }
            clickLike()
            binding.likeCount.text = currentLike.toString()
        }
    }

    override fun initBinding() {
        super.initBinding()
        // Reassigned after the superclass call, so binding holds this inflation, created with no
        // parent and not attached.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Must be set through setPlayerView before removeStateListener is called; otherwise reading
     * this lateinit throws.
     */
    private lateinit var playerView: VideoPlayerView

    /**
     * Hides the cover layout and registers the state listener, so buffering and first-frame events
     * reach this item.
     */
    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        binding.coverLayout.visibility = View.GONE
        playerView = videoPlayerView
        playerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    /**
     * Each callback carries the position being played and acts only on a match. For example, with
     * currentIndex 3, buffering at position 4 shows no spinner here.
     */
    private val mOnVideoStateListener: VideoPlayerView.OnVideoStateListener =
        object : VideoPlayerView.OnVideoStateListener {

            override fun onBufferingStart(position: Int) {
                if (position == this@VideoItemView.currentIndex) {
                    binding.loadingView.showLoading(StringDecoder.getStr(""))
                }

            }

            override fun onBufferingEnd(position: Int) {
                if (position == this@VideoItemView.currentIndex) {
                    binding.loadingView.hideLoading()
                }

            }

            override fun onRenderingStart(position: Int) {
                if (position == this@VideoItemView.currentIndex) {
                    // Stores the player's duration in the shared companion field, then hides the
                    // cover image through NotificationHelper.
                    duration = playerView.duration
                    NotificationHelper.hideView(binding.coverImage)
                }
            }

            override fun onUserPause() {
            }


            override fun onUserResume() {
            }
        }


    fun setClickPauseStatus(mClickPause: Boolean) {
        isClickPause = mClickPause
    }

    /**
     * Stores the index and data, then recomputes isLike from whether StoragePaths.getThemeList
     * contains this theme, which relies on ThemeData equality. Every bind then rechecks both ad
     * thresholds.
     */
    fun setData(data: ThemeData, currentIndex: Int) {
        this.currentIndex = currentIndex
        this.data = data
        this.data.isLike = StoragePaths.getThemeList().contains(data)

        loadAd()
        loadPlaqueAd()
        binding.titleText.text = data.title
    }

    /**
     * Returns null until setData has run, since data is lateinit.
     */
    fun getData(): ThemeData? {
        return if (::data.isInitialized) data else null
    }

    private var classifyTitle = ""
    /**
     * Counts themes flagged as the current theme whose videoUrl matches this item's, ignoring
     * case. setData must run first.
     */
    fun resetSetShowBtnText() {
        val lastTheme = ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count()
    }

    /**
     * Same count for the current WeChat theme, skipped entirely while ads are blocked.
     */
    fun resetWxShowBtnText() {
        if (AdBlockChecker.isAdBlocked()) {
            return
        }
        val lastTheme = ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().count()
    }

    /**
     * Flips the shared isPreview before refreshing the adapter, so rows that rebind read the new
     * value. refreshListView updates the other rows and setPreviewState updates this one. Entering
     * preview also hides the cover and resumes playback. setVideoAdapter must have run first.
     */
    private fun setShowPreview() {
        if (isPreview) {
            isPreview = false
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(true)
        } else {
            binding.coverLayout.visibility = View.GONE
            if (::playerView.isInitialized) {
                playerView.onResume(true)
            }

            isPreview = true
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(false)
        }

            // The WeChat button shows only outside preview and only when ads are not blocked.
            binding.wechatButton.isVisible = !AdBlockChecker.isAdBlocked() && !isPreview
    }

    private fun setShowRecommendTab(isShow: Boolean) {

        if (!isRecommendStyle) return
    }


    /**
     * The 200 ms delay keeps the screenshot up briefly after playback starts. INVISIBLE keeps its
     * layout space.
     */
    fun hideCoverImg() {
        //  视频正式开始播放后把默认的真机截图隐藏
        if (binding.coverImage.isVisible) {
            binding.coverImage.postDelayed({
                binding.coverImage.visibility = View.INVISIBLE
            }, 200)
        }
    }

    /**
     * In preview the mask is set INVISIBLE, not GONE, so the check passes on every entry into
     * preview. It skips only a leave when the mask is already VISIBLE.
     */
    private fun setPreviewState() {
        // Only update the views when the preview mask does not already match the state
        if (binding.previewMask.visibility != if (isPreview) View.GONE else View.VISIBLE) {
            binding.adContainer.isVisible = !isPreview
            binding.titleText.isVisible = !isPreview
            if (!isFromTab) binding.tabIcon.isVisible = !isPreview
            binding.muteButton.isVisible = !isPreview
            binding.likeCount.isVisible = !isPreview
            binding.previewMask.isInvisible = isPreview
            // The bottom bar needs both non-preview mode and the tracker switch.
            binding.bottomBar.isVisible = !isPreview && EventTracker.isSwitchOn()
            binding.previewBar.isVisible = isPreview
            binding.previewText.isVisible = isPreview
            binding.previewIcon.isVisible = isPreview
            binding.previewTip.isVisible = isPreview
            binding.guideView.isVisible = isPreview
            if (isPreview) {
                startAnim()
            } else {
                cancelAnimation()
            }
        }
    }

    /**
     * The first call also creates the lazy animation.
     */
    private fun startAnim() {
        binding.guideView.startAnimation(animation)
    }


    /**
     * Recommend style hides the mute button.
     */
    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecoder.getStr("")
        isRecommendStyle = isRecommend
        binding.muteButton.isVisible = !isRecommend
    }

    /**
     * Stores the flag for setPreviewState, which leaves the tab icon alone for tab pages, and
     * applies it to the icon now.
     */
    fun setFromTabPage(it: Boolean) {
        isFromTab = it
        binding.tabIcon.isVisible = !isFromTab
    }

    /**
     * Notifies the rows before this one and a range starting right after it, leaving this row to
     * setPreviewState. For example, currentIndex 3 notifies positions 0 to 2, then a range
     * starting at 4. Index 0 skips the first call.
     */
    private fun refreshListView() {
        val itemCount = themeDetailsAdapter.itemCount
        val s0 = 0
        if (currentIndex - s0 > 0)
            themeDetailsAdapter.notifyItemRangeChanged(s0, currentIndex - s0)

        val startEreryLastChangeNum = currentIndex + 1
        val stateEreeryNumCount = itemCount - startEreryLastChangeNum + 1
        if (stateEreeryNumCount > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(
                startEreryLastChangeNum, stateEreeryNumCount
            )
        }
    }

    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        this.themeDetailsAdapter = mThemeDetailsAdapter
    }

    fun setClassifyTitle(text: String) {
        classifyTitle = text
    }

    private var homeName = StringDecoder.getStr("")

    override fun getLayoutId(): Int {
        return R.layout.item_theme_detail
    }

    /**
     * Each worker is created on the first load that passes its threshold and reused afterwards;
     * later qualifying binds just call load again.
     */
    private var mAdWorker: AdWorker? = null
    private var mPlaqueAdWorker: AdWorker? = null

    /**
     * IO-dispatched scope used by clickLike for the ThemeDao call.
     */
    private val viewScope = EventTracker.createScope(Dispatchers.IO)

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
    }

    fun loadAd() {
        // Clearing and hiding the container first means an ad from a previous bind never stays on
        // screen, even when no new ad loads.
        binding.adContainer.removeAllViews()

        binding.adContainer.visibility = View.GONE

        if (AdBlockChecker.isAdBlocked() || AdBlockChecker.isAdBlockActive()) return
        val activity =
            this.context as? Activity ?: return
        // Threshold read from storage, defaulting to 6. For example, a counter of 6 resets to 0
        // and loads, while a counter of 5 loads nothing.
        var i1 = MmkvStore.getInt(StringDecoder.getStr(""), 6)
        if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0) >= i1) {

            val s =
                StringDecoder.getStr("")
            val s1 =
                StringDecoder.getStr("")
            val s2 =
                StringDecoder.getStr("")
            val s3 =
                StringDecoder.getStr("")

            // The counter resets before loading, so a failed load does not retry on the next bind.
            MmkvStore.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
            if (mAdWorker == null) {
                val sceneAdRequest = SceneAdRequest(StringDecoder.getStr(""))
                val adWorkerParams = AdWorkerParams()

                adWorkerParams.setBannerContainer(binding.adContainer)

                // Every native ad in this banner is rendered as a VideoFlowAdStyle inside the
                // supplied container.
                adWorkerParams.setCusStyleRenderFactory { style, context, containerView, nativeAd ->
                    VideoFlowAdStyle(context, containerView)
                }

                mAdWorker = AdWorker(
                    activity,
                    sceneAdRequest,
                    adWorkerParams,
                    object : AdListenerAdapter() {
                        // Shows only while the activity is alive, making the container visible
                        // just before showing.
                        override fun onAdLoaded() {
                            if (!activity.isDestroyed) {
                                StringDecoder.getStr("")
                                StringDecoder.getStr("")

                                binding.adContainer.visibility = View.VISIBLE
                                mAdWorker?.show(activity)
                            }
                        }

                        override fun onAdShowFailed() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdShowed() {
                        }

                        override fun onAdFailed(msg: String) {
                            StringDecoder.getStr("")
                            StringDecoder.getStr("")
                        }

                        override fun onAdClosed() {
                        }
                    },
                )
            }
            mAdWorker!!.load()
        }

    }

    /**
     * Mirrors loadAd for the interstitial, with a default threshold of 3 and its own counter. It
     * also skips members and uses no banner container.
     */
    private fun loadPlaqueAd() {

        if (AdBlockChecker.isAdBlocked() || AdBlockChecker.isAdBlockActive()) return
        if (MemberManager.isMember()) return
        val activity =
            this.context as? Activity ?: return
        var i1 = MmkvStore.getInt(StringDecoder.getStr(""), 3)
        if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) >= i1) {

            val s =
                StringDecoder.getStr("")
            val s1 =
                StringDecoder.getStr("")
            val s2 =
                StringDecoder.getStr("")
            val s3 =
                StringDecoder.getStr("")

            // Resetting before load means one qualifying bind triggers at most one load attempt.
            MmkvStore.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
            if (mPlaqueAdWorker == null) {
                val sceneAdRequest = SceneAdRequest(StringDecoder.getStr(""))
                val adWorkerParams = AdWorkerParams()
                mPlaqueAdWorker = AdWorker(
                    activity,
                    sceneAdRequest,
                    adWorkerParams,

                    object : AdListenerAdapter() {
                        override fun onAdLoaded() {
                            if (!activity.isDestroyed) {
                                StringDecoder.getStr("")
                                StringDecoder.getStr("")
                                mPlaqueAdWorker?.show(activity)
                            }
                        }

                        override fun onAdShowFailed() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdShowed() {
                        }

                        override fun onAdFailed(msg: String) {
                            StringDecoder.getStr("")
                            StringDecoder.getStr("")
                        }

                        override fun onAdClosed() {
                        }
                    },
                )
            }
            mPlaqueAdWorker!!.load()
        }

    }


    /**
     * A reattached item shows its cover again until a first frame or hideCoverImg hides it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.coverImage.visibility = View.VISIBLE
    }

    /**
     * Puts the icon in the end slot, chosen from the shared isMute. Call it after isMute changes.
     */
    fun setMuteIcon() {
        binding.muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, 0,
            if (isMute) R.mipmap.ic_view_video_item_voice_close
            else R.mipmap.ic_view_video_item_voice_open, 0
        )
    }


    //播放点赞动画
    private fun playLikeAnim() {

        // Cancelling and zeroing progress makes a quick second like restart the animation from the
        // beginning.
        binding.likeAnim.cancelAnimation()
        binding.likeAnim.progress = 0f

        binding.likeAnim.setAnimation(StringDecoder.getStr(""))
        binding.likeAnim.setImageAssetsFolder(StringDecoder.getStr(""))
        binding.likeAnim.visibility = VISIBLE

        binding.likeAnim.playAnimation()
        binding.likeAnim.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hides the view once playback finishes, so it does not cover the item.
                binding.likeAnim.visibility = GONE
            }
        })


    }

    /**
     * Needs setData first. The icon reflects data.isLike as it stands after ThemeDao.addLike
     * returns, and the animation plays only when that is true.
     */
    private fun clickLike() {

        viewScope.launch {
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {

                findViewById<TextView>(R.id.view_video_item_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, if (data.isLike) R.mipmap.ic_video_like_sel else R.mipmap.ic_video_like_nor, 0,
                    0
                )
                if (data.isLike) {
                    playLikeAnim()
                }
            }
        }
    }
}
