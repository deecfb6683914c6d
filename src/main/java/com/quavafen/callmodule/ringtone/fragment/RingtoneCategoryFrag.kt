/*
 * Hosts the ringtone category pager together with a small player bar. Categories load through the
 * fragment-scoped view model and go to the pager adapter and the tab view, and the first category
 * becomes the current list on the activity-scoped playing view model. Playing state, song name and
 * progress from that shared view model drive the spinning disc, the play/pause icon, the title and
 * the progress bar, while an integer event-bus value shows or hides a loading overlay. The
 * `pagerAdapter` field is lateinit, so `initView` must assign it before categories arrive or any
 * button that reads it is clicked.
 */
package com.quavafen.callmodule.ringtone.fragment

import unnamed.SensorsEventReporter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentRingtoneCategoryBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneListPagerAdapter
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBusHelper
import unnamed.reportTrackEvent
import kotlin.LazyThreadSafetyMode

/**
 * Registered under this ARouter path, so callers look it up by the path string rather than by the
 * class.
 */
@Route(path = "/callshow/RingtoneClassifyFragment")
class RingtoneCategoryFrag : AbstractFragment<ViewBinding>() {

    /**
     * Scoped to this fragment, so each instance loads its own category list.
     */
    private val ringtoneViewModel: RingtoneViewModel by viewModels()

    /**
     * Built on the first play, then reused so that pause and resume keep the disc's angle.
     */
    private var rotateAnimator: ObjectAnimator? = null
    private lateinit var pagerAdapter: RingtoneListPagerAdapter

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity. The result,
     * including null when no activity is attached on first read, is computed once and kept. NONE
     * mode adds no locking, and every caller here runs on the UI thread.
     */
    private val playingViewModelLazy: Lazy<RingtonePlayingViewModel?> =
        lazy(mode = LazyThreadSafetyMode.NONE) {
            activity?.let {
                ViewModelProvider(requireActivity()).get(
                    RingtonePlayingViewModel::class.java
                )
            }
        }

    /**
     * Last seen `isPlaying` value. It lets `onPlayingStateChanged` start the rotation only on a
     * change from not playing to playing.
     */
    private var playing = false

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentRingtoneCategoryBinding.inflate(inflater)
    }

    /**
     * Observers use `viewLifecycleOwner`, so they are removed when the view is destroyed. The load
     * is requested only after the categories observer is registered.
     */
    override fun initData() {
        ringtoneViewModel.categories.observe(viewLifecycleOwner) {
            onCategoriesLoaded(it)
        }
        ringtoneViewModel.loadRingtoneCategories()

        getPlayingViewModel()?.playingState?.observe(viewLifecycleOwner) {
            onPlayingStateChanged(it)
        }

        getPlayingViewModel()?.songName?.observe(viewLifecycleOwner) {
            showTitle(it)
        }

        getPlayingViewModel()?.progress?.observe(viewLifecycleOwner) {
            updateProgress(it)
        }

        // Carries an Int where 1 means loading and any other value means done.
        EventBusHelper.observe("", viewLifecycleOwner, Observer<Int> {
            onLoadingStateChanged(it)
        })
    }

    override fun initView() {
        // The base class types the binding as `ViewBinding`, so each use casts it to the concrete
        // binding.
        val favoriteRingtoneBinding = binding as FragmentRingtoneCategoryBinding
        lifecycle.addObserver(favoriteRingtoneBinding.tabView)
        pagerAdapter = RingtoneListPagerAdapter(childFragmentManager, lifecycle)

        // Registered only when the shared view model implements `LifecycleObserver`, which ties it
        // to this fragment's lifecycle.
        getPlayingViewModel()?.also {
            if (it is LifecycleObserver) {
                lifecycle.addObserver(it)
            }
        }

        // Swiping is disabled, so pages change only through `tabView`, which `onCategoriesLoaded`
        // binds to the pager.
        favoriteRingtoneBinding.viewPager.isUserInputEnabled = false
        favoriteRingtoneBinding.viewPager.adapter = pagerAdapter

        favoriteRingtoneBinding.playPauseButton.setOnClickListener {
            onPlayPauseClick(it)
        }

        favoriteRingtoneBinding.nextButton.setOnClickListener {
            onNextClick(it)
        }

        favoriteRingtoneBinding.stopButton.setOnClickListener {
            onStopClick(it)
        }

        favoriteRingtoneBinding.trackListenerView.setOnClickListener(
            RingtoneCategoryTrackListener.INSTANCE
        )

        favoriteRingtoneBinding.openCategoryButton.setOnClickListener {
            openFirstCategory(it)
        }
    }

    /**
     * Sends tracking events only and does no navigation itself. An empty adapter shows a toast
     * instead of the category event.
     */
    private fun openFirstCategory(it: View) {
        val categoryBeans = pagerAdapter.getData()
        reportTrackEvent(
            eventName = "",
            module = ""
        )
        if (categoryBeans.isEmpty()) {
            ToastUtils.showShort("")
        } else {
            SensorsEventReporter.trackEvent(
                "", Pair("", categoryBeans[0].id)
            )
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 数据加载完成
     */
    private fun onCategoriesLoaded(allCategories: List<CategoryBean>) {

        // An empty list is ignored, so the adapter keeps its old data. Example: for [A(id=5), B],
        // list 5 becomes current, the pager gets two pages, and the tab starts at position 0.
        if (allCategories.isNotEmpty()) {
            val firstCategoryBean = allCategories[0]
            getPlayingViewModel()?.let {
                it.setCurrentListId(firstCategoryBean.id)
            }

            pagerAdapter.setData(allCategories)
            (binding as FragmentRingtoneCategoryBinding).tabView.bindPager(
                (binding as FragmentRingtoneCategoryBinding).viewPager,
                allCategories,
                defaultPosition
            )
        }
    }

    /**
     * 开启动画
     */
    private fun startRotation() {
        (binding as FragmentRingtoneCategoryBinding).playPauseButton.setImageResource(R.mipmap.ic_ringtone_playing)
        // One full turn every 3000 ms with a linear interpolator and infinite restarts gives a
        // steady 120 degrees per second.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(
                (binding as FragmentRingtoneCategoryBinding).discView, "",
                0.0f, 360.0f
            )
            rotateAnimator?.duration = 3000
            rotateAnimator?.interpolator = LinearInterpolator()
            rotateAnimator?.repeatCount = ValueAnimator.INFINITE
            rotateAnimator?.repeatMode = ValueAnimator.RESTART
        }

        // A paused animator resumes from its current angle, while a new one starts from 0.
        val isPause = rotateAnimator?.isPaused ?: false
        if (isPause) {
            rotateAnimator?.resume()
        } else {
            rotateAnimator?.start()
        }
    }

    private fun getPlayingViewModel() = playingViewModelLazy.value

    /**
     * 更新进度
     */
    private fun updateProgress(it: Float) {
        (binding as FragmentRingtoneCategoryBinding).progressView.progress = it
    }

    /**
     * 点击切换下一个主题
     */
    private fun onNextClick(view: View) {
        reportTrackEvent(eventName = "", text = "")
        getPlayingViewModel()?.playNextThemeNow()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * A null name clears the title.
     */
    private fun showTitle(it: String?) {
        (binding as FragmentRingtoneCategoryBinding).titleView.text = it
    }

    /**
     * 播放状态改变
     */
    private fun onPlayingStateChanged(it: PlayingState) {
        // Example: the states true, true, false, true start the spin, skip the repeat, pause it
        // with the pause icon, then resume it from the paused angle.
        if (it.isPlaying) {
            if (it.isPlaying != playing) {
                reportTrackEvent(eventName = "", text = "")
                startRotation()
            }
        } else {
            (binding as FragmentRingtoneCategoryBinding).playPauseButton.setImageResource(R.mipmap.ic_ringtone_pause)
            // The pause branch runs on every non-playing state, including the first one, when no
            // animator exists yet.
            rotateAnimator?.pause()
        }

        playing = it.isPlaying
    }

    /**
     * 点击暂停或播放
     */
    private fun onPlayPauseClick(view: View) {
        // If no state has been posted yet, the click only records click tracking.
        getPlayingViewModel()?.playingState?.value?.also {
            if (it.isPlaying) {
                reportTrackEvent(eventName = "", text = "")
                getPlayingViewModel()?.pausePlayback()
            } else {
                reportTrackEvent(eventName = "", text = "")
                getPlayingViewModel()?.resumePlayback()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     *
     * 加载状态改变
     * @param it = 1 正在加载
     */
    private fun onLoadingStateChanged(it: Int?) {
        // While loading, the empty click listener makes `loadingView` consume taps so the views
        // below it get none.
        if (it == 1) {
            (binding as FragmentRingtoneCategoryBinding).lottieView.imageAssetsFolder = ""
            (binding as FragmentRingtoneCategoryBinding).lottieView.setAnimation("")
            (binding as FragmentRingtoneCategoryBinding).lottieView.visibility = View.VISIBLE
            (binding as FragmentRingtoneCategoryBinding).loadingView.visibility = View.VISIBLE
            (binding as FragmentRingtoneCategoryBinding).loadingView.setOnClickListener { }
            (binding as FragmentRingtoneCategoryBinding).lottieView.playAnimation()
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        } else if ((binding as FragmentRingtoneCategoryBinding).lottieView.isVisible) {
            (binding as FragmentRingtoneCategoryBinding).lottieView.cancelAnimation()
            (binding as FragmentRingtoneCategoryBinding).loadingView.visibility = View.GONE
            (binding as FragmentRingtoneCategoryBinding).lottieView.visibility = View.GONE
        }
    }

    private fun onStopClick(view: View) {
        reportTrackEvent(eventName = "", text = "")
        // This button steps to the previous theme through the shared view model.
        getPlayingViewModel()?.playPreviousTheme()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the endless spin once the view it rotates is gone.
        rotateAnimator?.cancel()
    }
    companion object {
        /**
         * Tab index that is selected first when categories bind to the pager.
         */
        const val defaultPosition = 0
    }
}
