/*
 * Shows one category's song list, plays previews of its songs and sets a chosen song as the
 * ringtone. initData starts loadThemes(categoryId) and observes the list, which fills the adapter
 * and is handed to RingtonePlayingViewModel. That view model's playingState then drives the
 * spinning disc animation and the row highlighting through the shared playing flag and
 * rotateAnimator. Setting a ringtone runs from the adapter's SETTING action. It passes through an
 * optional rewarded-ad step, then a permission check, then downloadRingtone. The settingState
 * observer closes the loading overlay that this path opened. categoryId must be set before
 * initData runs, since every load and every playback call uses it.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.iap.MemberManager
import callshow.common.util.ext.CalendarExt
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import java.util.Calendar
import kotlin.jvm.JvmField
import unnamed.SensorsEventReporter
import unnamed.reportTrackEvent
import unnamed.EventTracker

/**
 * The router opens this screen by this path, and the ISyringe class beside it fills categoryId
 * from the intent.
 */
@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ActivityDailySpecialSongBinding>() {

    companion object {
        /**
         * Default categoryId when no extra is supplied; -1 is then passed unchanged to loadThemes
         * and to the playing-state comparisons.
         */
        const val INITIAL_STATE = -1
    }

    // 分类ID参数
    @Autowired
    @JvmField
    var categoryId: Int = INITIAL_STATE

    // 播放状态相关
    private var playing = false

    /**
     * Created on the first startRotation and reused afterwards; pausing and resuming keep the
     * disc's angle, and onDestroy cancels it.
     */
    private var rotateAnimator: ObjectAnimator? = null

    // ViewModels
    private val playingViewModel: RingtonePlayingViewModel by viewModels()
    private val songViewModel: DailySpecialSongViewModel by viewModels()
    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeAdViewModel: ThemeShowAdViewModel by viewModels()

    // Adapter
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        // LazyThreadSafetyMode.NONE skips synchronization, so the adapter must only be touched
        // from one thread.
        RingtoneItemAdapter(this).apply {
            setOnItemActionListener { position, type, data ->
                when (type) {
                    // A plain row tap only reports the click; it does not start playback.
                    RingtoneItemAdapter.RingtoneItemClickType.ITEM -> {
                        SensorsEventReporter.reportRingtoneClick(
                            data.songName,
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_PLAYING -> {
                        SensorsEventReporter.reportRingtoneClick(
                            data.songName,
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        // Starts playback of this row and passes the whole list to the player so
                        // next and previous work.
                        playSong(position, data)
                    }

                    RingtoneItemAdapter.RingtoneItemClickType.RINGTONE_STOP -> stopPlaying()
                    RingtoneItemAdapter.RingtoneItemClickType.SETTING -> {
                        SensorsEventReporter.reportRingtoneClick(
                            data.songName,
                            StringDecoder.decode(""),
                            StringDecoder.decode("")
                        )
                        // The ad tip appears only when ads are enabled, the item is pay-enabled
                        // and the user is not a member; a member always takes the direct path.
                        val showAdTip = EventTracker.isAdEnabled() && data.payEnable && !MemberManager.isMember()
                        if (showAdTip) {
                            // The dialog callback runs setRingtone, which opens the loading
                            // overlay itself and puts a rewarded ad before the permission check.
                            RewardAdTipDialog.showDialog(supportFragmentManager) {
                                setRingtone(position, data)
                            }
                        } else {
                            // The overlay opened here is closed either by the settingState
                            // observer or by the permission-denied branch.
                            showLoading()
                            checkAndSetRingtone(position, data)
                        }
                    }
                }
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityDailySpecialSongBinding {
        return ActivityDailySpecialSongBinding.inflate(inflater)
    }

    /**
     * Observers are registered here alongside the first loadThemes call; retries from the failure
     * view reuse the same list observer.
     */
    override fun initData() {
        // 显示加载
        binding.listLoadingView.showLoading(StringDecoder.decode(""))

        // 观察歌曲数据
        songViewModel.getThemeList().observe(this) { songs ->
            binding.listLoadingView.hideLoading()
            // 隐藏加载失败视图
            binding.loadFailView.hide()

            // 显示错误视图（如果没有数据）
            if (songs.isEmpty()) {
                // An empty result shows only the failure view and leaves the adapter untouched.
                binding.loadFailView.show()
            } else {
                // Items are appended, not replaced.
                adapter.addData(songs.toMutableList())
                playingViewModel.setCurrentListId(categoryId)
                // Registers this category as the player's current list and hands it the adapter's
                // full data with start index 0 and a true flag, which playSong does not pass.
                playingViewModel.updateThemes(categoryId, adapter.data, 0, true)
            }
        }

        // 加载歌曲
        songViewModel.loadThemes(categoryId)

        // Result of downloadRingtone. The overlay is hidden in both cases; success redraws every
        // row and shows the success dialog, and failure toasts the state's message.
        ringtoneViewModel.settingState.observe(this) { state ->
            hideLoading()
            if (state.isSuccess) {
                adapter.notifyDataSetChanged()
                showSettingSuccessDialog()
            } else {
                ToastUtils.showLong(state.message)
            }
        }

        // 观察播放状态变化
        playingViewModel.playingState.observe(this) { state ->
            if (state.isPlaying) {
                // Only a change from not playing to playing reports the event and starts the
                // rotation, so repeated playing emissions do not restart it.
                if (state.isPlaying != playing) {
                    reportTrackEvent(eventName = StringDecoder.decode(""), text = StringDecoder.decode("")
                    )
                    startRotation()
                }
            } else {
                // Pausing rather than cancelling lets the next startRotation resume from the same
                // angle.
                binding.playStateButton.setImageResource(R.mipmap.ic_ringtone_pause)
                rotateAnimator?.pause()
            }
            // Stored after the comparison above, so the next emission is compared against this
            // one.
            playing = state.isPlaying

            // 更新当前播放的歌曲
            if (categoryId == state.categoryId) {
                // A negative position means no row to mark; playback from another category clears
                // every highlight on this screen.
                if (state.position >= 0) {
                    adapter.updatePlayingState(state)
                }
            } else {
                adapter.resetPlayingState()
            }
        }

        playingViewModel.songName.observe(this) { songName ->
            binding.songNameTextView.text = songName
        }
        playingViewModel.progress.observe(this) { progress ->
            binding.playProgressView.progress = progress
        }
    }

    override fun initView() {
        // 设置透明状态栏
        AppUtils2.setStatusBarTransparent(this, true)
        SensorsEventReporter.trackPageView(StringDecoder.decode(""))
        // 注册生命周期观察者
        lifecycle.addObserver(playingViewModel)

        // 设置点击事件
        binding.apply {
            playAllButton.setOnClickListener {
                val songs = adapter.data
                if (songs.isNotEmpty()) {
                    // Play-all always starts at the first row and does nothing while the list is
                    // empty.
                    playSong(0, songs[0])
                }
            }
            backButton.setOnClickListener(BackClickListener(this@DailySpecialSongActivity))
        }

        // 设置RecyclerView
        binding.apply {
            songRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Only the last row gets the extra base_dp_62 bottom offset, all others
                        // get 0. The check uses the adapter's current size, so after an append the
                        // gap moves to the new last row.
                        if (parent.getChildAdapterPosition(view) ==
                            this@DailySpecialSongActivity.adapter.data.size - 1
                        ) {
                            outRect.bottom =
                                resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                        } else {
                            outRect.bottom = 0
                        }
                    }
                })
                // Qualified with the activity because inside apply a bare adapter would mean the
                // RecyclerView's own property.
                adapter = this@DailySpecialSongActivity.adapter
            }

            // 设置加载失败视图的重试按钮
            loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
                // Retry repeats the initial load: it shows the list loader, hides the failure view
                // and reloads the same category.
                override fun onRefresh() {
                    binding.listLoadingView.showLoading(StringDecoder.decode(""))
                    binding.loadFailView.hide()
                    songViewModel.loadThemes(categoryId)
                }
            })

            // 播放控制
            playStateButton.setOnClickListener {
                val state = playingViewModel.playingState.value
                // Before the first playingState emission the value is null and the click is
                // ignored.
                if (state != null) {
                    if (state.isPlaying) {
                        reportTrackEvent(eventName = StringDecoder.decode(""), text = StringDecoder.decode("")
                        )
                        playingViewModel.pausePlayback()
                    } else {
                        reportTrackEvent(eventName = StringDecoder.decode(""), text = StringDecoder.decode("")
                        )
                        playingViewModel.resumePlayback()
                    }
                }
            }

            // 下一首
            nextButton.setOnClickListener {
                reportTrackEvent(eventName = StringDecoder.decode(""), text = StringDecoder.decode("")
                )
                // Track switching is left entirely to the view model; the playingState observer
                // then updates the UI.
                playingViewModel.playNextThemeNow()
            }

            // 上一首
            previousButton.setOnClickListener {
                reportTrackEvent(eventName = StringDecoder.decode(""), text = StringDecoder.decode("")
                )
                playingViewModel.playPreviousTheme()
            }

            headerLayout.setOnClickListener(DailySpecialSongClickListener.INSTANCE)
        }

        // 设置日期显示
        val calendar = Calendar.getInstance()

        // 设置日历显示
        binding.apply {
            // 显示日期数字
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            // Days 1 to 9 get a prefix string before the number; days 10 to 31 are shown as they
            // are.
            dayTextView.text = if (day < 10) "${StringDecoder.decode("")}$day" else "$day"

            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so for example 2 becomes 3. The month is not padded,
            // unlike the day.
            val month = calendar.get(Calendar.MONTH) + 1
            val info = "$year.$month\n${CalendarExt.formatDate(calendar)}"
            dateTextView.text = info
        }
    }

    /**
     * 开始旋转动画
     */
    private fun startRotation() {
        binding.playStateButton.setImageResource(R.mipmap.ic_ringtone_playing)
        if (rotateAnimator == null) {
            // Built once: one full 0 to 360 turn every 3000 ms with a linear interpolator and
            // infinite restart, giving a constant spin.
            rotateAnimator =
                ObjectAnimator.ofFloat(binding.cdImageView, StringDecoder.decode(""), 0f, 360f).apply {
                    duration = 3000
                    interpolator = LinearInterpolator()
                    repeatCount = ObjectAnimator.INFINITE
                    repeatMode = ObjectAnimator.RESTART
                }
        }
        // A paused animator resumes from its angle; otherwise it starts from 0, both the first
        // time and after a cancel.
        if (rotateAnimator?.isPaused == true) {
            rotateAnimator?.resume()
        } else {
            rotateAnimator?.start()
        }
    }

    /**
     * 暂停播放
     */
    private fun stopPlaying() {
        playingViewModel.pausePlayback()
    }

    /**
     * The row is marked as playing at once, before the view model reports it. The list is then
     * passed with the clicked index, and only after that is the theme played.
     */
    private fun playSong(position: Int, data: ThemeData) {
        adapter.updatePlayingState(PlayingState(categoryId, true, position))
        val themes = adapter.data
        playingViewModel.updateThemes(categoryId, themes, position)
        playingViewModel.playTheme(categoryId, data)
    }

    /**
     * On grant, the download result arrives through settingState. On denial no download starts, so
     * this branch reports the event, shows the activity ad and closes the overlay itself.
     */
    private fun checkAndSetRingtone(position: Int, data: ThemeData) {
        RingtonePermissionImpl().checkAndRequestPermission(this) { granted ->
            if (granted) {
                ringtoneViewModel.downloadRingtone(position, data)
            } else {
                SensorsEventReporter.reportEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to data.songName,
                    StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to getTitleText()
                )
                themeAdViewModel.showActivityAd(this@DailySpecialSongActivity)
                hideLoading()
            }
        }
    }

    /**
     * Reports the event and opens the overlay; checkAndSetRingtone runs only through the rewarded
     * ad's callback.
     */
    private fun setRingtone(position: Int, data: ThemeData) {
        SensorsEventReporter.reportEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to data.songName,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to getTitleText()
        )
        showLoading()
        ringtoneViewModel.showRewardAd(this@DailySpecialSongActivity) {
            checkAndSetRingtone(position, data)
        }
    }

    /**
     * The title depends on membership and is sent with the ringtone-setting events.
     */
    private fun getTitleText(): String {
        return StringDecoder.decode(if (MemberManager.isMember()) "" else "")
    }

    /**
     * The mask's empty click listener absorbs taps so the views below cannot be used while
     * loading.
     */
    private fun showLoading() {
        binding.loadingAnimView.apply {
            setImageAssetsFolder(StringDecoder.decode(""))
            setAnimation(StringDecoder.decode(""))
            visibility = View.VISIBLE
        }
        binding.loadingMaskView.apply {
            visibility = View.VISIBLE
            setOnClickListener { }
        }
        binding.loadingAnimView.playAnimation()
    }

    private fun hideLoading() {
        // The visibility guard makes repeated calls harmless and cancels the animation only when
        // it is showing.
        if (binding.loadingAnimView.visibility == View.VISIBLE) {
            binding.loadingAnimView.cancelAnimation()
            binding.loadingMaskView.visibility = View.GONE
            binding.loadingAnimView.visibility = View.GONE
        }
    }

    private fun showSettingSuccessDialog() {
        // Closing through the dialog's block shows the activity ad.
        SettingSuccessDialog(
            activity = this@DailySpecialSongActivity,
            content = StringDecoder.decode(""),
            block = {
                themeAdViewModel.showActivityAd(this@DailySpecialSongActivity)
            }
        ).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The animator repeats forever, so it is cancelled here to stop it outliving the activity.
        rotateAnimator?.cancel()
    }
}
