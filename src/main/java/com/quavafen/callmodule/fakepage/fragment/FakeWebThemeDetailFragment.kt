/*
 * Shows a web theme image on a detail page, loading it with Glide from the URL, width and height
 * that newInstance stores in the fragment arguments. Three flags tie the overlay calls together.
 * showSettingTip and showHint start the setting animation and mark it queued or running. While
 * either flag is set, showLoading shows nothing. refreshUi, dismissDialog and reloadPlayer each
 * clear one flag and stop or hide the matching view. Clicks on the image and the action button
 * reach applyTheme and requestPermission through small listener classes.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import callshow.common.util.ext.CalendarExt
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentFakeWebThemeDetailBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class FakeWebThemeDetailFragment : BaseFakeVideoDetailFragment() {

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun newInstance(data: ThemeData, url: String, width: Int, height: Int): FakeWebThemeDetailFragment {
            val fragment = FakeWebThemeDetailFragment()
            CalendarExt.withArgs(
                fragment,
                StringDecoder.decode("") to data,
                StringDecoder.decode("") to url,
                StringDecoder.decode("") to width,
                StringDecoder.decode("") to height
            )
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return fragment
        }
    }

    /**
     * Evaluated once, on first access, so the arguments must be set by then;
     * LazyThreadSafetyMode.NONE adds no locking, so that first access must not race across
     * threads. Falls back to an empty string when the argument is missing or not a String.
     */
    private val urlArg: String by lazy(LazyThreadSafetyMode.NONE) {
        val value = arguments?.get(StringDecoder.decode(""))
        if (value is String) value else ""
    }
    /**
     * Falls back to 0 when the argument is missing or not an Int.
     */
    private val widthArg: Int by lazy(LazyThreadSafetyMode.NONE) {
        val value = arguments?.get(StringDecoder.decode(""))
        if (value is Int) value else 0
    }
    private val heightArg: Int by lazy(LazyThreadSafetyMode.NONE) {
        val value = arguments?.get(StringDecoder.decode(""))
        // Falls back to 52 when the argument is missing or not an Int
        val height = if (value is Int) value else 52
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        height
    }

    /**
     * Set only when showLoading actually shows the loading view, so reloadPlayer hides it only if
     * it was shown.
     */
    private var pendingNotice = false
    /**
     * Set by showSettingTip; while true, showLoading is suppressed until refreshUi stops the
     * animation and clears it.
     */
    private var isSettingAnimQueued = false
    /**
     * Set by showHint; blocks showLoading the same way until dismissDialog clears it.
     */
    private var isSettingAnimRunning = false

    override fun getCoverView(): ImageView {
        // Every cast of binding in this class relies on getBinding having returned a
        // FragmentFakeWebThemeDetailBinding.
        val binding = binding as FragmentFakeWebThemeDetailBinding
        val coverView = binding.coverImage
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return coverView
    }

    override fun getPlayerContainer(): ViewGroup {
        val binding = binding as FragmentFakeWebThemeDetailBinding
        val playerContainer = binding.playerContainer
        for (i in 0 until 10) {
        }
        return playerContainer
    }

    /**
     * Returns the concrete binding type that every cast in this class expects.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = inflateBinding(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        return binding
    }

    /**
     * Inflates without a parent, so getBinding's container argument is not used.
     */
    protected fun inflateBinding(inflater: LayoutInflater): FragmentFakeWebThemeDetailBinding {
        val binding = FragmentFakeWebThemeDetailBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return binding
    }

    /**
     * Loads urlArg into themeImage, with Glide resizing the request to both argument sizes run
     * through dp2px. For example, if neither size argument is present, the request uses dp2px(0)
     * by dp2px(52).
     */
    override fun initData() {
        val binding = binding as FragmentFakeWebThemeDetailBinding
        val request = Glide.with(this).load(urlArg)
        val width = widthArg
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        val widthPx = EventTracker.dp2px(width)
        val height = heightArg
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        request
            .override(widthPx, EventTracker.dp2px(height))
            .into(binding.themeImage)
    }

    /**
     * Wires four clickable views. loadingView and settingView get the shared HideProgressTask and
     * TimeoutTask objects. The image and the action button get listeners that call back into this
     * fragment.
     */
    override fun initView() {
        val binding = binding as FragmentFakeWebThemeDetailBinding
        binding.loadingView.setOnClickListener(HideProgressTask)
        binding.settingView.setOnClickListener(TimeoutTask)
        binding.themeImage.setOnClickListener(WebThemeDetailClickListener(this))
        binding.actionButton.setOnClickListener(WebThemeActionClickListener(this))
    }

    /**
     * Marks the animation as queued before starting it, so any showLoading during the animation
     * does nothing until refreshUi runs.
     */
    override fun showSettingTip(tipText: String) {
        val binding = binding as FragmentFakeWebThemeDetailBinding
        isSettingAnimQueued = true
        binding.settingView.startSettingAnim(StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
    }

    /**
     * Works like showSettingTip but is tracked by isSettingAnimRunning, which only dismissDialog
     * clears.
     */
    override fun showHint(hintText: String) {
        isSettingAnimRunning = true
        val binding = binding as FragmentFakeWebThemeDetailBinding
        binding.settingView.startSettingAnim(StringDecoder.decode(""))
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Shows msg only when no setting animation is active. For example, after showHint a buffering
     * start shows nothing until dismissDialog runs.
     */
    override fun showLoading(msg: String) {
        val binding = binding as FragmentFakeWebThemeDetailBinding
        if (!isSettingAnimRunning && !isSettingAnimQueued) {
            pendingNotice = true
            binding.loadingView.showLoading(msg)
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * Stops the animation started by showSettingTip once; repeated calls do nothing until it is
     * queued again.
     */
    override fun refreshUi() {
        val binding = binding as FragmentFakeWebThemeDetailBinding
        if (isSettingAnimQueued) {
            isSettingAnimQueued = false
            binding.settingView.stopSettingAnim()
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Hides the loading view only if showLoading showed it, then clears the flag so a second call
     * does nothing.
     */
    override fun reloadPlayer() {
        val binding = binding as FragmentFakeWebThemeDetailBinding
        if (pendingNotice) {
            pendingNotice = false
            binding.loadingView.hideLoading()
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Shows a long toast with a decoded message.
     */
    override fun onSuccess() {
        ToastUtils.showLong(StringDecoder.decode(""))
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    /**
     * Counterpart of showHint: stops the animation only if showHint started it, and clears the
     * flag.
     */
    override fun dismissDialog() {
        if (isSettingAnimRunning) {
            isSettingAnimRunning = false
            val binding = binding as FragmentFakeWebThemeDetailBinding
            binding.settingView.stopSettingAnim()
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }
}
