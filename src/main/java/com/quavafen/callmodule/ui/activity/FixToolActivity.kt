/*
 * Lists permission items in an expandable list, with not-yet-granted items in a group above
 * granted ones, and opens the matching settings page when a row is tapped. onCreate binds views,
 * injects fromPath and calls init, which starts the permission manager and wires every click
 * handler. Each onResume sets the one-key-fix panel and the all-allowed view, then showDialog
 * either asks about the item the user was sent to set or calls initData to rebuild the list.
 * mPermissionItemInfo carries the tapped item across the trip to settings. fromPath, injected from
 * the intent, can narrow the list to the lock-screen row and decides the result set on exit.
 */
package com.quavafen.callmodule.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import callshow.common.bean.FunctionManager
import com.obraren.tool.utils.AppUtils2
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilitySuperUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.BadgeViewExt
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.receiver.MyDeviceReceiver
import com.quavafen.callmodule.ui.adapter.FixToolAdapter
import com.quavafen.callmodule.ui.view.CommonActionBar
import com.quavafen.callmodule.ui.view.OnekeyFixConstraintLayout
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.fragment.PermissionOpenCallback
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomDetector
import com.test.rommatch.util.RomPermissionUtils

import kotlin.jvm.JvmField

import org.json.JSONObject

import unnamed.EventTracker
import unnamed.OneKeyFixManager
import unnamed.PlayerManager

/**
 * 修复工具
 */
@Route(path = "/callshow/FixToolActivity")
@SuppressLint("NonConstantResourceId")
class FixToolActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * shouldShowOneKey lives in the companion, so it is shared by all instances and outlives one;
     * init sets it and onResume clears it, so the one-key panel can only appear on the first
     * resume after init.
     */
    companion object {

        //是否需要显示一键修复
        @JvmField
        var shouldShowOneKey = false

        /**
         * 其他权限的提示语
         */
        var otherPermissionTips: Map<Int, String> = mutableMapOf(
            14 to StringDecoder.decode(""),
            15 to StringDecoder.decode("")
        )
    }

    //========================================================  控件 ===========================================
    private lateinit var mActionBar: CommonActionBar
    private lateinit var mExpandListView: ExpandableListView
    private lateinit var mAdapter: FixToolAdapter
    private lateinit var mOneKeyFixView: View
    private lateinit var mLineDashIv: ImageView
    private lateinit var mOnKeyTipsTv: TextView
    private lateinit var mOnKeyFixTv: TextView
    private lateinit var mFixBottomView: ImageView

    //一键修复的onKeyView
    private lateinit var mOneKeyView: OnekeyFixConstraintLayout

    //所有的权限都已经允许的View
    private lateinit var mAllPermissionsAllowView: View
    private lateinit var mBtnSetCallshow: TextView

    //底部开启一键修复按钮
    private lateinit var mOneKeyBtn: View

    private lateinit var mFlyingUpTv: TextView

    //========================================================  数据 ===========================================

    private var otherPermissionIds = intArrayOf(14, 15)

    /**
     * Built once in showAnim and reused on later calls; onPause cancels it.
     */
    private var mDashLineAnim: ValueAnimator? = null

    /**
     * 记住用户点击的哪一权限，返回之后，直接修改
     */
    private var mPermissionItemInfo: PermissionItemInfo? = null

    /**
     * Written by the injector during onCreate before init runs; it keeps its default when the
     * intent carries no extras or no matching key.
     */
    @Autowired(name = "fromPath")
    @JvmField
    var fromPath: String = ""


    /**
     * When true, every item builder picks the trial variant of each icon.
     */
    private var isStoreCheckHide = false

    /**
     * Builds rows for ids that PermissionChecker2 is not asked about. Granted state comes from a
     * stored flag keyed by a decoded prefix plus the id, except for 16, which asks the lock-screen
     * checker. Null means the row is not shown: id 14 below API 23 and any id other than 14, 15 or
     * 16; initData skips these through ?.apply.
     */
    private fun getOtherPermissionItem(permissionId: Int): PermissionItemInfo? {
        val info: PermissionItemInfo? = PermissionItemInfo()
        info?.permissionId = permissionId
        // The key is a string concatenation, so id 15 reads the prefix followed by "15".
        info?.isGranted = MmkvFlagStore.getStoredFlag(StringDecoder.decode("") + permissionId)
        when (permissionId) {
            14 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    info?.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_stable
                    info?.name = StringDecoder.decode("")
                } else {
                    return null
                }
            }
            15 -> {
                info?.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_set_battery
                info?.name = StringDecoder.decode("")
            }
            16 -> {
                info?.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                info?.name = StringDecoder.decode("")
                // This replaces the stored flag read above, so the lock-screen row always reflects
                // the live checker.
                info!!.isGranted = PlayerManager.getInstance().getLockScreenChecker().isGranted(this)
            }
            else -> return null
        }
        return info
    }

    /**
     * 构建权限条目
     */
    private fun getPermissionItem(permissionId: Int): PermissionItemInfo {
        // A row counts as granted only when PermissionChecker2.checkPermission(..., 2) returns
        // exactly 3; any other value puts it in the not-granted group.
        val info = PermissionItemInfo()
        info.permissionId = permissionId
        //获取是否授权的状态
        info.isGranted = PermissionChecker2.checkPermission(this, permissionId, 2) == 3
        // An id with no branch here keeps the icon and name of a fresh PermissionItemInfo but is
        // still returned and listed.
        when (permissionId) {
            1 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_floatwindow_trial else R.mipmap.ic_permission_floatwindow
                info.name = StringDecoder.decode("")
            }
            100 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_background_jump_trial else R.mipmap.ic_permission_background_jump
                info.name = StringDecoder.decode("")
            }
            31 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_list_trial_audio else R.mipmap.ic_permission_set_ring
                info.name = StringDecoder.decode("")
            }
            32 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_loacksrc_trial else R.mipmap.ic_permission_loacksrc
                info.name = StringDecoder.decode("")
            }
            3 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_autostart_trial else R.mipmap.ic_permission_autostart
                info.name = StringDecoder.decode("")
            }
            2 -> {
                info.resId = if (isStoreCheckHide) R.mipmap.ic_permission_notify_trial else R.mipmap.ic_permission_notify
                info.name = StringDecoder.decode("")
            }

        }
        return info
    }

    /**
     * setWxServiceCallback must run before finish so that the result reaches the caller.
     */
    private fun handleBack() {
        setWxServiceCallback()
        finish()
    }

    /**
     * 请求忽略电池优化，已忽略时记录状态并打开设置页
     */
    @SuppressLint("BatteryLife")
    private fun ignoreBatteryOptimization(requestCode: Int) {
        // The service is cast to PowerManager. isIgnoringBatteryOptimizations exists only from API
        // 23, so older devices return here and nothing opens.
        val pm = getSystemService(StringDecoder.decode("")) as PowerManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val packageName = packageName
        //是否忽略省电
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            val intent = Intent(StringDecoder.decode(""))
            intent.data = Uri.parse(StringDecoder.decode("") + packageName)
            startActivity(intent)
        } else {
            // Already exempt: stores true under a key ending in requestCode (15 from the click
            // handler), then opens a settings page.
            MmkvFlagStore.putBoolean(StringDecoder.decode("") + requestCode, true)
            val intent = Intent(StringDecoder.decode(""))
            packageManager.resolveActivity(intent, 0)
            startActivity(intent)
        }
    }

    private fun initActionBar() {
        AppUtils2.setStatusBarTransparent(this, true)
        mActionBar.setTitle(StringDecoder.decode(""))
        mActionBar.setTextColor(Color.WHITE)
        mActionBar.setActionBg(R.mipmap.ic_setting_faq)

        // Both action-bar buttons route through onClick, which switches on the view id.
        mActionBar.setBackButtonOnClickListener(this)
        mActionBar.setActionButtonOnClickListener(this)
    }

    private fun initBottomView() {
        mFixBottomView.setOnClickListener(this)

        //设置开启一键修复tips的文案修改
        val spanBuilder = SpannableStringBuilder(StringDecoder.decode(""))
        // Colours characters 6 to 8 of the decoded tip; end index 9 is exclusive.
        // INCLUSIVE_EXCLUSIVE lets text inserted at 6 take the colour but not text inserted at 9.
        // The decoded text must be at least 9 characters long, or setSpan throws.
        spanBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))),
            6,
            9,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mOnKeyTipsTv.text = spanBuilder

        mOnKeyFixTv.setOnClickListener(this)
    }

    /**
     * Rebuilds the whole list from scratch on each call; showDialog and both dialog buttons call
     * it after every return to this screen.
     */
    private fun initData() {
        //没有打开的，放到上方，已经打开的，放到下方
        val groupName = ArrayList<String>()
        val childList = ArrayList<List<PermissionItemInfo>>()

        val childOpened = ArrayList<PermissionItemInfo>()
        val childNoOpened = ArrayList<PermissionItemInfo>()

        //获取所有必须权限的授权状态
        val stateMap = RomPermissionUtils.getPermissionStates(this)
        // map is used only for its side effect. Each key of the ROM state map becomes a row, while
        // the map's values are ignored and the state is read again through getPermissionItem.
        stateMap.map {
            val permissionId = it.key
            val permissionItemInfo = getPermissionItem(permissionId)
            if (permissionItemInfo.isGranted)
                childOpened.add(permissionItemInfo)
            else
                childNoOpened.add(permissionItemInfo)
        }

        // 是否存在当前微信主题
        var multiWechatCount = ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .build().count()

        // && binds tighter than ||, so this reads: fromPath matches, or a theme has
        // isCurrentWechatTheme set while lock screen is not granted. otherPermissionIds is a field
        // that persists across calls, and the contains check stops a second 16 being appended,
        // which would show the row twice.
        if ((StringDecoder.decode("") == fromPath || multiWechatCount > 0 && !PlayerManager.getInstance().getLockScreenChecker().isGranted(this)) && !otherPermissionIds.contains(16)) {
            otherPermissionIds = otherPermissionIds.plus(16)
        }

        //判断系统能否设置视频来电
        val canShowVideo = VideoRingtoneHelper.isSupported(this)
        // This mode keeps only the lock-screen row. It drops the ROM rows built above and hides
        // the one-key panel, and it also overwrites the field, so later rebuilds stay narrowed.
        // The default-dialer row below is skipped too, because isSupported is true here.
        if (canShowVideo && StringDecoder.decode("") == fromPath) {
            otherPermissionIds = intArrayOf(16)
            childOpened.clear()
            childNoOpened.clear()
            mOneKeyView.visibility = View.GONE
        }
        //其他权限的状态
        otherPermissionIds.forEach { i ->
            getOtherPermissionItem(i)?.apply {
                // Null results for unsupported ids are skipped by ?.apply above.
                if (this.isGranted)
                    childOpened.add(this)
                else
                    childNoOpened.add(this)
            }
        }

        //来电秀的默认应用
        val vivoRequest = if (RomDetector.isVivo()) {
            // The API bound differs by ROM. For example, an API 23 device on which
            // RomDetector.isVivo() is true gets false here, so no default-app row is added.
            Build.VERSION.SDK_INT > 23
        } else {
            Build.VERSION.SDK_INT >= 23
        }
        // The default-app row needs every visible permission granted, the API bound above, and no
        // video-ringtone support.
        if (RomPermissionUtils.areVisiblePermissionsGranted() && vivoRequest
            && !VideoRingtoneHelper.isSupported(this)//开启视频来电，下面默认应用需要隐藏
        ) {
            val manageCallShow = PermissionItemInfo()
            // -1 is not a real permission id; the click handler uses it to pick the default-dialer
            // branch.
            manageCallShow.permissionId = -1
            manageCallShow.resId =
                if (isStoreCheckHide) R.mipmap.ic_permission_call_trial else R.mipmap.ic_permission_call
            manageCallShow.name = StringDecoder.decode("")
            if (SystemUtil.isDefaultDialer(this)) {
                manageCallShow.isGranted = true
                childOpened.add(manageCallShow)
            } else {
                manageCallShow.isGranted = false
                childNoOpened.add(manageCallShow)
                childNoOpened.size
            }
        }

        //未授权的
        if (!childNoOpened.isEmpty()) {
            // Not-granted rows always form group 0 when any exist, so the dashed line sized in
            // showLineDashIv spans from the top of the list.
            groupName.add(StringDecoder.decode(""))
            childList.add(childNoOpened)
        }
        //已经授权的
        if (!childOpened.isEmpty()) {
            groupName.add(StringDecoder.decode(""))
            childList.add(childOpened)
        }


        //设置数据
        mAdapter.setData(groupName, childList)

        // The adapter is set again after setData so the list picks up the new groups. Each group
        // is expanded, and the group click listener stops any from collapsing.
        mExpandListView.setAdapter(mAdapter)
        val groupCount = mAdapter.groupCount
        for (i in 0 until groupCount) {
            mExpandListView.expandGroup(i)
        }
        //延迟显示
        mExpandListView.postDelayed({
            // Runs 500 ms later with the count of not-granted rows, which the lambda captures from
            // this call.
            showLineDashIv(childNoOpened.size)
        }, 500L)
    }

    /**
     * Must run after the views are bound in onCreate. mAdapter is first assigned here, which is
     * why initData, reached only from onResume, can use it.
     */
    private fun initView() {
        initActionBar()

        //适配，如果手机还未修复，则现实一键修复view
        if (shouldShowOneKey && !RomPermissionUtils.areAllPermissionsGranted() && !RomUtils.isVivo()) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            //如果权限已经允许全部，则隐藏一键修复
            mOneKeyView.visibility = View.GONE
        }

        //底部如果所有权限全部允许了则显示一个按钮‘所有的权限，全部已允许’，点击退出界面
        setAllPermissionsAllowViewVisible()


        mBtnSetCallshow.setOnClickListener(this)


        findViewById<View>(R.id.tv_help).setOnClickListener(this)//帮助按钮
        mOneKeyBtn.setOnClickListener(this)
        mFlyingUpTv.setOnClickListener(this)

        mAdapter = FixToolAdapter(this)
        mExpandListView.setAdapter(mAdapter)


        //子条目点击事件
        mAdapter.setOnPermissionClickOpenListener { info ->
            val selectedId = info.permissionId
            // Every branch except -1 stores the tapped row in mPermissionItemInfo before leaving,
            // so that showDialog can deal with it on the next onResume.
            when (selectedId) {
                15 -> //忽略电池优化
                {
                    // Once the stored flag is true, tapping only shows a toast and no settings
                    // page opens.
                    if (MmkvFlagStore.getStoredFlag(StringDecoder.decode(""))) {
                        ToastHelper.showToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = info
                        // Passing 15 makes the flag stored for an already-exempt app end in the
                        // same id.
                        ignoreBatteryOptimization(15)
                    }
                }

                14 -> {//设备管理
                    if (MmkvFlagStore.getStoredFlag(StringDecoder.decode(""))) {
                        ToastHelper.showToast(StringDecoder.decode(""))
                    } else {
                        mPermissionItemInfo = info
                        ToastHelper.showHtmlToast(getString(R.string.permission_toast_device))
                        //跳去设置页面前
                        val intent =
                            Intent(StringDecoder.decode(""))
                        // The extra names MyDeviceReceiver as the component the settings page is
                        // asked about.
                        intent.putExtra(
                            StringDecoder.decode(""),
                            ComponentName(this, MyDeviceReceiver::class.java)
                        )
                        startActivity(intent)
                    }
                }
                16 -> {//允许锁屏显示
                    if (PlayerManager.getInstance().getLockScreenChecker().isGranted(this@FixToolActivity)) {
                        ToastHelper.showToast(StringDecoder.decode(""))
                    } else {
                        // showDialog skips id 16, so returning from this request only rebuilds the
                        // list.
                        mPermissionItemInfo = info
                        PlayerManager.getInstance().getLockScreenChecker().requestPermission(this)
                    }
                }

                -1 -> {//设置默认应用
                    // Cleared so that showDialog simply rebuilds the list on return.
                    mPermissionItemInfo = null
                    //不是默认拨号应用时，引导用户设置
                    if (!SystemUtil.isDefaultDialer(this)) {
                        val intent = Intent()
                        val version = RomUtils.getRomInfo().version
                        if (RomUtils.isHuawei()) {
                            // On ROMs that RomUtils.isHuawei() matches with a version containing
                            // "5.0.1", the preferred-list settings page is tried first. If it
                            // starts, the lambda returns; if it throws, control falls through to
                            // the default-dialer intent below.
                            if (version.isNotEmpty() && version.contains("5.0.1")) {
                                intent.component = ComponentName(
                                    "com.android.settings",
                                    "com.android.settings.Settings\$PreferredListSettingsActivity"
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                try {
                                    startActivity(intent)
                                    return@setOnPermissionClickOpenListener
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                            }
                        }
                        intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                        intent.putExtra(
                            "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                            packageName
                        )
                        AppUtils2.startActivitySafely(this@FixToolActivity, intent)
                    } else {
                        // Already the default dialer: SystemUtil.requestDefaultDialer handles this
                        // case instead of the change intent.
                        SystemUtil.requestDefaultDialer(this)
                    }
                }

                else -> {
                    mPermissionItemInfo = info
                    // Request code 1001. onActivityResult does the same cleanup for every code, so
                    // this value is not checked here.
                    PermissionManager.getInstance()
                        .requestPermissionOfRom(
                            this@FixToolActivity,
                            1001,
                            info.permissionId
                        )
                }
            }
        }

        //拦截分组点击，不折叠
        mExpandListView.setOnGroupClickListener { parent, v, groupPosition, id ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(
                parent,
                v,
                groupPosition
            )
            // Returning true consumes the click, so groups stay expanded.
            return@setOnGroupClickListener true
        }
    }


    /**
     * 全部都是允许的状态
     */
    private fun setAllPermissionsAllowViewVisible() {
        // 是否存在当前微信主题
        var multiWechatCount = ThemeDao.getThemeDataBox()
            .query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .build().count()

        // When fromPath matches or a theme has isCurrentWechatTheme set, the all-allowed view also
        // needs lock screen granted; otherwise the ROM permissions alone decide.
        val isFromWx = StringDecoder.decode("") == fromPath
        if (isFromWx || multiWechatCount > 0) {
            if (RomPermissionUtils.areAllPermissionsGranted() && PlayerManager.getInstance().getLockScreenChecker().isGranted(this)) {
                //显示
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        } else {
            if (RomPermissionUtils.areAllPermissionsGranted()) {
                //显示
                mAllPermissionsAllowView.visibility = View.VISIBLE
            } else {
                mAllPermissionsAllowView.visibility = View.GONE
            }
        }
    }

    /**
     * 退出界面时,来自微信设置来电显示
     */
    private fun setWxServiceCallback() {
        // A result is set only for the matching fromPath: RESULT_OK if lock screen is granted,
        // RESULT_CANCELED if not. Any other caller receives no explicit result.
        if (StringDecoder.decode("") == fromPath) {
            if (PlayerManager.getInstance().getLockScreenChecker().isGranted(this))
                setResult(RESULT_OK)
            else
                setResult(RESULT_CANCELED)
        }
    }

    //执行动画
    private fun showAnim() {
        if (mDashLineAnim == null) {
            // Seven keyframes give six segments of about 1333 ms across 8000 ms, so the alpha
            // pulses three times per cycle and repeats forever.
            mDashLineAnim = ValueAnimator.ofFloat(0F, 1F, 0F, 1F, 0F, 1F, 0F)
            mDashLineAnim!!.duration = 8000L
            mDashLineAnim!!.repeatCount = ValueAnimator.INFINITE
            mDashLineAnim!!.addUpdateListener { animation ->
                val value = animation.getAnimatedValue() as Float
                mLineDashIv.setAlpha(value)
            }
            mDashLineAnim!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The line is visible only while the animator runs.
                    mLineDashIv.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // cancel() in onPause also ends the animator, which hides the line until
                    // showLineDashIv starts it again.
                    mLineDashIv.visibility = View.GONE
                }
            })
        }
        // start() on a running animator restarts it from the beginning.
        mDashLineAnim!!.start()
    }

    /**
     * 显示虚线
     */
    private fun showLineDashIv(notOpenedSize: Int) {
        // Height is the adapter header plus dp2px(60) per not-granted row. For example, 3 rows
        // give headerHeight + 3 × EventTracker.dp2px(60), which covers exactly the top group.
        if (notOpenedSize > 0) {
            //1.确定高度
            val lp = mLineDashIv.getLayoutParams()
            lp.height = mAdapter.headerHeight + EventTracker.dp2px(60) * notOpenedSize
            mLineDashIv.requestLayout()
            showAnim()
        } else {
            // With no not-granted rows the line is hidden and no animation starts.
            mLineDashIv.visibility = View.GONE
        }
    }

    /**
     * Called once from onCreate after the views are bound and fromPath is injected. The flag
     * defaults to true; when the intent carries the decoded extra key, its value wins, with true
     * as the fallback.
     */
    fun init() {
        PermissionManager.getInstance().init(this@FixToolActivity, ArrayList(1))
        PermissionManager.getInstance()
            .startAccessibility(this@FixToolActivity, PermissionOpenCallback()) {
            }
        shouldShowOneKey = true
        val intent=intent
        if (intent.hasExtra(StringDecoder.decode(""))) {
            shouldShowOneKey = intent.getBooleanExtra(StringDecoder.decode(""), true)
        }

        initView()
        // The bottom view and tip text are set only after initView has wired the rest.
        initBottomView()
    }


    /**
     * Runs the same cleanup whatever the request or result code: it re-enables PermissionManager,
     * stops accessibility and removes the one-key-fix window, toast and float view.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.setEnabled(true)
        PermissionManager.getInstance().stopAccessibility()
        OneKeyFixManager.getInstance().closeWindow()
        OneKeyFixManager.getInstance().dismissToast()
        OneKeyFixManager.getInstance().hideFloatView()
    }

    override fun onBackPressed() {
        // handleBack sets the result and finishes before super.onBackPressed runs.
        handleBack()
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {//返回键
                handleBack()
            }
            R.id.btn_action_right,//右上角的问号
            R.id.tv_help,
            R.id.fix_bottom_view -> {
                //跳转帮助界面
                FunctionManager.question()
                // This local shadows the parameter. The help badge is hidden whichever of the
                // three ids was tapped.
                val view = findViewById<View>(R.id.tv_help)
                BadgeViewExt.hideBadge(view)
            }
            R.id.circle_out -> {//底部的开始一键修复
                // Clearing the flag keeps the panel hidden on the next resume. one_key_fix_tv
                // below sends the same request but leaves the flag as it is.
                shouldShowOneKey = false//按钮点击后，需要重新设置showOneKey
                OneKeyFixManager.getInstance().dismissToast()
                PermissionManager.getInstance()
                    .requestPermission(this@FixToolActivity, 100)
            }
            R.id.one_key_fix_tv -> {

                OneKeyFixManager.getInstance().dismissToast()
                PermissionManager.getInstance()
                    .requestPermission(this@FixToolActivity, 100)

            }
            R.id.btn_set_call_show -> {//所有权限已允许，点击退出该页面
                setWxServiceCallback()
                finish()
            }
            R.id.view_fling_up -> {//一键修复视图渐隐
                // Only fades the panel; the flag and permission state stay unchanged.
                mOneKeyView.slowlyDisappear()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before init, because initView and initData read fromPath.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_fix_tool)
        val name = StringDecoder.decode("")

        val prop = JSONObject()
        // Analytics only; any exception is caught so screen setup continues.
        try {
            prop.put("title", name)
            prop.put("screen_name", localClassName)
            prop.put("app_version", AppUtils.getAppVersionCode())
            //神策统计埋点
            SensorsDataAPI.sharedInstance()
                .track("AppViewScreen", prop)
        } catch (e: Exception) {
            val message = e.message
            "" + message
        }

        mActionBar = findViewById(R.id.action_bar)
        mExpandListView = findViewById(R.id.expand_list_view)
        mOneKeyFixView = findViewById(R.id.one_key_fix_layout)
        mLineDashIv = findViewById(R.id.fix_line_dash_iv)
        mOnKeyTipsTv = findViewById(R.id.one_key_tips_tv)
        mFixBottomView = findViewById(R.id.fix_bottom_view)
        mOnKeyFixTv = findViewById(R.id.one_key_fix_tv)
        mOneKeyBtn = findViewById<View>(R.id.circle_out)
        mOneKeyView = findViewById(R.id.view_one_key)

        mAllPermissionsAllowView = findViewById(R.id.view_all_permissions_allow)
        mBtnSetCallshow = findViewById(R.id.btn_set_call_show)
        mFlyingUpTv = findViewById(R.id.view_fling_up)

        // Every lateinit view above must be bound before init, which uses them.
        init()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling also fires onAnimationEnd, which hides the dashed line.
        if (mDashLineAnim != null) {
            mDashLineAnim!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // The panel is hidden on ROMs that RomUtils.isVivo() matches or when all permissions are
        // granted. Otherwise the flag decides, and it is then cleared, so only the first resume
        // after init can show the panel.
        if (RomUtils.isVivo() || RomPermissionUtils.areAllPermissionsGranted()) {
            mOneKeyView.visibility = View.GONE
        } else if (shouldShowOneKey) {
            mOneKeyView.visibility = View.VISIBLE
        } else {
            mOneKeyView.visibility = View.GONE
        }

        shouldShowOneKey = false
        setAllPermissionsAllowViewVisible()
        OneKeyFixManager.getInstance().dismissToast()

        // ToastHelper.prepare runs before showDialog, which may call initData and rebuild the
        // list.
        ToastHelper.prepare()
        //显示指定权限的设置弹窗
        showDialog()
    }

    //其他权限跳转开启,设备管理器或白名单
    private fun showDialog() {
        // When nothing is pending, control skips to initData at the end. When the permission is
        // now granted or the id is 16, control also reaches initData, and mPermissionItemInfo
        // stays set.
        mPermissionItemInfo?.run {
            //权限仍未开启且不是锁屏显示时，才需要处理
            if (PermissionChecker2.checkPermission(
                    this@FixToolActivity,
                    permissionId,
                    2
                ) != 3 && mPermissionItemInfo?.permissionId != 16
            ) {
                // Copied to a local so the button lambdas keep a non-null item after the field is
                // cleared.
                val info = mPermissionItemInfo
                if (info != null) {
                    //忽略电池优化，直接记录当前状态并刷新
                    if (info.permissionId == 15) {
                        // Id 15 gets no dialog: the real exemption state is stored as the flag
                        // that later turns a tap into a toast, and the list is rebuilt.
                        if (Build.VERSION.SDK_INT >= 23) {
                            val pm = getSystemService(StringDecoder.decode("")) as PowerManager
                            val ignoring = pm.isIgnoringBatteryOptimizations(packageName)
                            MmkvFlagStore.putBoolean(StringDecoder.decode(""), ignoring)
                        }
                        mPermissionItemInfo = null
                        initData()
                        return
                    }

                    val builder = AlertDialog.Builder(this@FixToolActivity)
                    if (info.permissionId == 14) {
                        builder.setMessage(StringDecoder.decode(""))
                    } else
                        builder.setMessage(
                            StringDecoder.decode("") + PermissionManager.getRomName(info.permissionId) + StringDecoder.decode("")
                        )
                    // Confirming records a flag for ids 1, 3, 100, 31 and 32 in
                    // AccessibilitySuperUtil, or for id 14 in MmkvFlagStore. It then clears the
                    // pending item and rebuilds the list.
                    builder.setPositiveButton(StringDecoder.decode("")) { dialog, which ->
                        when (info.permissionId) {
                            1 -> AccessibilitySuperUtil.getInstance(this@FixToolActivity)
                                .putBoolean(StringDecoder.decode(""), true)
                            3 -> AccessibilitySuperUtil.getInstance(this@FixToolActivity)
                                .putBoolean(StringDecoder.decode(""), true)
                            100 -> AccessibilitySuperUtil.getInstance(this@FixToolActivity)
                                .putBoolean(StringDecoder.decode(""), true)
                            31 -> AccessibilitySuperUtil.getInstance(this@FixToolActivity)
                                .putBoolean(StringDecoder.decode(""), true)
                            32 -> AccessibilitySuperUtil.getInstance(this@FixToolActivity)
                                .putBoolean(StringDecoder.decode(""), true)
                        }
                        if (info.permissionId == 14) {
                            MmkvFlagStore.putBoolean(StringDecoder.decode(""), true)
                        }
                        mPermissionItemInfo = null
                        initData()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }

                    // Declining only clears the pending item and rebuilds the list; no flag is
                    // stored.
                    builder.setNegativeButton(StringDecoder.decode("")) { dialog, which ->
                        mPermissionItemInfo = null
                        initData()
                        dialog.dismiss()
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                    }
                    builder.show()
                }
                // Skips the trailing initData, because the dialog buttons call it instead.
                return
            }
        }
        initData()
    }
}
