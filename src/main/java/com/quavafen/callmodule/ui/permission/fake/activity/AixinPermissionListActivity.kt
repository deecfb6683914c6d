/*
 * Shows a dialog-styled list with two buttons, one for the system setting permission and one for
 * the flow window permission, and finishes with RESULT_OK once the needed permissions are present.
 * initView sizes the window, wires the buttons and disables any button whose permission is already
 * granted. Each button hands a raw guide resource to XPlayer.play and then calls
 * PermissionManager.requestPermissionOfRom. onActivityResult re-runs the checks for codes 1 and
 * 31. The close button, back press and a passing check all report RESULT_OK, so a caller started
 * through newInstance cannot tell them apart by result code.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import com.obraren.tool.base.activity.AbstractActivity

import com.obraren.tool.bucket.AppContextHolder

class AixinPermissionListActivity : AbstractActivity<ActivityAixinPermissionListBinding>() {
    /**
     * This only ever disables buttons and never re-enables one, so a permission revoked while the
     * screen is open leaves its button off until the activity is recreated.
     */
    private fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            binding.btnSystemSetting.text = StringDecoder.decode("")
            binding.btnSystemSetting.isEnabled = false
        }
        if (AccessibilityUtil.hasFlowWindowPermission(this)) {
            binding.btnFlowWindow.text = StringDecoder.decode("")
            binding.btnFlowWindow.isEnabled = false
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * The activity finishes only when the system setting permission is granted and either
     * VideoRingtoneHelper.isSupported is true or the flow window permission is granted. For
     * example, with settings granted, an unsupported device and no flow window permission, the
     * dialog stays open. Otherwise the method returns without any feedback.
     */
    private fun checkPermission() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            if (VideoRingtoneHelper.isSupported(this) || AccessibilityUtil.hasFlowWindowPermission(this)) {
                setResult(RESULT_OK)
                finish()
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The window fills the screen width minus 24dp of decor padding on each side, wraps its
     * content height and is centered. FLAG_NOT_TOUCH_MODAL sends touches outside the window to the
     * windows behind it instead of consuming them.
     */
    private fun configWindow() {
        val window = window
        window.decorView.setPadding(
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_24),
            0
        )
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        window.setAttributes(params)
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * OPPO devices get their own guide resource and all other devices get the generic one. The
     * value 1 used here leads onActivityResult to call checkPermission without changeUiState, so
     * the flow window button is not refreshed after this request.
     */
    private fun jumpToFlowWindowPage() {
        if (RomUtils.isOppo()) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow_oppo)
        } else {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            XPlayer.play(AppContextHolder.application, R.raw.guide_permission_flow)
        }
        PermissionManager.getInstance().requestPermissionOfRom(this,
            1,
            1)
        for (i in 0 until 10) {
        }
    }

    /**
     * The value 31 used here makes onActivityResult call changeUiState before checkPermission, so
     * the settings button is disabled even when the activity stays open.
     */
    private fun jumpToSystemSettingPage() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        XPlayer.play(AppContextHolder.application,
            R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestPermissionOfRom(this,
            31,
            31)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
        val inflateBinding = ActivityAixinPermissionListBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return inflateBinding
    }

    /**
     * layoutNotificationPermission is bound only when VideoRingtoneHelper.isSupported is false;
     * otherwise it is left as inflated.
     */
    override fun initData() {
        if (!VideoRingtoneHelper.isSupported(this@AixinPermissionListActivity)) {
            NotificationHelper.bindPermissionView(binding.layoutNotificationPermission)
        }
    }

    /**
     * changeUiState runs last, so buttons for permissions granted before the screen opened start
     * out disabled.
     */
    override fun initView() {
        configWindow()
        binding.btnClose.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.btnSystemSetting.setOnClickListener { jumpToSystemSettingPage() }
        binding.btnFlowWindow.setOnClickListener { jumpToFlowWindowPage() }
        changeUiState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so the buttons and the open state are left
        // unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1 -> {
                    ToastUtil.cancelAll()
                    checkPermission()
                }

                31 -> {
                    ToastUtil.cancelAll()
                    changeUiState()
                    checkPermission()
                }

                else -> {}
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * setResult must come before super.onBackPressed, because the default back handling finishes
     * the activity and a result set after that would not reach the caller.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    companion object {
        /**
         * The method starts the activity instead of returning an instance, and it does nothing for
         * a null fragment. requireContext throws if the fragment is not attached. The result is
         * delivered to the fragment's onActivityResult with the given requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            if (fragment != null) {
                fragment.startActivityForResult(
                    Intent(
                        fragment.requireContext(),
                        AixinPermissionListActivity::class.java
                    ), requestCode
                )
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }
}
