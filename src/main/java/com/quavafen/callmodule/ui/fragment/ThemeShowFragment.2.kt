package com.quavafen.callmodule.ui.fragment

import com.quavafen.base.ext.hide
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private val viewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
    private val adViewModel: ThemeShowAdViewModel by viewModels()
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null
    private var isLoadInterstitialAd = false
    private var hasDeniedPermission = false
    private var isLoadFloatAd = false
    internal lateinit var videoPlayerView: VideoPlayerView
    private var currentVideoItemView: VideoItemView ?= null
    internal lateinit var layoutManager: LinearLayoutManager
    private var firstEnter = true
    private var isClickSetWallpaper = false
    private var isAuto = false
    private var guideType = 0
    private var currentSetVideoRingtone = ""
    private var mSettingSuccessActLauncher : ActivityResultLauncher<Intent> ?= null
    private var hasRequestDefaultCall = false
    private var firstFragmentShow = true
    private var watchVideoNum = 0
    private var stayTime = 0L
    private var preVideoTime = 0L
    private val timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
            if (Math.floorDiv(12,10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
    private var currentPosition = 0
    private var currentState = -1
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var loadingDialog: LoadingDialog

    companion object {
        private val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE =StringDecoder.decode("")
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE =
            StringDecoder.decode("")
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555

    }

    private val seeGuideJob = launch(start = CoroutineStart.LAZY /** Lazy模式 */)  {
        binding.guideView.cancelAnimation()
        binding.guideView.hide()
        MmkvFlagStore.setCacheFlag(true)
        needShowPreViewGuide = true
        if (Math.floorDiv(12,10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    private val seePreviewJob =
        launch(start = CoroutineStart.LAZY /** Lazy模式 */) {
            binding.guideView.cancelAnimation()
            binding.guideView.hide()
            MmkvFlagStore.setSettingFlag(true)
            if (Math.floorDiv(12,10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    private var preVideoPosition = -1
    private var needShowPreViewGuide = false
    private var seeThemeList = mutableListOf<ThemeData>()
}
