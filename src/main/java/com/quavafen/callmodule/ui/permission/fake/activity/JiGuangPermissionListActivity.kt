/*
 * Shows a centred screen that lists two settings, one checked with PermissionChecker2 and one with
 * the accessibility service state, plus a video-ringtone row on supported devices. getBinding
 * supplies a DialogJiguangSpecialPermissionBinding, and every later method casts the base class's
 * binding back to that type, so the two must stay in step. initView wires the taps and then calls
 * changeUiState, which shows either the tappable text or the granted-state icon for each row.
 * Tapping done returns RESULT_OK to the fragment that launched the screen through newInstance.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogJiguangSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class JiGuangPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    override fun getGravity(): Int {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        var dimension = R.dimen.base_dp_50
        // Left and right insets are the same offset from base_dp_50, and top and bottom are zero.
        // getDimensionPixelOffset truncates, so a value of 137.5 px becomes 137.
        var rect = Rect(
            resources.getDimensionPixelOffset(dimension),
            0, resources.getDimensionPixelOffset(dimension),
            0
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java")
        }
        return rect
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        // The method is typed as the generic ViewBinding, but the casts in initData, changeUiState
        // and initView only hold because this returns a DialogJiguangSpecialPermissionBinding.
        var getBinding = inflateBinding(inflater)
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return getBinding
    }

    override fun initData() {
        // The video ringtone row is shown only when the device supports it. Otherwise it keeps the
        // visibility the layout gives it.
        if (VideoRingtoneHelper.isSupported(this)) {
            NotificationHelper.showView(
                (binding as DialogJiguangSpecialPermissionBinding).llVideoRingtone
            )
        }
    }

    override fun changeUiState() {

        // If the setting is granted, the tappable text is hidden and the state icon is shown, and
        // if it is not, the reverse. After each call exactly one of the pair is visible, which
        // stops a granted row from being tapped again.
        if (PermissionChecker2.hasPermission(this)) {
            NotificationHelper.hideView((binding as DialogJiguangSpecialPermissionBinding).tvSystemSetting)
            NotificationHelper.showView((binding as DialogJiguangSpecialPermissionBinding).ivSystemSettingState)
        } else {
            NotificationHelper.showView((binding as DialogJiguangSpecialPermissionBinding).tvSystemSetting)
            NotificationHelper.hideView((binding as DialogJiguangSpecialPermissionBinding).ivSystemSettingState)
        }

        // The flow-window row is driven by whether the accessibility service is enabled, so its
        // text keeps offering jumpToFlowWindowPage until that is on.
        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            NotificationHelper.hideView((binding as DialogJiguangSpecialPermissionBinding).tvFlowWindow)
            NotificationHelper.showView((binding as DialogJiguangSpecialPermissionBinding).ivFlowWindowState)
        } else {
            NotificationHelper.showView((binding as DialogJiguangSpecialPermissionBinding).tvFlowWindow)
            NotificationHelper.hideView((binding as DialogJiguangSpecialPermissionBinding).ivFlowWindowState)
        }

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    override fun initView() {
        (binding as DialogJiguangSpecialPermissionBinding).tvTitle.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogJiguangSpecialPermissionBinding).btnDone.setOnClickListener { v: View? ->
            setResult(RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        (binding as DialogJiguangSpecialPermissionBinding).tvSystemSetting.setOnClickListener { v: View? ->
            jumpToSystemSettingPage()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        (binding as DialogJiguangSpecialPermissionBinding).tvFlowWindow.setOnClickListener { v: View? ->
            jumpToFlowWindowPage()

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // This runs after the listeners are set so the rows show the current grants from the first
        // frame.
        changeUiState()
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // A null fragment launches nothing. Otherwise the result goes to that fragment's
            // onActivityResult together with requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), JiGuangPermissionListActivity::class.java),
                    requestCode
                )
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }

    // Inflates the typed binding handed out by getBinding
    protected fun inflateBinding(inflater: LayoutInflater): DialogJiguangSpecialPermissionBinding {
        var binding = DialogJiguangSpecialPermissionBinding.inflate(inflater)
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return binding
    }
}
