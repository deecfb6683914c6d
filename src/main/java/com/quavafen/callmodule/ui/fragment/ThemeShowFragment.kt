/*
 * Shows a vertical, page-snapping list of call-show themes with a single VideoPlayerView that is
 * moved into whichever page settles, and lets the user apply the visible theme as a call show
 * (type 3), wallpaper (4), ringtone (5), Wx call show (6) or album download (7). Each action runs
 * prepareToSet to pick the visible theme, then an optional reward ad, a permission flow and a
 * ViewModel download. The ViewModel's LiveData results stop the progress overlay, dismiss the
 * loading dialog and lead to setSuccessDialog. initView must run handleArgs, initPageContent and
 * initObserver in that order, because the observers use the adapter and player. Permission and
 * settings screens return through onActivityResult, keyed by request code.
 */
package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callshow.common.function.iap.MemberManager
import callshow.common.util.RomTypeChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hjq.permissions.XXPermissions
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.AppUtils2
import com.obraren.tool.utils.MmkvStore
import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionRequester
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.dialog.PermissionFloatDialog
import com.quavafen.callmodule.ui.dialog.PermissionStrongDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionUtils
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AdBlockChecker
import unnamed.AdSwitch
import unnamed.CallShowChecker
import unnamed.ApplyDialog
import unnamed.SensorsEventReporter
import unnamed.ErrorReporter
import unnamed.EventTracker
import unnamed.PermissionOperator
import unnamed.PlayerManager
import unnamed.PreferenceStore
import unnamed.StoragePaths
import unnamed.ThemeHelper

/**
 * Argument keys. newInstance and handleArgs build their Bundle keys through StringDecoder and do
 * not read these constants.
 */
const val ARGS_VIDEO_CLASS = ""

const val ARGS_VIDEO_POSITION = ""

const val NEW_PROCESS_TYPE = ""

const val ARGS_VIDEO_PAGE_NUMBER = ""

const val ARGS_VIDEO_PAGE_TYPE = ""

const val DATA_SOURCE = ""

const val DATA_SOURCE_CATEGORY_NAME = ""

const val DATA_SOURCE_CATEGORY = ""

const val DATA_SOURCE_WECHAT = ""

const val DATA_SOURCE_DYNAMIC = ""

const val DATA_SOURCE_RINGTONE = ""

const val DATA_SOURCE_THEME = ""

const val DATA_SOURCE_THEME_ID = ""

const val DATA_SOURCE_FROM_WALLPAPER = ""

const val DATA_SOURCE_WALLPAPER_STATIC = ""

const val DATA_SOURCE_FROM_TAB = ""

/**
 * Plugs into SimpleFragment's initBinding, initView, lazyLoad, doFragmentVisible and
 * doFragmentHide hooks. launch is called on the fragment itself, so the base type supplies the
 * coroutine scope that all jobs here run in.
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    /**
     * Created lazily on first access from the fragment-scoped store. It holds the theme list,
     * currentTheme, the pending contacts and every LiveData observed in initObserver.
     */
    internal val viewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java).apply {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
    /**
     * Shows the reward, activity and insert ads. Its completion callbacks carry the setting flows
     * forward, for example showRewardAd's dismissal lambda in showSetShowAd.
     */
    internal val adViewModel: ThemeShowAdViewModel by viewModels()
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var mSetShowAdWorker: AdWorker
    private var mPlaqueAdWorker: AdWorker? = null
    /**
     * Re-entry guard for countAndShowInterstitialAd, cleared by a coroutine 500 ms after it is
     * set.
     */
    private var isLoadInterstitialAd = false
    private var hasDeniedPermission = false
    /**
     * Re-entry guard for countAndShowFloatAd, cleared 500 ms after it is set, in the same way.
     */
    private var isLoadFloatAd = false
    /**
     * The single player created in initPageContent and moved between page views by onPageShow and
     * doFragmentVisible. Because it is lateinit, onPause, onResume and onDestroy check
     * isInitialized before using it.
     */
    internal lateinit var videoPlayerView: VideoPlayerView
    /**
     * The page last passed to onPageShow, with currentPosition as its index. doFragmentVisible
     * reattaches the player to this page when the fragment is shown again.
     */
    private var currentVideoItemView: VideoItemView ?= null
    internal lateinit var layoutManager: LinearLayoutManager
    /**
     * True until the first theme-list emission. That emission decides between the empty view and
     * the initial fill and scroll; later emissions are appended.
     */
    private var firstEnter = true
    private var isClickSetWallpaper = false
    private var isAuto = false
    private var guideType = 0
    /**
     * Last in-call video path read in onResume. While it is empty there is no baseline yet, so the
     * first read only records the path.
     */
    private var currentSetVideoRingtone = ""
    /**
     * Registered in onCreate, because activity-result launchers must be registered before the
     * fragment reaches STARTED. jumpToSettingSuccessAct launches it.
     */
    private var mSettingSuccessActLauncher : ActivityResultLauncher<Intent> ?= null
    private var hasRequestDefaultCall = false
    /**
     * The first doFragmentVisible call only clears this flag; later calls rebind and restart the
     * player.
     */
    private var firstFragmentShow = true
    /**
     * Incremented by each onPageShow call that has a page view, and reported together with
     * stayTime in onDestroy.
     */
    private var watchVideoNum = 0
    /**
     * Seconds spent resumed. timeTask increments it once per second on the Timer's background
     * thread.
     */
    private var stayTime = 0L
    /**
     * Start time, in milliseconds, of the video whose watch time startVideoTrack is measuring.
     */
    private var preVideoTime = 0L
    /**
     * Scheduled in onCreate with period 1000 ms and cancelled in onDestroy.
     */
    private val timer = Timer()
    private val timeTask = object : TimerTask() {
        override fun run() {
            // Counts only while the lifecycle is at least RESUMED, so seconds spent paused or
            // behind another screen are left out.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
            if (Math.floorDiv(12,10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
    private var currentPosition = 0
    /**
     * Last settled scroll position handled by the idle listener. It starts at -1 so that any real
     * first position differs from it.
     */
    private var currentState = -1
    /**
     * Built in initPageContent, in whichever list-source branch applies, before the observers
     * start notifying it.
     */
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    /**
     * Created in initPageContent and dismissed by the result observers and by the player's
     * load-complete listener.
     */
    private lateinit var loadingDialog: LoadingDialog

    companion object {
        /**
         * MmkvStore counter key incremented by countAndShowInterstitialAd; the two below are
         * incremented by countAndShowFloatAd.
         */
        @JvmField
        val KEY_VIEW_WALLPAPER_COUNT = StringDecoder.decode("")
        @JvmField
        val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        @JvmField
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE =StringDecoder.decode("")
        /**
         * Request codes matched in onActivityResult, together with the literal codes 64, 100 and
         * 2048 handled there. 1000 is passed to ApplyDialog, 1002 to downloadWxVideo and 1003 to
         * the write-settings screen.
         */
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WX_CALL_SHOW = 1002
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        @JvmField
        val TEXT_REQUEST_NORMAL_PERMISSION_STORAGE =
            StringDecoder.decode("")
        /**
         * Also used by RequestNormalPermissionAction and by requestNormalPermissionByNewUser in
         * auto mode. Its result leads to setDefaultDialer.
         */
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555


        /**
         * Packs every parameter into the arguments Bundle that handleArgs reads back. A key
         * written here must match the key handleArgs reads, otherwise the getter there silently
         * returns its default.
         */
        @JvmStatic
        fun newInstance(
            themeClass: String, position: Int, newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), themeClass)
            args.putInt(StringDecoder.decode(""), position)
            args.putString(StringDecoder.decode(""), newPrecessType)
            args.putInt(StringDecoder.decode(""), pageNumber)
            args.putInt(StringDecoder.decode(""), pageType)
            args.putString(StringDecoder.decode(""), dataSource)
            args.putString(StringDecoder.decode(""), dataSourceThemeId)
            args.putString(StringDecoder.decode(""), dataSourceCategoryName)
            args.putBoolean(StringDecoder.decode(""), fromWallpaper)
            args.putBoolean(StringDecoder.decode(""), fromTab)
            args.putBoolean(StringDecoder.decode(""), isStaticWallpaper)
            args.putString(StringDecoder.decode(""), dataSourceCategory)
            fragment.arguments = args
            return fragment
        }

        fun getKEY_VIEW_ITEM_COUNT(): String {
            return KEY_VIEW_ITEM_COUNT
        }

        fun getKEY_VIEW_ITEM_COUNT_4_PLAQUE(): String {
            return KEY_VIEW_ITEM_COUNT_4_PLAQUE
        }

        fun getKEY_VIEW_WALLPAPER_COUNT(): String {
            return KEY_VIEW_WALLPAPER_COUNT
        }
    }

    /**
     * Lazy job, so it runs only when showGuide's animator or touch listener starts it for guide
     * type 1. Starting a finished Job does nothing, so the body runs at most once. It hides the
     * guide, stores the cache flag so type 1 is not offered again, and arms the preview guide for
     * onPageShow.
     */
    private val seeGuideJob = launch(start = CoroutineStart.LAZY /** Lazy模式 */)  {
        binding.lottieGuide.cancelAnimation()
        binding.lottieGuide.hide()
        MmkvFlagStore.setCacheFlag(true)
        needShowPreViewGuide = true
        if (Math.floorDiv(12,10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    /**
     * Counterpart of seeGuideJob for guide type 2. It stores the setting flag, which stops
     * onPageShow from asking for the preview guide again.
     */
    private val seePreviewJob =
        launch(start = CoroutineStart.LAZY /** Lazy模式 */) {
            binding.lottieGuide.cancelAnimation()
            binding.lottieGuide.hide()
            MmkvFlagStore.setSettingFlag(true)
            if (Math.floorDiv(12,10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    /**
     * Index of the page whose watch time startVideoTrack measures. It is read from the layout
     * manager on each call.
     */
    private var preVideoPosition = -1
    /**
     * Set by seeGuideJob. While it is true and the setting flag is absent, onPageShow requests
     * guide type 2.
     */
    private var needShowPreViewGuide = false
    /**
     * Themes already reported by startVideoTrack. contains uses ThemeData equality, so each theme
     * is reported at most once per fragment instance.
     */
    private var seeThemeList = mutableListOf<ThemeData>()


    /**
     * 动态权限检测并请求
     */
    private fun checkAndRequestPermissions() {
        // Hands the check to CallshowPermissionManager with the wallpaper id. The callback
        // receives whether all permissions were granted and continues in
        // handleAfterRequestPermission.
        CallshowPermissionManager.checkAndRequestPermission(requireActivity(), viewModel.getWallpaperId()) {
            handleAfterRequestPermission(it)
        }
    }

    /**
     * 检查来电秀所需权限，未授予时按情况发起请求
     */
    private fun checkCallShowPermission() {
        // Stops on a detached fragment, because the requireActivity calls below throw when no
        // activity is attached.
        if (isDetached) {
            return
        }
         if (VideoRingtoneHelper.isCallPermissionGranted(requireActivity())) { // 来电权限是否开启
            // With call permission granted, the first PermissionHelper check leads to
            // requestPermissionHuawei for the write-settings step. If neither read nor write
            // access is granted, a dialog explains the request first. Otherwise the normal
            // permissions are requested directly.
            if (PermissionHelper.isGranted(StringDecoder.decode(""), requireActivity())) {
                requestPermissionHuawei()
            } else if (!AdBlockChecker.isReadGranted() && !AdBlockChecker.isWriteGranted()) { // 未拥有读写权限时先弹窗说明
                AlertDialog.Builder(requireActivity()).setIcon(R.mipmap.ic_launcher)
                    .setTitle(StringDecoder.decode(""))
                    .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                    .setPositiveButton(StringDecoder.decode("")) { _, _ ->
                        requestNormalPermission()
                    }
                    .setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
                        dialog.dismiss()
                        // Declining also stops the progress overlay, so the screen is not left
                        // masked.
                        stopSetShowAnim()
                    }.create().show()
            } else {
                requestNormalPermission()
            }
        } else {
            // Without call permission: if the visible ROM permissions are already granted, the
            // new-user path runs. Otherwise PermissionManager asks with code 100, which
            // onActivityResult handles after a 200 ms wait.
            if (RomPermissionUtils.areVisiblePermissionsGranted()) {
                stopSetShowAnim()
                requestNormalPermissionByNewUser(isAuto)
                return
            }
            PermissionManager.getInstance().requestPermissionFromFragment(this, 100, false)
        }
    }

    /**
     * 用户点击了下载当前主题
     */
    private fun clickDownloadTheme() {
        // prepareToSet runs before the event and the ad check so that they read the theme on
        // screen.
        prepareToSet()
        SensorsEventReporter.trackClick(StringDecoder.decode(""), viewModel.currentTheme.title, StringDecoder.decode(""))
        viewModel.currentTheme.let {
            // A reward ad is needed only when reward ads are enabled, the theme is paid and the
            // user is not a member. clickSetCallShow and clickSetWallPaper apply the same rule.
            val needVideoAd = EventTracker.isRewardAdEnabled() && it.payEnable && !MemberManager.isMember()
            if (needVideoAd) {
                RewardAdTipDialog().apply {
                    setCallback {
                        // Loading the ad mutes the video through MuteVideoAction. When the ad is
                        // dismissed, the type 7 overlay starts and DownloadInAlbumAction runs the
                        // download.
                        adViewModel.showRewardAd(
                            this@ThemeShowFragment.requireActivity(), 7,
                            onLoaded = MuteVideoAction(this@ThemeShowFragment),
                            onDismissed = {
                                startSetShowAnim(7)
                                DownloadInAlbumAction(this@ThemeShowFragment).invoke()
                            }
                        )
                    }
                }.show(childFragmentManager, StringDecoder.decode(""))
            } else {
                startSetShowAnim(7)
                viewModel.downloadVideoInAlbum(requireActivity())
            }
        }
    }

    /**
     * 用户点击了立即激活视频铃声
     */
    private fun clickSetCallShow() {
        prepareToSet()
        SensorsEventReporter.trackEvent(
            StringDecoder.decode(""),
            *arrayOf(
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to viewModel.getWallpaperId(),
                StringDecoder.decode("") to viewModel.currentTheme.title,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to getActivityType()
            )
        )
        viewModel.currentTheme.let {
            val needVideoAd = EventTracker.isRewardAdEnabled() && it.payEnable && !MemberManager.isMember()
            if (needVideoAd) {
                RewardAdTipDialog().apply {
                    setCallback {
                        // showSetShowAd may play the ad, and then continues with
                        // viewSettingShowAdFinish(3).
                        showSetShowAd(3) // 展示视频广告
                    }
                }.show(childFragmentManager, StringDecoder.decode(""))
            } else {
                // Without an ad, type 3 goes straight to viewSettingShowAdFinish, which starts the
                // permission check in checkAndRequestPermissions.
                startSetShowAnim(3) // 开启视频铃声设置动画
                viewSettingShowAdFinish(3) // 设置完视频铃声后的回调
            }

        }
    }

    /**
     * 用户点击了设置壁纸
     */
    private fun clickSetWallPaper() {
        // Proceeds when the network is connected or getContext() returns null. In every other case
        // only the toast below is shown.
        if (getContext() == null || NetworkUtils.isConnected()) { // 网络已连接
            prepareToSet()
            isClickSetWallpaper = true
            // Records the selected action as 4 on the ViewModel before the ad or permission step.
            viewModel.onPageSelected(4)
            viewModel.currentTheme.let {
                val needVideoAd = EventTracker.isRewardAdEnabled() && it.payEnable && !MemberManager.isMember()
                if (needVideoAd) {
                    RewardAdTipDialog().apply {
                        setCallback {
                            showSetShowAd(4)
                        }
                    }.show(childFragmentManager, StringDecoder.decode(""))
                } else {
                    // Type 4 without an ad goes to setCallShowFromType, which requests the core
                    // permissions and then downloads the wallpaper.
                    setCallShowFromType(4)
                }
            }
        } else { // 网络未连接
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    /**
     * Counts a page view in two stored counters at most once per 500 ms. The flag blocks re-entry
     * and a coroutine clears it after the delay. For example, two onPageShow calls 100 ms apart
     * add 1 to each counter, not 2.
     */
    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) return
        isLoadFloatAd = true
        MmkvStore.putInt(KEY_VIEW_ITEM_COUNT, MmkvStore.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1)
        MmkvStore.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, MmkvStore.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1)
        launch {
            delay(500)
            isLoadFloatAd = false
        }
    }


    /**
     * Chooses the reported activity label by membership status.
     */
    private fun getActivityType() =
        StringDecoder.decode(if (MemberManager.isMember()) "" else "")

    /**
     * No guide is shown while NEW_PEOPLE is still true, which is its default when unset. Type 1 is
     * skipped once the cache flag is stored, and showGuide itself returns once the primary flag is
     * set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        val isLoadingFinished = !viewModel.isLoading()
        if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        if (type == 1 && MmkvFlagStore.isCacheFlagSet()) {
            return
        }
        showGuide(type)
    }


    /**
     * When everything is granted, the flow continues to setCallShow and the video download.
     * Otherwise an activity ad is shown and the overlay is stopped.
     */
    private fun handleAfterRequestPermission(isAllRequest: Boolean) {
        if (isAllRequest) {
            setCallShow()
        } else {
            adViewModel.showActivityAd(requireActivity())
            stopSetShowAnim()
        }
    }

    /**
     * Copies the arguments into the ViewModel. It must run before initPageContent, which reads the
     * class id, current page, video-ready flag and wallpaper id. Bundle.getString with a default
     * returns that default for a missing or null value, so these !! do not throw on absent keys.
     */
    private fun handleArgs() {
        arguments?.run {
            viewModel.setClassId(getString(StringDecoder.decode(""), "")!!)
            viewModel.setCurrentPage(getInt(StringDecoder.decode("")))
            viewModel.updateLoadState(getString(StringDecoder.decode(""), "")!!)
            viewModel.setCategory(getString(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )!!)
            viewModel.loadType = getString(StringDecoder.decode(""), "")!!
            // getInt without a default returns 0 when the key is missing.
            viewModel.setSortOrder(getInt(StringDecoder.decode("")))
            if (viewModel.getCategory() in arrayOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            ) {
                // The page cursor is taken from the arguments only for the two listed categories,
                // with 1 as the default.
                viewModel.setPageCursor(getInt(StringDecoder.decode(""), 1).toLong())
            }
            viewModel.setVideoReady(getBoolean(StringDecoder.decode(""), false))
            viewModel.setStaticWallpaper(getBoolean(StringDecoder.decode(""), false))
            viewModel.setWallpaperId(
                getString(StringDecoder.decode(""), StringDecoder.decode(""))!!)
            viewModel.setRingName(getString(StringDecoder.decode(""), "")!!)
        }
    }

    private fun initObserver() {
        // Each emission is one page of themes. An empty first emission shows the empty view. A
        // non-empty first emission fills the list and scrolls to the start index. Later emissions
        // are appended and only the new range is notified: a list of 10 plus a page of 5 notifies
        // an insert at index 10 with count 5.
        viewModel.themeListLiveData.observe(this) {
            // Any emission ends the loading state, which lets onPageShow request the next page
            // again.
            viewModel.setLoading(false)
            if (firstEnter && it.isNullOrEmpty()) {
                binding.emptyView.show()
                firstEnter = false
                return@observe
            }

            // First page on entry: fill the list and jump to the selected theme
            if (firstEnter && viewModel.getThemeList().isNullOrEmpty()) {
                firstEnter = false
                viewModel.getThemeList().addAll(it)
                themeDetailsAdapter.notifyItemRangeInserted(0, it.size)
                // Jumps to the index held by getCurrentPage, which handleArgs took from the
                // arguments.
                binding.recyclerView.scrollToPosition(viewModel.getCurrentPage())
                launch {
                    // The tracking call runs in a coroutine on the IO dispatcher, so the observer
                    // is not blocked by it.
                    withContext(Dispatchers.IO) {
                        SensorsEventReporter.track(
                            viewModel.getWallpaperId(),
                            StringDecoder.decode(""),
                            getActivityType(),
                            StringDecoder.decode("")
                        )
                    }
                }
                return@observe
            }

            viewModel.getThemeList().addAll(it)
            themeDetailsAdapter.notifyItemRangeInserted(viewModel.getThemeList().size - it.size, it.size)
        }

        // A first-set signal only clears the progress overlay.
        viewModel.firstSetThemeLiveData.observe(this) {
            stopSetShowAnim()
        }

        // The call-show, Wx call-show and wallpaper results each clear the overlay and the loading
        // dialog, pass the Boolean to their handler, and count an interstitial view after 500 ms.
        viewModel.setThemeLiveData.observe(this) {
            stopSetShowAnim()
            loadingDialog.dismiss()
            initObserverLambda4(it)
            launch {
                delay(500)
                countAndShowInterstitialAd()
            }
        }

        viewModel.setWechatShowLiveData.observe(this) {
            stopSetShowAnim()
            initObserverLambda5(it)
            launch {
                delay(500)
                countAndShowInterstitialAd()
            }
            loadingDialog.dismiss()
        }

        viewModel.setWallpaperLiveData.observe(this) {
            stopSetShowAnim()
            loadingDialog.dismiss()
            initObserverLambda6(it)
            launch {
                delay(500)
                countAndShowInterstitialAd()
            }
        }

        // Ring and download results skip the interstitial count.
        viewModel.setRingLiveData.observe(this) {
            loadingDialog.dismiss()
            initObserverLambda7(it)
        }
        viewModel.downloadLiveData.observe(this) {
            loadingDialog.dismiss()
            initObserverLambda9(it)
        }

        // An event-bus message opens a dialog whose button starts the permission request with code
        // 1555, whose result goes to setDefaultDialer. While NEW_PEOPLE is still true, the button
        // also records a new-user funnel event.
        EventBusHelper.observe(StringDecoder.decode(""), this) {
            val dialog = GoAutoPermissionDialog(requireActivity())
            dialog.showAndGetBinding().btnGo.setOnClickListener {
                dialog.dismiss()
                PermissionManager.getInstance().requestPermissionFromFragment(this, REQUEST_CODE_NEW_USER_AUTO_PERMISSION, false)
                val title = StringDecoder.decode("")
                val proccessState =
                    StringDecoder.decode(if (this.isAuto) "" else "")
                // New-user funnel tracking
                if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
                    // JSONObject.put can throw; the catch discards the failure so the permission
                    // request already started is not affected.
                    try {
                        var propereytesObject = JSONObject()
                        propereytesObject.put("process_name", title)
                        propereytesObject.put("process_state", proccessState)
                        SensorsDataAPI.sharedInstance()
                            .track("newuser_process", propereytesObject)
                    } catch (e: java.lang.Exception) {
                        "" + e.message
                    }
                }
            }
        }
        // After the observers are attached, the voice tip is shown. The guide then uses type 2
        // once the cache flag exists, and type 1 before that.
        showVoiceTip()
        gotoShowSeeVideoGuide(if (MmkvFlagStore.isCacheFlagSet()) 2 else 1)
    }

    /**
     * Increments the stored wallpaper-view counter. The flag makes repeated calls within 500 ms
     * count once.
     */
    private fun countAndShowInterstitialAd() {
        if (isLoadInterstitialAd) {
            return
        }
        isLoadInterstitialAd = true

        val viewedCount =
            MmkvStore.getInt(KEY_VIEW_WALLPAPER_COUNT, 0)
        MmkvStore.putInt(
            KEY_VIEW_WALLPAPER_COUNT,
            viewedCount + 1
        )

            launch {
                delay(500)
                isLoadInterstitialAd = false
            }
    }

    /**
     * Handles the result of setting the current theme.
     */
    private fun initObserverLambda4(event: Boolean) {
        stopSetShowAnim()
        if (event) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), viewModel.currentTheme.id),
                Pair(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title
                ),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), getActivityType())
            )
            // The splash flag is written only the first time a theme is set successfully.
            if (!MmkvFlagStore.isSplashFlagSet()) {
                MmkvFlagStore.setSplashFlag(true)
            }
            // With auto refresh on: the title is stored when no contacts are pending, and the
            // theme's ringtone file is set as the ringtone. The video URL is saved only when
            // setting the ringtone succeeds.
            if (viewModel.isAutoRefresh()) {
                if (viewModel.getContacts().isEmpty()) {
                    MmkvFlagStore.putString(
                        StringDecoder.decode(""),
                        viewModel.currentTheme.title
                    )
                }
                if (SystemUtil.setRingtoneFromFile(
                        requireContext(),
                        viewModel.currentTheme.ringtone
                    )
                )
                    PreferenceStore.save(
                        viewModel.currentTheme.videoUrl
                    )
            }
            // Only a theme applied to everyone, with no contacts pending and caching enabled,
            // becomes the stored current theme. The hang-up and answer buttons compare the visible
            // theme against that stored theme.
            if (viewModel.getContacts()
                    .isEmpty() && viewModel.isCacheEnabled()
            ) {
                StoragePaths.setCurrentTheme(viewModel.currentTheme)
            }
            // Broadcasts event 602 after a successful set.
            EventBusUtil.setEvent(602)

            ErrorReporter.report(10739, StringDecoder.decode(""))

            // Returning here also skips clearing the pending themes below
            if (EventTracker.fragmentActivityOf(this) == null) return
            // Show the success dialog
            setSuccessDialog(3)


        } else {

            EventTracker.trackEvent(
                StringDecoder.decode(""),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), viewModel.currentTheme.id),
                Pair(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title
                ),
                Pair(StringDecoder.decode(""), StringDecoder.decode("")),
                Pair(StringDecoder.decode(""), getActivityType())
            )
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        // Clear the pending themes
        viewModel.getContacts().clear()
        // Restores the default auto-refresh state. onResume turns auto refresh off before posting
        // a success it detected from the system theme manager.
        viewModel.setAutoRefresh(true)
    }

    /**
     * Refreshes the first visible page and shows the success dialog.
     */
    private fun initObserverLambda5(event: Boolean) {
        stopSetShowAnim()
        if (event) {
            // Re-runs onPageShow for the first visible page so that its call-show and Wx buttons
            // reset their text after the Wx theme is applied.
            val firstIndex = layoutManager.findFirstVisibleItemPosition()
            if (layoutManager.findViewByPosition(firstIndex) is VideoItemView) {
                onPageShow(
                    layoutManager.findViewByPosition(firstIndex) as VideoItemView,
                    firstIndex
                )
            }

            if (EventTracker.fragmentActivityOf(this) == null) return
            // Show the success dialog
            setSuccessDialog(6)

        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    /**
     * Sets the downloaded wallpaper: a picture at once, a video through the apply dialog.
     */
    private fun initObserverLambda6(event: Boolean) {
        stopSetShowAnim()
        if (event) {

            // A static wallpaper goes to EventTracker.track with its pictures path and a callback.
            // A video wallpaper opens ApplyDialog with code 1000, whose result onActivityResult
            // checks.
            if (viewModel.isStaticWallpaper()) {
                EventTracker.track(
                    StoragePaths.getPicturesFilePath(viewModel.currentTheme.title),
                    1,
                    WallpaperResultCallback(this)
                )
            } else {
                ApplyDialog.show(
                    StoragePaths.getCacheFileFromDir(viewModel.currentTheme.title),
                    false,
                    requireActivity(),
                    REQUEST_CODE_SET_WALLPAPER,
                    ApplyActionCallback(this),
                    1
                )
            }
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
        // This flag is stored after both success and failure.
        MmkvFlagStore.setFlagBSecondary(true)

    }

    /**
     * Sets the downloaded ringtone, then shows the success dialog.
     */
    private fun initObserverLambda7(event: Boolean) {
        stopSetShowAnim()
        if (event) {
            // The success dialog refresh runs in a coroutine on the IO dispatcher.
            launch(Dispatchers.IO) {
                refreshThemeSuccessDialog(this@ThemeShowFragment)
            }
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    /**
     * Reports an event for the download result. On success it shows a type 7 success dialog whose
     * action finishes the activity.
     */
    private fun initObserverLambda9(event: Boolean) {
        stopSetShowAnim()
        EventTracker.reportEvent("")
        if (event) {
            SettingSuccessDialog(
                requireActivity(),
                StringDecoder.decode(""),
                {
                    activity?.finish()
                },
                7
            ).show()
        }
    }



    private fun initPageContent() {
        // Nothing below is created when AdSwitch.getAdState returns null for this fragment.
        if (AdSwitch.getAdState(this) == null) {
            return
        }
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        // Built once here, then moved between pages by onPageShow.
        videoPlayerView = VideoPlayerView(requireContext())
        binding.let { binding ->
            layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerView.apply {
                // Keeps three off-screen pages bound for quick back-and-forth swipes. Item
                // animations are off so appended pages do not animate in. Fixed size is declared
                // because adapter changes do not resize the list.
                this.setItemViewCacheSize(3)
                this.itemAnimator = null
                this.setHasFixedSize(true)
                layoutManager = this@ThemeShowFragment.layoutManager
            }
            // Chooses the list source. Cached themes from ThemeListViewModel are used when present
            // and the class id is none of the three excluded ids. One class id loads lazily
            // through lazyLoad. Another copies all themes and marks that there is no next page.
            // Any other id builds the adapter on the current list, which the observer fills later.
            val cachedThemes = ThemeListViewModel.cachedThemes
            // 若 ThemeListViewModel 缓存主题列表不为空则优先使用
            if (cachedThemes.isNotEmpty()
                && viewModel.getClassId() != StringDecoder.decode("")
                && viewModel.getClassId() != StringDecoder.decode("")
                && viewModel.getClassId() != ThemeHelper.getDefaultClassId()
            ) {
                viewModel.apply {
                    this@ThemeShowFragment.viewModel.getThemeList().addAll(ThemeListViewModel.cachedThemes)
                    themeDetailsAdapter = ThemeDetailsAdapter(
                        getThemeList(),
                        requireActivity(),
                        getCurrentPage(), false, isVideoReady(), getWallpaperId()
                    )
                    // 滚动到当前视频位置
                    binding.recyclerView.scrollToPosition(getCurrentPage())
                }
            } else {
                with(viewModel) {
                    if (getClassId() == StringDecoder.decode("")) {
                        themeDetailsAdapter = ThemeDetailsAdapter(
                            getThemeList(),
                            requireActivity(),
                            getCurrentPage(), false, isVideoReady(), getWallpaperId()
                        )
                        lazyLoad()
                    } else {
                        if (getClassId() == StringDecoder.decode("")) {
                            getThemeList().addAll(ThemeListViewModel.getAllThemes())
                            setHasNextPage(false)
                            themeDetailsAdapter = ThemeDetailsAdapter(
                                getThemeList(),
                                requireActivity(),
                                getCurrentPage(), false, isVideoReady(), getWallpaperId()
                            )
                            // 滚动到当前视频位置
                            binding.recyclerView.scrollToPosition(getCurrentPage())
                        } else themeDetailsAdapter = ThemeDetailsAdapter(
                            getThemeList(),
                            requireActivity(),
                            getCurrentPage(), false, isVideoReady(), getWallpaperId()
                        )
                    }
                }
            }
            // The recommend style is used only for the default class id.
            themeDetailsAdapter.isRecommendStyle = viewModel.getClassId() == ThemeHelper.getDefaultClassId()
            // 视频封面
            themeDetailsAdapter.setOnPositionCoverListener(object :
                ThemeDetailsAdapter.OnPositionCoverListener {
                // When the adapter reports a page cover, watch timing starts and the page becomes
                // current through onPageShow.
                override fun onCover(videoView: VideoItemView, position: Int) {
                    startVideoTrack(true)
                    onPageShow(
                        videoView,
                        position
                    )
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            })
            // 视频内按钮点击事件
            themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // 来电秀预览
                    R.id.view_video_item_set_show_preview -> {
                        // Each button case records its action type on the ViewModel before doing
                        // anything else.
                        viewModel.onPageSelected(3)
                        (view as? ImageTextView)?.let {
                            // Acts only when the button text matches the expected label, so a
                            // button showing another state does nothing.
                            if (it.textView.text != StringDecoder.decode("")) return@setOnItemChildClickListener
                            clickSetCallShow()
                        }
                    }
                    // 挂断
                    R.id.view_video_item_hangup -> {
                        // The same ad-state guard as in initPageContent; a null state ignores the
                        // click.
                        if (AdSwitch.getAdState(this) == null) {
                            return@setOnItemChildClickListener
                        }
                        viewModel.onPageSelected(3)
                        prepareToSet()
                        // The confirmation dialog is skipped when the stored current theme equals
                        // the theme on screen, because that theme is already applied.
                        if (StoragePaths.getCurrentTheme() != null) {
                            if (StoragePaths.getCurrentTheme() == viewModel.currentTheme) {
                                return@setOnItemChildClickListener
                            }
                        }
                        val isSetDialog = IsSetThemeDialog(requireContext())
                        isSetDialog.showAndGetBinding().confirmButton.setOnClickListener {
                            SensorsEventReporter.report(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                            // 关闭弹窗
                            isSetDialog.dismiss()
                            // Offline with a live context shows a toast. Otherwise type 3 goes
                            // through showSetShowAd, which ends in checkAndRequestPermissions.
                            if (context != null && !NetworkUtils.isConnected()) {
                                ToastUtils.showLong(StringDecoder.decode(""))
                            } else {
                                showSetShowAd(3)
                            }
                        }
                    }
                    // 接听
                    R.id.view_video_item_answer -> {
                        // Same flow as the hang-up button: guard, select type 3, skip if already
                        // applied, confirm, then showSetShowAd(3).
                        if (AdSwitch.getAdState(this) == null) {
                            return@setOnItemChildClickListener
                        }
                        viewModel.onPageSelected(3)
                        prepareToSet()
                        if (StoragePaths.getCurrentTheme() != null) {
                            if (StoragePaths.getCurrentTheme() == viewModel.currentTheme) {
                                return@setOnItemChildClickListener
                            }
                        }
                        val isSetDialog = IsSetThemeDialog(requireContext())
                        isSetDialog.showAndGetBinding().confirmButton.setOnClickListener {
                            SensorsEventReporter.report(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                            // 关闭弹窗
                            isSetDialog.dismiss()
                            if (context != null && !NetworkUtils.isConnected()) {
                                ToastUtils.showLong(StringDecoder.decode(""))
                            } else {
                                showSetShowAd(3)
                            }
                        }
                    }
                    // 设置壁纸
                    R.id.view_video_item_wallpaper -> {
                        clickSetWallPaper()
                    }
                    // 铃声
                    R.id.view_video_item_ring -> {
                        // The ring action needs the network. Offline with a live context it stops
                        // after the toast.
                        if (context != null && !NetworkUtils.isConnected()) {
                            ToastUtils.showLong(StringDecoder.decode(""))
                            return@setOnItemChildClickListener
                        }
                        viewModel.onPageSelected(5)
                        showSetShowAd(5)
                    }
                    // 返回
                    R.id.view_video_item_back, R.id.item_advertisement_back -> {
                        if (AdSwitch.getAdState(this) == null) {
                            return@setOnItemChildClickListener
                        }
                        // The back buttons on both theme pages and ad pages finish the host
                        // activity.
                        requireActivity().finish()
                    }
                    // 下载
                    R.id.view_video_item_download -> {
                        clickDownloadTheme()
                    }
                    // 微信视频来电秀
                    R.id.wechat_button -> {
                        setWxCallShow()
                    }
                }
            }
            // PagerSnapHelper makes the vertical list settle one page at a time, so each idle
            // state has one page to play.
            themeDetailsAdapter.setManager(layoutManager)
            PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    // On idle, a newly settled position ends the previous video's timing.
                    // Out-of-range positions and ad pages are skipped, with the player reset for
                    // ad pages. A reward video is requested for position + 1, the page is bound
                    // through onPageShow, and the banner style is advanced.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = layoutManager.findFirstVisibleItemPosition()
                        // Repeated idle events at the same position are ignored, so small drags
                        // that settle back do not re-bind the page.
                        if (currentState == position) {
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            return
                        }
                        startVideoTrack(false)
                        // currentState is updated before the range check, so an out-of-range
                        // position still counts as handled.
                        currentState = position
                        if (position < 0 || position >= viewModel.getThemeList().size) {
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            return
                        }
                        if (viewModel.getThemeList().isNotEmpty() && viewModel.getThemeList()[position].isDetailsAd()) {
                            videoPlayerView.reset()
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            return
                        }
                        // Passes the one-based page number, for example 3 for the page at index 2.
                        adViewModel.showRewardVideo(position + 1, requireActivity())
                        if (layoutManager.findViewByPosition(position) is VideoItemView) {
                            onPageShow(layoutManager.findViewByPosition(position) as VideoItemView, position)
                        }
                        // The banner style advances by one for every newly settled page.
                        AdLoadHelper.setBannerStyle(AdLoadHelper.getBannerStyle() + 1)
                    }
                    for (i in 0 until 10) {
                    }
                }
            })
            // The adapter is attached after its listeners and layout manager are set.
            binding.recyclerView.adapter = themeDetailsAdapter
            arguments?.let {
                viewModel.updateLoadState(it.getString(StringDecoder.decode(""), ""))
            }
        }
    }

    private fun jumpToSettingSuccessAct() {
        // Opens the success preview with the current theme and the wallpaper id as text.
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewModel.currentTheme)
        intent.putExtra(
            StringDecoder.decode(""),
            viewModel.getWallpaperId().toString() + StringDecoder.decode("")
        )
        // Launched through the launcher registered in onCreate, so a RESULT_OK return loads the
        // insert ad. Nothing opens if the launcher is null.
        mSettingSuccessActLauncher?.launch(intent)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Makes the given page current. It sets button visibility from NEW_PEOPLE and the video-ready
     * flag, counts and reports the view, preloads the neighbours, and asks for the next page near
     * the end. It then moves the shared player into the page unless the player is already playing
     * this theme.
     */
    private fun onPageShow(page: VideoItemView?, position: Int) {
        currentVideoItemView = page
        currentPosition = position
        page?.let {
            it.findViewById<View>(R.id.view_video_item_back).hide()
            // 音频开关
            it.findViewById<View>(R.id.view_video_item_voice_switch).hide()
            it.findViewById<View>(R.id.view_video_item_like).show()
            // NEW PEOPLE
            val newPeople = MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)
            // New users get back and voice switch hidden; returning users see back only when the
            // video is not ready, and also see the voice switch and wallpaper button.
            if (newPeople) {
                it.findViewById<View>(R.id.view_video_item_back).hide()
                // 音频开关
                it.findViewById<View>(R.id.view_video_item_voice_switch).hide()
            } else {
                val backView = it.findViewById<View>(R.id.view_video_item_back)
                backView.setVisibility(if (viewModel.isVideoReady()) View.GONE else View.VISIBLE)
                // 音频开关
                it.findViewById<View>(R.id.view_video_item_voice_switch).show()
                it.findViewById<View>(R.id.view_video_item_wallpaper).show()
            }

            val wallpaperView = it.findViewById<ImageTextView>(R.id.view_wallpaper_item)
            wallpaperView.setThemeResource(false)

            // The wallpaper item starts the call-show flow only when its text matches the expected
            // label.
            wallpaperView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    viewModel.onPageSelected(3)
                    if (wallpaperView.textView.text == StringDecoder.decode("")) {
                        clickSetCallShow()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java")
                    }
                }
            })

            countAndShowFloatAd()

            watchVideoNum++
            val fromPage = viewModel.loadType
            SensorsEventReporter.report(
                StringDecoder.decode(""),
                it.getData()?.title,
                null,
                fromPage
            )

            // Back and voice-switch visibility are set again here for every user. After this
            // point, the voice switch is shown even when the NEW_PEOPLE branch above hid it.
            val backVideoItemView =
                it.findViewById<View>(R.id.view_video_item_back)
            backVideoItemView.setVisibility(if (viewModel.isVideoReady()) View.GONE else View.VISIBLE)
            it.findViewById<View>(R.id.view_video_item_voice_switch).show()

            // The wallpaper button is hidden while AdBlockChecker reports a block.
            if (AdBlockChecker.isBlocked()) {
                it.findViewById<View>(R.id.view_video_item_wallpaper).hide()
            }
            val data = viewModel.getThemeList()[position] as ThemeData
            val datas = viewModel.getThemeList()
            if (datas.isNullOrEmpty()) {
                return
            }
            it.resetSetShowBtnText()
            it.resetWxShowBtnText()
            // Title update and neighbour preloading are posted as a coroutine on the main
            // dispatcher instead of running inline.
            launch(Dispatchers.Main) {
                showPageDetail(position)
            }
            //检查数据是否够了
            if (position > viewModel.getThemeList().size - 7 && !viewModel.isLoading()) {
                viewModel.getNextPageThemeList()
            }
            // A player already playing this theme is left alone, so re-binding the same page does
            // not restart the video.
            if (videoPlayerView.isPlaying(data)) {
                return
            }
            // The player is reset and removed from its old parent before being added to this
            // page's container, because a View can have only one parent.
            videoPlayerView.reset()
            it.setPlayerView(videoPlayerView)
            (videoPlayerView.getParent() as? ViewGroup)?.removeView(videoPlayerView)
            it.setMuteIcon()
            val rootView = it.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
            rootView.addView(videoPlayerView)
            // The loading dialog closes once the video has loaded.
            videoPlayerView.setLoadCompleteListener {
                loadingDialog.dismiss()
            }
            // When the fragment is not visible to the user, the player is paused before start.
            if (!isVisibleToUser()) {
                videoPlayerView.pause(false)
            }
            videoPlayerView.start(data, position)

            // Shows the preview guide once seeGuideJob has armed it, until the setting flag is
            // stored.
            if (needShowPreViewGuide && !MmkvFlagStore.isSettingFlagSet()) {
                // 去显示看视频引导
                gotoShowSeeVideoGuide(2)
            }
        }
    }

    /**
     * 当前页的详情：更新分类标题，预加载前后两个视频
     */
    private fun showPageDetail(position: Int) {
        updateClassifyTitle(this)
        PreloadAdjacentVideos(position, this).invoke()
    }

    /**
     * If a setting theme is stored, a dialog asks whether to clear it before the ring is set.
     * Confirm removes the stored theme through ThemeDao and then sets the ring; cancel sets the
     * ring and keeps it. With no stored theme, setRing runs directly.
     */
    private fun preSetRing() {
        launch {
            viewModel.getRepository().getSettingThemeData()?.run {
                val dialog = ClearCallShowDialog(requireContext())
                val binding = dialog.showAndGetBinding() as DialogClearCallshowBinding
                binding.btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    ThemeDao.remove(this)
                    stopSetShowAnim()
                    setRing()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    if (true) {
                        return@setOnClickListener
                    }
                }

                binding.btnCancel.setOnClickListener {
                    dialog.dismiss()
                    setRing()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    if (true) return@setOnClickListener
                }
            } ?: setRing()
            if (true) return@launch
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    }

    /**
     * Sets currentTheme to the first visible page when that index is in range. Otherwise it shows
     * a toast and leaves currentTheme as it was; an empty list, for example, gives position -1.
     */
    private fun prepareToSet() {
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position in 0 until viewModel.getThemeList().size) {
            viewModel.currentTheme = viewModel.getThemeList()[position]
            if (true) return
        }
        ToastUtils.showLong(StringDecoder.decode(""))
        if (true) return

    }

    private fun registerLauncher() {
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Only a RESULT_OK return from the success preview loads the insert ad.
                if (it.resultCode == Activity.RESULT_OK) {
                    adViewModel.loadSettingInsertAd()
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }
        if (true) return
    }

    /**
     * PermissionBuilder is used as a shared object, so the permissions and the listener must be
     * set on it before request is called. forceDenied does not run the optional callback.
     */
    private fun requestNormalPermission(onPermissionGrated: (() -> Unit)? = null) {
        val builder = PermissionRequester.PermissionBuilder
        builder.withPermissions(PermissionHelper.getExtraPermissions())
        builder.withListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                // A grant is reported with the theme title and wallpaper id before the callback
                // runs.
                SensorsEventReporter.reportEvent(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.getWallpaperId()
                )

                onPermissionGrated?.invoke()
            }

            override fun denied() {
                // Returns when the fragment has no activity, because the dialog below needs one.
                if (EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null) {
                    return
                }
                hasDeniedPermission = true
                // Stores a persistent denial flag; requestNormalPermissionByNewUser reads a stored
                // flag before asking again.
                MmkvStore.putBoolean(StringDecoder.decode(""), true)
                stopSetShowAnim()
                val dialog = PermissionDisagreeTipsDialog(requireActivity())
                // Retry runs the new-user path in non-auto mode.
                dialog.showAndGetBinding().btnRetry.setOnClickListener {
                    dialog.dismiss()
                    requestNormalPermissionByNewUser(false)
                }
                SensorsEventReporter.reportEvent(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.getWallpaperId()
                )

                // The callback also runs when the permission was denied
                onPermissionGrated?.invoke()
            }

            override fun forceDenied() {
                if (EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null) {
                    return
                }
                Toast.makeText(
                    requireActivity(),
                    StringDecoder.decode(""),
                    Toast.LENGTH_LONG
                ).show()
                SensorsEventReporter.reportEvent(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.getWallpaperId()
                )
            }
        })
        builder.request(requireActivity())

        // Reported right after the request is issued, before the user answers.
        ThemeShowViewModel.reportThemeEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            viewModel.currentTheme.id
        )

    }

    private fun requestPermissionHuawei() {
        // If writing system settings is not allowed and the ROM check is false, the write-settings
        // screen opens with code 1003 and a floating hint is shown on top. onActivityResult
        // continues with setCallShow once writing is allowed. In every other case setCallShow runs
        // directly.
        if (!RomUtils.isXiaomi() && !Settings.System.canWrite(requireContext())) {
            val i = Intent(StringDecoder.decode(""))
            i.data = Uri.parse(StringDecoder.decode("") + Utils.getApp().packageName)
            startActivityForResult(i, REQUEST_CODE_VIDEO_RING_PERMISSION)

            // A failure to show the hint is ignored, so the settings screen still opens.
            try {
                PermissionFloatDialog.startActivity(requireActivity())
            } catch (e: Exception) {

            }
        } else {
            setCallShow()
        }
    }

    private fun setCallShow() {
        // Shows the type 3 overlay, then starts the call-show video download.
        startSetShowAnim(3)
        viewModel.downloadVideo(requireContext())
    }

    /**
     * Dispatches types 5, 6 and 4. Any other value does nothing beyond prepareToSet.
     */
    private fun setCallShowFromType(type: Int) {
        prepareToSet()
        if (type == 5) {
            preSetRing()
        } else if (type == 6) {
            // For type 6, a new user downloads the Wx video directly with code 1002. Returning
            // users go through checkCallShowPermission instead.
            if(MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)){
                startSetShowAnim(6)
                viewModel.downloadWxVideo(activity, REQUEST_CODE_SET_WX_CALL_SHOW)
            }else{
                checkCallShowPermission()
            }
        } else if (type == 4) {
            SensorsEventReporter.reportEvent(
                StringDecoder.decode(""),
                viewModel.currentTheme.title,
                StringDecoder.decode("")
            )
            // Returns before requesting permissions when the fragment has no activity.
            if (EventTracker.fragmentActivityOf(this) == null) {
                return
            }
            val builder = PermissionRequester.PermissionBuilder
            // Type 4 requests the core permissions. A grant downloads the wallpaper; a denial
            // stops the overlay and shows a toast.
            builder.withPermissions(PermissionHelper.getCorePermissions().toMutableList())
            builder.withListener(object : PermissionRequester.PermissionListener {
                override fun grated() {
                    setWallpaper()
                }

                override fun denied() {
                    stopSetShowAnim()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }

                override fun forceDenied() {
                    EventTracker.onForceDeniedHandled(this)
                }
            })
            builder.request(requireActivity())
        }
    }

    /**
     * 设置默认拨号应用
     */
    private fun setDefaultDialer() {
        // When the app is not the default dialer, Android 12 or later runs on one of the two
        // checked ROMs, the change-default-dialer screen opens. In that branch setCallShow is not
        // called here. In every other case the flow continues with setCallShow.
        if (!SystemUtil.isDefaultDialer(requireActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && (RomUtils.isOppo() || RomUtils.isVivo())) {
                val context: Context = requireActivity()
                Intent().run {
                    val mainVersion = RomUtils.getRomInfo().version
                    if (RomUtils.isHuawei() && mainVersion.isNotEmpty() && mainVersion.contains("5.0.1")) {
                        component = ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$PreferredListSettingsActivity"
                        )
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(this)
                            return
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Falls back to the system dialer chooser
                    action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                    putExtra(
                        "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                        context.packageName
                    )
                    // Starts the dialer chooser through AppUtils2.startActivitySafely, with this
                    // app's package name as the requested default.
                    AppUtils2.startActivitySafely(context, this)
                }
            } else {
                setCallShow()
            }
        } else {
            setCallShow()
        }
    }

    private fun setRing() {
        // Returns without asking for permissions when the fragment has no activity.
        if (EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null) {
            return
        }

        val builder = PermissionRequester.PermissionBuilder
        builder.withPermissions(PermissionHelper.getCorePermissions().toMutableList())
        builder.withListener(object : PermissionRequester.PermissionListener {
            override fun grated() {
                // With the core permissions granted but no write-settings access, the overlay
                // stops and PermissionStrongDialog explains the ring permission. With write
                // access, the type 5 overlay starts and the ring is downloaded.
                if (!Settings.System.canWrite(requireContext())) {
                    stopSetShowAnim()
                    PermissionStrongDialog(PermissionStrongDialog.RING_PERMISSION, this@ThemeShowFragment).show(parentFragmentManager)
                } else {
                    startSetShowAnim(5)
                    viewModel.downloadRing()
                }
            }

            override fun denied() {
                stopSetShowAnim()
                ToastUtils.showLong(StringDecoder.decode(""))
            }

            override fun forceDenied() {
                EventTracker.onForceDeniedHandled(this)
            }
        })
        builder.request(requireActivity())
    }

    internal fun setSuccessDialog(type: Int) {
        // The dialog title is chosen by the same type numbers as startSetShowAnim.
        val dialogTitle = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            5 -> StringDecoder.decode("")
            6 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        // Returns before any dialog, and before clearing NEW_PEOPLE, when no activity is attached.
        val currentActivity = activity ?: return
        // The ROM-specific dialog takes priority unless that ROM is blocked or a settings jump is
        // required. For type 3, a required jump opens the preview activity instead. Everything
        // else gets the generic dialog, whose action shows an activity ad.
        if (RomTypeChecker.isRuyiRom() && !EventTracker.isRuyiBlocked() && !EventTracker.isJumpSettingRequired()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (EventTracker.isJumpSettingRequired() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(currentActivity, dialogTitle, {
                adViewModel.showActivityAd(requireActivity())
            }).show()
        }

        // Clearing NEW_PEOPLE moves onPageShow, setWxCallShow, setCallShowFromType and
        // gotoShowSeeVideoGuide to their returning-user paths.
        if (MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)) {
            MmkvStore.putBoolean("NEW_PEOPLE", false)
        }
    }

    private fun setWallpaper() {
        viewModel.downloadWallpaper()
    }

    /**
     * Nothing happens when the Wx theme is already current. New users go through showSetShowAd(6),
     * which ends in setCallShowFromType(6). Returning users start the overlay and the download
     * directly.
     */
    private fun setWxCallShow() {
        prepareToSet()
        if (viewModel.isWechatThemeCurrent()) {
            return
        }
        if(MmkvStore.getBooleanOrDefault("NEW_PEOPLE", true)){
            showSetShowAd(6)
        }else{
            startSetShowAnim(6)
            viewModel.downloadWxVideo(activity, REQUEST_CODE_SET_WX_CALL_SHOW)
        }

    }


    /**
     * Asks whether the named ROM permission was granted. Positive stores true and saves the
     * current theme; negative stores false. It is shown for id 31 when the ring permission screen
     * returns without write access.
     */
    private fun showCheckDialog(permissionId:Int = 0){
        AlertDialog.Builder(requireContext()).apply {
            setMessage(StringDecoder.decode("") + PermissionManager.getRomName(permissionId) + StringDecoder.decode(""))
            setPositiveButton(StringDecoder.decode("")) { _, _ ->
                PermissionOperator.setPermissionState(permissionId, true)
                prepareToSet()
                viewModel.saveCurrentTheme()
            }
            setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
                PermissionOperator.setPermissionState(permissionId, false)
                dialog.dismiss()
            }
            show()
        }
    }

    /**
     * Plays the swipe animation for type 1 or the preview animation for type 2. Ending, cancelling
     * or touching it starts the matching lazy job, which hides the guide and stores its flag.
     */
    private fun showGuide(type:Int){
        if(MmkvFlagStore.isPrimaryFlagSet()){
            return
        }
        guideType = type
        binding.lottieGuide.cancelAnimation()
        binding.lottieGuide.show()
        binding.lottieGuide.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                if(!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                if(!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                if(!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                if(!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        if(type == 1){
            binding.lottieGuide.setAnimation(R.raw.call_swipe)
            // The touch listener returns false, so it does not consume the touch.
            binding.lottieGuide.setOnTouchListener { _, motionEvent ->
                if(!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                false
            }
        }else{
            binding.lottieGuide.setOnTouchListener { _, motionEvent ->
                if(!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
                false
            }
            binding.lottieGuide.setAnimation(R.raw.call_preview)
        }
        binding.lottieGuide.playAnimation()
    }


    /**
     * Destroys any previous ad worker first. With ads disabled it goes straight to
     * viewSettingShowAdFinish. Otherwise it starts the overlay, plays the reward ad with the video
     * muted, and continues after the ad.
     */
    private fun showSetShowAd(type:Int) {
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        if(EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null)return
        if (!EventTracker.isEnabled()) {
            viewSettingShowAdFinish(type)
            return
        }
        startSetShowAnim(type)
        adViewModel.showRewardAd(requireActivity(), type, {
           videoPlayerView.setIsMute(true) //激励视频的时候静音
        }) {
            viewSettingShowAdFinish(type)
        }
    }

    /**
     * Shows a tip that fades out over 5 seconds when the videos are muted, or when the music
     * stream volume is 0.
     */
    private fun showVoiceTip(){
        if(VideoItemView.isMute){
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = StringDecoder.decode("")
            binding.tvVoiceTip.animate()
                .alpha(0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        }else{
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
                binding.tvVoiceTip.show()
                binding.tvVoiceTip.text = StringDecoder.decode("")
                binding.tvVoiceTip.animate()
                    .alpha(0f)
                    .setDuration(5000)
                    .withEndAction {
                        binding.tvVoiceTip.hide()
                    }
            } else {
                return
            }
        }
    }


    /**
     * Returns when no activity is attached. Otherwise it shows the mask and progress animation
     * with a tip per type: 3 call show, 4 wallpaper, 5 ring, 6 Wx, 7 download. Any other type
     * keeps the previous tip text.
     */
    private fun startSetShowAnim(type:Int) {
        EventTracker.fragmentActivityOf(this@ThemeShowFragment) ?: return
        binding.lottieSetShow.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieSetShow.setAnimation(StringDecoder.decode(""))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.setShowMask.visibility = View.VISIBLE
        // consume clicks so they don't reach the views below
        binding.setShowMask.setOnClickListener {  }
        when(type){
            3 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            4 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            5 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            6 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            7 -> binding.tvSetShowTip.text = StringDecoder.decode("")
        }
        binding.lottieSetShow.playAnimation()
        // When the animation ends on its own, the overlay hides itself. stopSetShowAnim hides it
        // earlier when a result arrives.
        binding.lottieSetShow.addAnimatorListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if(binding.lottieSetShow.visibility == View.VISIBLE){
                    binding.lottieSetShow.visibility = View.GONE
                    binding.setShowMask.visibility = View.GONE
                }
            }
        })
    }


    /**
     * 开始统计视频播放
     */
    private fun startVideoTrack(startCount: Boolean) {
        // Does nothing when ads cannot be shown. startCount true records the start time. false
        // reports the page at preVideoPosition once per theme, then restarts the clock. For
        // example, 12 s watched of a 30 s video gives csource_favour 0.4.
        if(!AdLoadHelper.canShowAd())return
        try {
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (startCount) {//开始
                preVideoTime = System.currentTimeMillis()
            } else {//结束
                val videoData = viewModel.getThemeList()[preVideoPosition]
                val watchTime: Long = EventTracker.toSeconds(System.currentTimeMillis()) - EventTracker.toSeconds(preVideoTime)
                // 是否已经被算过
                val isChecked = seeThemeList.contains(videoData)
                // Only the first view of a theme is reported; later views still restart the clock
                // below.
                if (!isChecked) {//没被记录之前
                    seeThemeList.add(videoData)
                    val csourceLabel = videoData.title
                    val csourceId = videoData.id
                    val videoTime: Long = EventTracker.toSeconds(VideoItemView.duration)
                    val csourceFavour = watchTime.toDouble() / EventTracker.toSeconds(VideoItemView.duration)
                    val csourceVolume = VideoItemView.isMute
                    try {
                        val eventInfo = JSONObject()
                        eventInfo.put("csource_label", csourceLabel)
                        eventInfo.put("csource_id", csourceId)
                        eventInfo.put("csource_wtime", watchTime)
                        eventInfo.put("csource_ttime", videoTime)
                        eventInfo.put("csource_favour", csourceFavour)
                        eventInfo.put("csource_volume", csourceVolume)
                        SensorsDataAPI.sharedInstance().track("csource_browse", eventInfo)
                    } catch (e: Exception) {
                        // tracking failures are ignored
                    }
                    // The same watch and total seconds also go to the ViewModel's play statistics.
                    viewModel.reportPlayStats(watchTime, EventTracker.toSeconds(VideoItemView.duration), videoData.title, videoData.id)
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: java.lang.Exception) {
            // Any failure, such as an index outside the list, is printed and ignored.
            e?.printStackTrace()
        }
    }


    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    /**
     * The order matters: arguments go into the ViewModel, then the adapter and player are built,
     * then the observers attach.
     */
    override fun initView() {
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            // Retrying reloads the theme list and hides the failure view.
            override fun onRefresh() {
                viewModel.getThemeList(false)
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    /**
     * Acts only while the overlay is visible, so repeated calls from several observers are
     * harmless.
     */
    private fun stopSetShowAnim() {
        if (binding.lottieSetShow.visibility == View.VISIBLE) {
            binding.lottieSetShow.cancelAnimation()
            binding.setShowMask.visibility = View.GONE
            binding.lottieSetShow.visibility = View.GONE
        }
    }

    /**
     * Type 3 starts the call-show permission check; types 4, 5 and 6 go to setCallShowFromType.
     * Type 7 and any other value do nothing here.
     */
    private fun viewSettingShowAdFinish(type: Int) {
        when (type) {
            3 -> checkAndRequestPermissions()
            4, 5, 6 -> setCallShowFromType(type)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PermissionManager is re-enabled for every result, before dispatching on the request
        // code.
        PermissionManager.setEnabled(true)
        when (requestCode) {
            // The chosen contacts replace the pending list. An empty or cancelled pick re-checks
            // the default radio button, if the bottom sheet exists.
            64 -> {
                var button: RadioButton? = null
                if (::bottomSheetDialog.isInitialized) {
                    button = bottomSheetDialog.findViewById<RadioButton>(R.id.radio_type_default)
                }
                if (resultCode == Activity.RESULT_OK && data != null) {
                    viewModel.getContacts().clear()
                    viewModel.getContacts().addAll(data.getParcelableArrayListExtra(StringDecoder.decode(""))!!)
                    if (viewModel.getContacts().isEmpty()) {
                        button?.isChecked = true
                    }
                } else {
                    button?.isChecked = true
                }
            }

            // Acts only on RESULT_OK with data. After a 200 ms wait, granted visible ROM
            // permissions continue to setDefaultDialer. Otherwise, if an activity is still
            // attached, a retain dialog offers setCallShow.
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

            REQUEST_CODE_NEW_USER_AUTO_PERMISSION -> {
                // 设置默认拨号应用
                setDefaultDialer()
            }

            // The success dialog appears only while a theme is being set and an activity is
            // attached.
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

            // Shows the success dialog when CallShowChecker reports the call show enabled;
            // otherwise a toast. While a theme is being set, the matching event is reported in
            // both branches.
            REQUEST_CODE_SET_WALLPAPER -> {
                if (CallShowChecker.isCallShowEnabled(requireContext())) {
                    if (AdSwitch.getActivityOrNull(this@ThemeShowFragment) == null) {
                        return
                    }
                    setSuccessDialog(4)
                    if (viewModel.isSettingTheme()) {
                        SensorsEventReporter.report(StringDecoder.decode(""),
                                viewModel.currentTheme.title,
                                StringDecoder.decode(""))
                    }
                } else {
                    if (viewModel.isSettingTheme()) {
                        SensorsEventReporter.report(StringDecoder.decode(""),
                                viewModel.currentTheme.title,
                                StringDecoder.decode(""))
                    }
                    ToastUtils.showLong(StringDecoder.decode(""))
                    if (!viewModel.isSettingTheme()) {
                        return
                    }
                }
            }

            // With write-settings access the ring is downloaded. Without it, showCheckDialog(31)
            // asks the user.
            REQUEST_CODE_RING_PERMISSION -> if (Settings.System.canWrite(requireContext())) {
                viewModel.downloadRing()
            } else {
                showCheckDialog(31)
            }

            REQUEST_CODE_SET_WX_CALL_SHOW -> {
                // The Wx theme is applied with the result of the player manager's permission
                // check.
                viewModel.applyWechatTheme(PlayerManager.getInstance().getPermissionHelper().checkPermissions(activity))
            }

            // Continues the call-show flow only once writing settings is allowed; with no access
            // nothing more happens.
            REQUEST_CODE_VIDEO_RING_PERMISSION -> if (Settings.System.canWrite(requireContext())) {
                startSetShowAnim(3)
                setCallShow()
            }
        }
    }

    /**
     * After the first call, each call rebinds the shared player to the remembered page and
     * restarts it at currentPosition, with the cover hidden once loaded. It then calls
     * pause(false), clears mute and calls onResume.
     */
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
                    // The cover is hidden through the main looper, so the view is touched on the
                    // UI thread whichever thread reports the load.
                    Handler(Looper.getMainLooper()).post {
                        currentVideoItemView?.hideCoverImg()
                    }
                }
                videoPlayerView.start(data, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }
        VideoItemView.isPlayerNoVisible = false
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    /**
     * Pauses a playing video and marks the player as not visible, in a static flag shared through
     * VideoItemView.
     */
    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.isPlayerNoVisible = true
    }

    /**
     * Sets list type 12 for one category. The first and next pages load only when the list is
     * empty, so repeated lazy loads do not duplicate pages.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        if (viewModel.getCategory() == StringDecoder.decode("")) {
            viewModel.setListTypeId(12)
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (viewModel.getThemeList().isNullOrEmpty()) {
            viewModel.getThemeList(false)
            viewModel.getNextPageThemeList()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 每一秒执行一次定时任务
        timer.schedule(timeTask, 0, 1000)
        registerLauncher()
    }



    override fun onDestroy() {
        // The final watch-time report runs first, while the layout manager and list are still
        // there. Then the download is cancelled, the player released, ad workers destroyed, the
        // timer stopped, and stay time and view count reported.
        startVideoTrack(false)
        CallShowRepository.getDownRun()?.cancel()

        if (this::videoPlayerView.isInitialized){
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()
        }
        if(this::mSetShowAdWorker.isInitialized)
            mSetShowAdWorker.destroy()

        mPlaqueAdWorker?.destroy()
        timer.cancel()
        SensorsEventReporter.report(
            StringDecoder.decode(""),
            stayTime,
            watchVideoNum
        )
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if(this::videoPlayerView.isInitialized)
            videoPlayerView.pause(false)
    }

    override fun onResume() {
        super.onResume()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }

        // On the checked ROM, where video ringtones are supported, reads the in-call video path
        // from the system theme manager. The first read stores a baseline. A later, different path
        // counts as a newly applied theme: it is saved, auto refresh is turned off and success is
        // posted. The same path while setting posts failure.
        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isSupported(requireActivity())) {
                val activity = requireActivity()
                val callback: (Boolean, String?) -> Unit = callback@{ _, ringtone ->
                    if (ringtone == null) {
                        return@callback
                    }
                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = ringtone
                    } else {
                        if (currentSetVideoRingtone != ringtone) {
                            viewModel.saveCurrentTheme()
                            viewModel.setAutoRefresh(false)
                            viewModel.setThemeLiveData.postValue(true)
                            currentSetVideoRingtone = ringtone
                        } else {
                            if (viewModel.isSettingTheme()) {
                                viewModel.setThemeLiveData.postValue(false)
                            }
                        }
                    }
                    viewModel.setSettingTheme(false)
                }
                // Reads the in-call video path currently set in the system theme manager
                try {
                    val query = activity.contentResolver.query(
                        Uri.parse("content://com.android.thememanager.incall"),
                        null,
                        null,
                        null,
                        null
                    )
                    // A null cursor reports false with a null path, and the callback returns
                    // without changes.
                    if (query == null) {
                        callback(false, null)
                    }
                    query?.use {
                        var path = ""
                        if (query.moveToFirst()) {
                            do {
                                // The last row's path wins. A missing column makes getString
                                // throw, which the catch turns into a null callback.
                                path = query.getString(query.getColumnIndex("path"))
                            } while (query.moveToNext())
                        }
                        callback(true, path)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }
    /**
     * When the extra permissions are granted, asks PermissionManager with code 1555 in auto mode
     * or 100 otherwise. If they are not granted, a stored flag blocks a repeat while
     * AdBlockChecker reports a block. Otherwise the permissions are requested, and in auto mode
     * the app details settings open afterwards.
     */
    fun requestNormalPermissionByNewUser(isAuto: Boolean) {
        val extraPermissions = PermissionHelper.getExtraPermissions()
        val b = XXPermissions.isGranted(
            context, extraPermissions
        )
        if (b) {
            if (isAuto) {
                PermissionManager.getInstance().requestPermissionFromFragment(
                    this,
                    REQUEST_CODE_NEW_USER_AUTO_PERMISSION,
                    true
                )
            } else {
                PermissionManager.getInstance().requestPermissionFromFragment(
                    this,
                    100,
                    false
                )
            }
        } else {
            if(AdBlockChecker.isBlocked()){
                if (MmkvStore.getBooleanOrDefault(StringDecoder.decode(""),false)){
                    ToastHelper.showToast(StringDecoder.decode(""))
                    return
                }
            }
            requestNormalPermission {
                if (isAuto) {
                    try {
                        // Opening the app details settings can fail on some devices; a toast then
                        // tells the user to grant the permission in system settings.
                        AppUtils.launchAppDetailsSettings()
                    }catch (e:Exception) {
                        ToastHelper.showToast("权限框打开失败，请去系统设置授权")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Where video ringtones are supported, the extra permissions requested later are replaced
        // with the storage permissions.
        if(VideoRingtoneHelper.isSupported(requireContext())){
            PermissionHelper.setExtraPermissions(PermissionHelper.getStoragePermissions())
        }

    }
}
