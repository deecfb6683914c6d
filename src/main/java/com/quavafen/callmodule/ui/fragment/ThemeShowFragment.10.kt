package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdSwitch
import unnamed.CallShowChecker
import unnamed.EventReporter3
import unnamed.PlayerManager
import java.util.Timer
import java.util.TimerTask

class ThemeShowFragment() : SimpleFragment<FragmentThemeShowBinding>() {

    private var currentPosition = 0
    var firstFragmentShow = true  // 首次显示时不重新播放
    private var currentVideoItemView: VideoItemView? = null
    private lateinit var bottomSheetDialog: BottomSheetDialog

    /**
     * 获取视频播放层
     */
    lateinit var videoPlayerView: VideoPlayerView

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadThemeList()
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    private fun stopSetShowAnim() {
        if (binding.setShowAnimView.visibility == View.VISIBLE) {
            binding.setShowAnimView.stopAnimation()
            binding.setShowAnimBg.visibility = View.GONE
            binding.setShowAnimView.visibility = View.GONE
        }
    }

    private fun viewSettingShowAdFinish(type: Int) {
        when (type) {
            3 -> checkAndRequestPermissions()
            4 -> setCallShowFromType(4)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.setEnabled(true)
        when (requestCode) {
            64 -> {
                var button: RadioButton? = null
                if (::bottomSheetDialog.isInitialized) {
                    button = bottomSheetDialog.findViewById<RadioButton>(R.id.radio_type_default)
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.getSelectedContacts().clear()
                    viewModel.getSelectedContacts().addAll(data.getParcelableArrayListExtra(StringDecoder.decode(""))!!)
                    if (viewModel.getSelectedContacts().isEmpty()) {
                        button?.isChecked = true
                    }
                } else {
                    button?.isChecked = true
                }
            }

            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    launch(Dispatchers.Main) {
                        AdSwitch.delay(200L)
                        if (RomPermissionUtils.areVisiblePermissionsGranted()) {
                            setDefaultDialer()
                        } else {
                            if (AdSwitch.getActivityOrNull(this@ThemeShowFragment) == null) {
                                return@launch
                            }
                            PermissionRetainDialog.show(requireActivity()) {
                                setCallShow()
                            }
                        }
                    }
                }
            }

            1555 -> {
                // 设置默认拨号应用
                setDefaultDialer()
            }

            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (!viewModel.isSettingTheme()) {
                        return
                    }
                    if (AdSwitch.getActivityOrNull(this@ThemeShowFragment) == null) {
                        return
                    }
                    setSuccessDialog(4)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }

            1000 -> {
                if (CallShowChecker.isCallShowEnabled(requireContext())) {
                    if (AdSwitch.getActivityOrNull(this@ThemeShowFragment) == null) {
                        return
                    }
                    setSuccessDialog(4)
                    if (viewModel.isSettingTheme()) {
                        EventReporter3.report(StringDecoder.decode(""),
                                viewModel.getCurrentTheme().title,
                                StringDecoder.decode(""))
                    }
                } else {
                    if (viewModel.isSettingTheme()) {
                        EventReporter3.report(StringDecoder.decode(""),
                                viewModel.getCurrentTheme().title,
                                StringDecoder.decode(""))
                    }
                    ToastUtils.showLong(StringDecoder.decode(""))
                    if (!viewModel.isSettingTheme()) {
                        return
                    }
                }
            }

            1001 -> if (PermissionChecker2.isGranted(requireContext())) {
                viewModel.onPermissionGranted()
            } else {
                showCheckDialog(31)
            }

            1002 -> {
                viewModel.updatePermissionResult(PlayerManager.getInstance().getPermissionHelper().checkPermissions(activity))
            }

            1003 -> if (PermissionChecker2.isGranted(requireContext())) {
                startSetShowAnim(3)
                setCallShow()
            }
        }
    }

    override fun doFragmentVisible() {
        super.doFragmentVisible()
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.getThemeList().size > 0) {
                val data = viewModel.getThemeList()[currentPosition]
                //播放当前选中的数据
                videoPlayerView.reset()
                currentVideoItemView?.setPlayerView(videoPlayerView)
                if (videoPlayerView.parent is ViewGroup) {
                    (videoPlayerView.parent as ViewGroup).removeView(videoPlayerView)
                }
                currentVideoItemView?.setMuteIcon()
                var viewVideoItemVideoParent =
                    currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                viewVideoItemVideoParent?.addView(videoPlayerView)
                videoPlayerView.setLoadCompleteListener {
                    Handler(Looper.getMainLooper()).post {
                        viewModel.setCurrentVideoItemView(currentVideoItemView)
                    }
                }
                videoPlayerView.start(data, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }
        VideoItemView.setPlayerNoVisible(false)
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying) {
            videoPlayerView.pause()
        }
        VideoItemView.setPlayerNoVisible(true)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        if (viewModel.getCategoryId() == StringDecoder.decode("")) {
            viewModel.setPageSize(12)
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (viewModel.getThemeList().isNullOrEmpty()) {
            viewModel.loadThemeList()
            viewModel.loadMoreData()
        }
    }

    private var hasRequestDefaultCall = false

    private val timer: Timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 每一秒执行一次定时任务
        timer.schedule(timeTask, 0, 1000)
        registerLauncher()
    }

    companion object
}
