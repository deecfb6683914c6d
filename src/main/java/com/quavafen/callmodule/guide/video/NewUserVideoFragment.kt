/*
 * Shows a theme's cover image and plays its video, and restyles its root view to mark whether it
 * is the resumed fragment. initView creates the VideoPlayerView, wires its callbacks and starts
 * the Glide cover load, so it must run before onResume uses the player. The firstResume flag
 * splits onResume into a one-time attach-and-start path and a plain resume path for later resumes.
 * onPause pauses the player and onDestroy releases it, with onLoadComplete hiding the loading view
 * once the player reports it has loaded.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup

import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.PlaceholderProvider
import callshow.common.util.ext.withArguments

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBusHelper

class NewUserVideoFragment : AbstractFragment<FragmentNewUserVideoBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(themeData: ThemeData): NewUserVideoFragment {
            return NewUserVideoFragment().also {
                it.withArguments(StringDecoder.decode("") to themeData)
            }
        }
    }

    // Theme passed in through the fragment arguments; a missing argument fails on first access
    private val themeDataLazy: Lazy<ThemeData?> = lazy(LazyThreadSafetyMode.NONE) {
        // The cast is to non-null ThemeData, so an absent value throws here instead of yielding
        // null.
        arguments?.get(StringDecoder.decode("")) as ThemeData
    }

    /**
     * Stays null until initView runs, which is why every use goes through a safe call.
     */
    private var videoPlayerView : VideoPlayerView? = null

    private val themeData: ThemeData?
        get() = themeDataLazy.value
    private var firstResume = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewUserVideoBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initView() {
        videoPlayerView = VideoPlayerView(requireContext())
        // The player calls this once loading finishes, which is what hides the loading view shown
        // in the first onResume.
        videoPlayerView?.setLoadCompleteListener { onLoadComplete() }
        videoPlayerView?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {

            override fun onRenderingStart(position: Int) {
            }

            // User resume and pause pass the cover view to NotificationHelper.show and
            // NotificationHelper.hide respectively.
            override fun onUserResume() {
                NotificationHelper.show(binding.ivCover)
            }

            override fun onUserPause() {
                NotificationHelper.hide(binding.ivCover)
            }

            override fun onBufferingStart(position: Int) {

            }

            override fun onBufferingEnd(position: Int) {

            }

        })

        // Loads the cover as a bitmap sized to ivCover's current width and height, cross-fading
        // from the placeholder and caching both source and transformed data on disk.
        Glide.with(this)
            .asBitmap()
            .placeholder(PlaceholderProvider.defaultPlaceholder())
            .override(binding.ivCover.width, binding.ivCover.height)
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().apply {
                // Sets quality 80 on the 0–100 scale used when Glide encodes resources.
                encodeQuality(80)
            })
            .load(themeData?.detailCoverUrl)
            .into(binding.ivCover)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        themeData?.let { data ->
            if (firstResume) {
                // First time shown: attach the player and start playback
                firstResume = false
                // The loading view is shown before the player is added and started, so it is
                // already visible when onLoadComplete hides it.
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.videoContainer.addView(videoPlayerView)
                videoPlayerView?.start(data)
            } else {
                // Later resumes post the event and resume the existing player instead of adding it
                // to the container again.
                EventBusHelper.post(StringDecoder.decode(""), "")
                videoPlayerView?.onResume()
            }
        }

        // The selected state uses the select drawable with 4dp padding, and onPause switches back
        // to the unselect drawable with 2dp.
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
        binding.root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_4), resources.getDimensionPixelOffset(R.dimen.base_dp_4),
            resources.getDimensionPixelOffset(R.dimen.base_dp_4), resources.getDimensionPixelOffset(R.dimen.base_dp_4)
        )
    }

    private fun onLoadComplete() {
        // Runs from the player's load-complete callback: posts the event, passes the cover to
        // NotificationHelper.show, then hides the loading view.
        EventBusHelper.post(StringDecoder.decode(""), "")
        NotificationHelper.show(binding.ivCover)
        binding.loadingView.hideLoading()
    }

    override fun onDestroy() {
        if(videoPlayerView != null){
            // Releases the player before the base class tears down the fragment.
            videoPlayerView?.release()
        }
        super.onDestroy()
    }

    override fun onPause(){
        super.onPause()
        // Pausing the player comes before the switch to the unselected styling.
        videoPlayerView?.pause()
        binding.root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
        binding.root.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_2), resources.getDimensionPixelOffset(R.dimen.base_dp_2),
            resources.getDimensionPixelOffset(R.dimen.base_dp_2), resources.getDimensionPixelOffset(R.dimen.base_dp_2)
        )
    }
}
