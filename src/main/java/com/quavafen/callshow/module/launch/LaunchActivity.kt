/*
 * Runs the launch screen: it reads an optional shortcut parcel from the starting intent, reports
 * where the launch came from, and hands itself to a LaunchFlow whose onLaunchResult override does
 * first-launch setup, widget state, ROM permission config and a member check. Member state decides
 * whether a VIP page opens first or a 40-second progress countdown starts along with the
 * permission step. A true result from the view model's LiveData makes the startup view show its
 * ad. The onFinish callback registered on the startup view leads to finishWithShortcut, which
 * navigates onward and finishes. The progress value, the countdown timer and pendingFinish are
 * shared across these callbacks, and pendingFinish moves navigation to onResume when the activity
 * is not yet resumed.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.iap.MemberManager
import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.util.CommonHelper
import callshow.common.util.FlowWindowSupport
import callshow.common.util.PermissionManger
import callshow.common.util.ext.CalendarExt
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.durab.gtsparts.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.BadgeViewExt
import com.quavafen.callmodule.R as CallModuleR
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.guide.FirstLaunchState
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.AppInitHelper
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.PermissionConfig
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionUtils
import com.xm.ark.adcore.core.SdkBootstrap
import com.xm.push.LocalPushManager
import com.xm.widget.ReHiUtils
import com.xm.widget.Widget1x1
import com.xm.widget.WidgetCall
import com.xm.widget.WidgetFunction
import com.xm.widget.WidgetManager
import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.utils.ThreadUtils
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import org.json.JSONObject
import unnamed.ChannelUtils
import unnamed.SensorsEventReporter
import unnamed.EventReporterNum
import unnamed.LaunchFlow
import unnamed.SwitchConfigManager

/**
 * Registers this activity under a router path so it can be opened by path as well as by class.
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {

    private val label = StringDecoder.decode("")

    private val viewModel by viewModels<LaunchViewModel>()

    private var shortcutParcel: ShortcutParcel? = null

    private var progressBar: ProgressBar? = null

    private var loadingText: TextView? = null

    /**
     * Starting progress value. Each countdown tick adds 1 to it, and it is clamped at the
     * maxProgress passed to startCountdown.
     */
    private var progress = 10

    private var countDownTimer: CountDownTimer? = null

    private var startupView: StartupView? = null

    /**
     * 待跳转标志：Activity 未处于 RESUMED 时记录此标志，等待 onResume 时再执行 finishWithShortcut()。
     */
    @Volatile
    private var pendingFinish = false

    /**
     * 隐藏加载提示与进度条
     */
    override fun show() {
        // Called through StartupView.FinishCallback. Besides hiding the loading views, it stops
        // the countdown so the progress bar no longer advances behind the startup view.
        StringDecoder.decode("")
        BadgeViewExt.hideBadge(loadingText)
        BadgeViewExt.hideBadge(progressBar)
        cancelCountdown()
    }

    /**
     * The countdown is cancelled before navigating. proceedAfterAudit is posted to the main thread
     * because it reads the lifecycle state and may start activities.
     */
    override fun onFinish() {
        cancelCountdown()
        ThreadUtils.runOnMainThread { proceedAfterAudit() }
    }

    /**
     * Added as a lifecycle observer in onCreate, and used by the result observer to add a widget.
     */
    private val widgetManager =  WidgetManager()
    /**
     * Anonymous LaunchFlow that captures this activity. Its onLaunchResult runs the one-time
     * setup, and the flag it receives decides whether shortcuts, the startup ad and the
     * first-launch push change are set up.
     */
    private var startCallback: LaunchFlow? = object : LaunchFlow() {
        override fun onLaunchResult(shouldFinishWithShortcut: Boolean) {
            StringDecoder.decode("") + shouldFinishWithShortcut
            FirstLaunchState.instance.markFirstLaunch()
            CommonABTestManager.init()

            // 根据买量开关设置各小部件的状态
            val isSwitchOn = SwitchConfigManager.isSwitchOn()
            // The same switch state is passed for each of the three widget provider components:
            // WidgetCall, Widget1x1 and WidgetFunction.
            ReHiUtils.reflectHi(
                viewModel.getApplication<Application>(),
                ComponentName(viewModel.getApplication<Application>(), WidgetCall::class.java),
                isSwitchOn
            )
            ReHiUtils.reflectHi(
                viewModel.getApplication<Application>(),
                ComponentName(viewModel.getApplication<Application>(), Widget1x1::class.java),
                isSwitchOn
            )
            ReHiUtils.reflectHi(
                viewModel.getApplication<Application>(),
                ComponentName(viewModel.getApplication<Application>(), WidgetFunction::class.java),
                isSwitchOn
            )

            AppInitHelper.initOnFirstLaunch(this@LaunchActivity)

            if (!shouldFinishWithShortcut) {
                // This block runs only when the flow does not ask to finish with the shortcut, so
                // shortcut setup and the startup ad are skipped on that path.
                ShortcutManagerHelper.initShortcuts(application)

                // 加载启动广告
                StringDecoder.decode("")
                startupView?.loadAd()

                // 首次启动时关闭推送
                if (MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), true)) {
                    // The stored flag defaults to true, so the first run turns push off and then
                    // writes false. After that, this branch never runs again.
                    LocalPushManager.setPushEnabled(application, false)
                    MmkvStore.putBoolean(StringDecoder.decode(""), false)
                }
            }

            // 初始化视频缓存
            VideoCacheHelper.initCache(applicationContext)

            // 配置 ROM 权限自动开启
            val context = applicationContext
            // The config is built only while RomPermissionUtils is not yet initialised, so
            // repeated launches in the same process keep the first config.
            if (!RomPermissionUtils.isInitialized()) {
                val builder = PermissionConfig.Builder()
                builder.setDebug(false)
                builder.setEnabled(true)
                builder.setProductId(AppContextHolder.getInstance().getProductId())
                builder.setChannel(ChannelUtils.getChannel(context))
                builder.setOaid(SdkBootstrap.getInstance().oaid ?: "")
                builder.setType(9)
                val permissions = HashMap<Int, AutoPermission>()
                // Huawei or Honor devices always get the ring entry (type 31). They get the
                // float-window entry (type 1) only when video ringtones are unsupported and
                // SDK_INT is below 26, for example SDK 25 without support. Other brands reach the
                // builder with an empty map.
                if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
                    val ringPermission = AutoPermission()
                    ringPermission.setType(31)
                    ringPermission.setIcon(CallModuleR.mipmap.ic_permission_set_ring)
                    ringPermission.setTitle(StringDecoder.decode(""))
                    permissions[31] = ringPermission
                    if (!VideoRingtoneHelper.isSupported(context) && Build.VERSION.SDK_INT < 26) {
                        val floatPermission = AutoPermission()
                        floatPermission.setType(1)
                        floatPermission.setIcon(CallModuleR.mipmap.ic_permission_floatwindow)
                        floatPermission.setTitle(StringDecoder.decode(""))
                        permissions[1] = floatPermission
                    }
                }
                // Vivo and Oppo get both entries. The map is keyed by permission type, so a second
                // put for the same type replaces the first instead of duplicating it.
                if (RomUtils.isVivo() || RomUtils.isOppo()) {
                    val floatPermission = AutoPermission()
                    floatPermission.setType(1)
                    floatPermission.setIcon(CallModuleR.mipmap.ic_permission_floatwindow)
                    floatPermission.setTitle(StringDecoder.decode(""))
                    permissions[1] = floatPermission
                    val ringPermission = AutoPermission()
                    ringPermission.setType(31)
                    ringPermission.setIcon(CallModuleR.mipmap.ic_permission_set_ring)
                    ringPermission.setTitle(StringDecoder.decode(""))
                    permissions[31] = ringPermission
                }
                builder.setPermissions(permissions)
                val config = builder.build()
                PermissionManager.getInstance().init(context, config)
            }

            // 通知来电 Receiver
            val receiverIntent = Intent(this@LaunchActivity, CallReceiver::class.java)
            receiverIntent.action = StringDecoder.decode("")
            this@LaunchActivity.sendBroadcast(receiverIntent)

            // 拉取会员信息，根据会员状态决定是否启动进度条
            MemberManager.fetchMemberInfo { isMember ->
                val isSwitchOn = SwitchConfigManager.isSwitchOn()
                // When the switch is on and the user is not a member, the launch ad is disabled
                // and a VIP page opens. In that case the countdown and the permission step are
                // left to onActivityResult with request code 10086. Otherwise both start
                // immediately.
                if (isSwitchOn && !isMember) {
                    // 买量且非订阅会员
                    ActivityLifecycle.setAllowLaunchAd(false)
                    MemberManager.openVipWebPage(this@LaunchActivity, StringDecoder.decode(""))
                } else {
                    // 非买量或已订阅会员：启动进度条
                    startCountdown(40000L, 100)
                    checkPermissionsAndProceed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dmfo)

        // The parcelable extra comes first. Without it, a parcel is rebuilt from separate string
        // extras, which needs both a type and a name, while a missing path or tab becomes "".
        // ShortcutType.valueOf throws IllegalArgumentException when the type string matches no
        // constant.
        val parcel = intent?.getParcelableExtra<ShortcutParcel>("shortcut_parcel")
            ?: intent?.let { i ->
                val typeString = i.getStringExtra("shortcut_type")
                val name = i.getStringExtra("shortcut_name")
                val jumpPath = i.getStringExtra("shortcut_jump_path") ?: ""
                val jumpTab = i.getStringExtra("shortcut_jump_tab") ?: ""
                if (typeString != null && name != null) {
                    ShortcutParcel(ShortcutType.valueOf(typeString), name, jumpPath, jumpTab)
                } else null
            }

        parcel?.also {
            // Branches on the enum ordinal, so the mapping depends on the declaration order of
            // ShortcutType; reordering its constants changes which event is reported. Ordinals 11,
            // 12 and any above 13 report nothing.
            when (it.type.ordinal) {
                0, 1 -> SensorsEventReporter.report("桌面快捷入口点击", it.name)

                2 -> SensorsEventReporter.track(
                    "桌面点击进入",
                    CalendarExt.formatDate(Calendar.getInstance()),
                    it.id.toString()
                )

                3, 4, 5, 6 ->
                    SensorsEventReporter.report("widget小组件", it.name, "")

                7 -> {
                    EventReporterNum.report(10740, "1")
                    SensorsEventReporter.report("常驻通知栏", it.id.toString(), "点击")
                }

                8, 9 -> SensorsEventReporter.track(
                    "通知栏点击进入",
                    CalendarExt.formatDate(Calendar.getInstance()),
                    it.id.toString()
                )

                10 ->
                    SensorsEventReporter.report("来电推送", it.name, "点击")

                13 -> {
                    SensorsEventReporter.report("桌面快捷入口", actionType = "点击")
                    ShortcutManagerHelper.handleShortcutClick(this, true)
                }

                else -> {}
            }
        }
        // Kept for finishWithShortcut, which chooses the navigation target from it.
        shortcutParcel = parcel
        lifecycle.addObserver(widgetManager)
        CommonHelper.initAnalytics()
        CommonHelper.reportEvent(StringDecoder.decode(""))
        // The analytics call is wrapped so an exception from the SDK does not stop onCreate.
        try {
            val properties = JSONObject()
            SensorsDataAPI.sharedInstance().track("AppStart", properties)
        } catch (e: Exception) {
            "异常${e.message}"
        }
        // The views are looked up before startLaunch, because the flow's onLaunchResult uses
        // startupView to load the ad.
        startupView = findViewById(R.id.launch_layout_star)
        loadingText = findViewById(R.id.tv_start_loading)
        progressBar = findViewById(R.id.launch_process)
        startupView?.setFinishCallback(this)
        // The safe call does nothing once onDestroy has cleared startCallback.
        startCallback?.startLaunch(this)

        // 观察启动流程结果
        viewModel.getResultLive().observe(this) { shouldFinishWithShortcut ->
            if (shouldFinishWithShortcut) {
                // Only a true result acts. It requests notifications, adds a widget when this is
                // not the first launch and the switch is on, and then shows the startup ad. A
                // false result is ignored.
                viewModel.requestNotifications()

                // 添加小部件
                if (!FirstLaunchState.instance.isFirstLaunch() && SwitchConfigManager.isSwitchOn()) {
                    widgetManager.addWidget(viewModel.getApplication<Application>(), {}, {})
                }

                hideStartupView()
            }
        }
    }

    /**
     * 隐藏启动页
     */
    private fun hideStartupView() {
        startupView?.showAd()
    }

    /**
     * 处理启动页结束后的跳转逻辑
     */
    private fun proceedAfterAudit() {
        // With the switch on, navigation happens at once in any lifecycle state. With it off,
        // navigation waits until the activity is RESUMED, and onResume consumes pendingFinish.
        if (SwitchConfigManager.isSwitchOn()) {
            finishWithShortcut()
        } else if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Activity 已进入 RESUMED，直接执行跳转
            finishWithShortcut()
        } else {
            // Activity 尚未进入 RESUMED：延后至 onResume 再执行
            pendingFinish = true
        }
    }

    /**
     * 启动倒计时
     */
    private fun startCountdown(maxDuration: Long, maxProgress: Int) {
        // Returns early for a destroyed activity so no timer outlives it.
        if(isDestroyed) {
            return
        }
        StringDecoder.decode("")
        // Any running timer is cancelled first, so only one timer updates progress at a time.
        cancelCountdown()
        // Integer division: 40000 / 100 = 400 ms per tick. Over 40 s that is about 100 ticks, and
        // starting from 10 the bar reaches 100 after 90 ticks and then stays clamped.
        val timerTick = maxDuration / maxProgress
        countDownTimer = LaunchCountdownTimer(maxDuration, timerTick, this, maxProgress)
        countDownTimer?.start()
    }

    /**
     * 取消倒计时
     */
    private fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 倒计时定时器
     */
    private inner class LaunchCountdownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val activity: LaunchActivity,
        private val maxProgress: Int
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Ticks can still arrive after destruction unless the timer was cancelled, so a
            // destroyed activity is left untouched.
            if (activity.isDestroyed) return
            activity.progress += 1
            if (activity.progress > maxProgress) {
                activity.progress = maxProgress
            }
            activity.progressBar?.progress = activity.progress
        }

        override fun onFinish() {
            StringDecoder.decode("")
        }
    }

    private fun checkPermissionsAndProceed() {
        // 仅当 Activity 至少处于 STARTED 状态时才请求权限，否则直接标记为就绪
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            viewModel.markReady()
            return
        }

        // 买量开启且未订阅时走权限请求流程
        if (SwitchConfigManager.isSwitchOn() && !SwitchConfigManager.isVip()) {
            SensorsEventReporter.report(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            // The three outcomes are each wrapped in an action object holding the view model.
            // Those actions decide what happens next, so this path returns without calling
            // markReady here.
            PermissionManger.requestPermissions(this,
                onGranted = StoragePermissionGrantedAction(viewModel),
                onDeniedSilent = StoragePermissionDeniedSilentAction(viewModel),
                onDeniedAndShouldShowRationale = StoragePermissionRationaleAction(viewModel)
            )
            return
        }

        viewModel.markReady()
    }

    /**
     * 跳转目标页面后结束 Activity
     */
    private fun finishWithShortcut() {
        StringDecoder.decode("")
        MmkvStore.putBoolean(StringDecoder.decode(""), false)

        // With a parcel, the router opens its jumpPath, or "/app/MainActivity" when jumpPath is
        // empty. The parcel is passed under the same "shortcut_parcel" key that onCreate reads.
        // Without a parcel, MainActivity is started explicitly.
        val desktop = shortcutParcel
        if (desktop != null) {
            val navigationPath = if (!TextUtils.isEmpty(desktop.jumpPath)) desktop.jumpPath else "/app/MainActivity"
            NotificationHelper.navigate(navigationPath, "shortcut_parcel" to desktop)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }

        // 上报通知权限状态
        if (FlowWindowSupport.isOppo()) {
            if (NotificationHelper.isNotificationEnabled(viewModel.getApplication<Application>())) {
                SensorsEventReporter.report(StringDecoder.decode(""), actionType = StringDecoder.decode(""))
            } else {
                SensorsEventReporter.report(StringDecoder.decode(""), actionType = StringDecoder.decode(""))
            }
        } else if (RomUtils.isVivo()) {
            if (NotificationHelper.isNotificationEnabled(viewModel.getApplication<Application>())) {
                SensorsEventReporter.report(StringDecoder.decode(""), actionType = StringDecoder.decode(""))
            } else {
                SensorsEventReporter.report(StringDecoder.decode(""), actionType = StringDecoder.decode(""))
            }
        }

        // Finishing last keeps this activity alive until navigation and reporting have been
        // issued.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10086 re-enables the launch ad and then runs the same countdown and
        // permission steps as the member branch in onLaunchResult.
        if (requestCode == 10086) {
            ActivityLifecycle.setAllowLaunchAd(true)
            startCountdown(40000L, 100)
            checkPermissionsAndProceed()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The reported value depends on the stored flag, which defaults to true. The flag is then
        // cleared, so later back presses report the other value.
        SensorsEventReporter.report(StringDecoder.decode(""), actionValue = if(MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), true) ) StringDecoder.decode("") else  StringDecoder.decode(""),actionType = StringDecoder.decode(""))
        if (MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), true)){
            MmkvStore.putBoolean(StringDecoder.decode(""), false)
        }
    }

    override fun onDestroy() {
        // Clears the flow object, which references this activity, before destruction completes.
        startCallback = null
        super.onDestroy()
    }

    /**
     * 在Activity恢复时调用
     */
    override fun onResume() {
        super.onResume()
        // 非买量环境下补执行延后的跳转
        if (!SwitchConfigManager.isSwitchOn() && pendingFinish) {
            pendingFinish = false
            finishWithShortcut()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        StringDecoder.decode("")
    }

}
