/*
 * Base fragment for a video detail page that plays a theme's video, shows its cover image, applies
 * the theme as the call display and saves the video once a permission is granted. Subclasses
 * supply the player container, the cover view and the hint, loading, dialog, success and tip
 * callbacks, and this class drives them from lifecycle events. onViewCreated builds a fresh
 * VideoPlayerView and setting helper. The first onResume attaches and starts the player, later
 * resumes only resume it, and onDestroy releases it.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.createViewModelLazy
import androidx.viewbinding.ViewBinding
import callshow.common.util.PermissionHelper
import callshow.common.util.PlaceholderProvider
import callshow.common.util.ext.withArguments
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.helper.CallShowSettingHelper
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

abstract class BaseFakeVideoDetailFragment : AbstractFragment<ViewBinding>() {
    private var settingHelper: CallShowSettingHelper? = null
    private var playerView: VideoPlayerView? = null
    /**
     * Tells the resume that attaches and starts the player apart from later resumes; onViewCreated
     * sets it back to true whenever it builds a new player.
     */
    private var firstResume = true

    // Theme passed in through the fragment arguments; a missing entry is an error
    private val themeDataLazy =
        lazy(LazyThreadSafetyMode.NONE) {
            (arguments?.get(StringDecoder.decode(""))
                ?: throw NullPointerException(StringDecoder.decode(""))) as ThemeData
        }

    /**
     * Built against this fragment's own viewModelStore, so the view model belongs to this fragment
     * and not to its activity; the null factory producer means the default factory is used.
     */
    private val viewModelLazy = createViewModelLazy(
        ThemeShowViewModel::class,
        { viewModelStore },
        null
    )
    protected val viewModel by viewModelLazy

    abstract fun getPlayerContainer(): ViewGroup?

    abstract fun getCoverView(): ImageView?

    abstract fun refreshUi()

    abstract fun reloadPlayer()

    abstract fun showHint(hint: String)

    abstract fun showLoading(loadingHint: String)

    abstract fun dismissDialog()

    abstract fun onSuccess()

    abstract fun showSettingTip(tip: String)

    override fun onDestroy() {
        playerView?.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        playerView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        getThemeData()?.let {
            // For example, the first resume shows loading, adds the player to the container,
            // starts it with the theme and sets the flag to false; returning after onPause then
            // takes the else branch.
            if (firstResume) {
                firstResume = false
                showLoading(StringDecoder.decode(""))
                getPlayerContainer()?.addView(playerView)
                playerView?.start(it)
            } else {
                playerView?.onResume()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        settingHelper = CallShowSettingHelper()
        // The helper is registered as a lifecycle observer before super.onViewCreated runs.
        settingHelper?.let {
            lifecycle.addObserver(it)
        }
        super.onViewCreated(view, savedInstanceState)

        settingHelper?.setResultCallback { success ->
            requireActivity().runOnUiThread {
                if (success) {
                    dismissDialog()
                    onSuccess()
                } else {
                    dismissDialog()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        }

        // When the view is recreated, the old player is released before it is replaced, and the
        // flag reset makes the next onResume attach the new one.
        playerView?.release()
        firstResume = true
        playerView = VideoPlayerView(requireContext())

        playerView?.setLoadCompleteListener(VideoResetRunnable(this))
        playerView?.addOnVideoStateListener(VideoStateForwarder(this))

        getCoverView()?.let { coverView ->
            Glide.with(this).asBitmap()
                .placeholder(PlaceholderProvider.defaultPlaceholder())
                .override(coverView.width, coverView.height)
                .transition(BitmapTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions().encodeQuality(80))
                .load(getThemeData()?.detailCoverUrl)
                .into(coverView)
        }

        // Tied to viewLifecycleOwner, so observation stops when the view is destroyed, even though
        // the fragment may live on.
        viewModel.downloadLiveData.observe(viewLifecycleOwner, BooleanToastObserver(this))
    }

    /**
     * Does nothing unless onViewCreated has already created settingHelper; the outcome arrives
     * through the callback set there.
     */
    fun applyTheme() {
        getThemeData()?.let {
            showHint(StringDecoder.decode(""))
            settingHelper?.setCallShow(requireActivity(), "", it)
        }
    }

    protected fun getThemeData(): ThemeData? {
        // The first call reads the arguments and throws if the entry is absent; later calls return
        // the cached theme.
        return themeDataLazy.value
    }

    fun requestPermission() {
        PermissionHelper.requestPermission(
            requireContext(), StringDecoder.decode(""),
            object : PermissionHelper.OnPermissionCallback {
                // Only the granted case is handled here. currentTheme is assigned before
                // downloadVideoInAlbum is called.
                override fun onGranted() {
                    getThemeData()?.let {
                        viewModel.currentTheme = it
                        showSettingTip(StringDecoder.decode(""))
                        viewModel.downloadVideoInAlbum(requireActivity())
                    }
                }
            }
        )
    }

    companion object {
        init {
            StringDecoder.decode("")
        }

        // Stores the theme in the fragment's arguments
        fun putThemeData(fragment: BaseFakeVideoDetailFragment, data: ThemeData) {
            // The key must be the same one that themeDataLazy reads, or the first getThemeData
            // call throws.
            fragment.withArguments(
                StringDecoder.decode("") to data
            )
        }
    }

}
