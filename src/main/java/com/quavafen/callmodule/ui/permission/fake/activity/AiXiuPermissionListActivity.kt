/*
 * Shows a dialog-style activity with two permission rows: one for the permission that
 * PermissionChecker2 checks, and one for the accessibility service. Each row has a text and an
 * icon. initView sets the title and the click handlers, then calls changeUiState, which styles
 * each row from the live permission state. Tapping a row's text opens the matching settings page
 * through the base class's jump methods. The close button returns RESULT_OK. Every cast of binding
 * assumes it is the DialogAixiuSpecialPermissionBinding that getBinding creates.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXiuPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Opens this activity for a result with the caller's requestCode, so the fragment's
         * onActivityResult sees RESULT_OK when the user closes it. A null fragment starts nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            if (fragment != null) {
                fragment.startActivityForResult(Intent(fragment.requireContext(), AiXiuPermissionListActivity::class.java), requestCode)
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Marks a row as not granted. The text gets the disabled style and the icon the enabled style,
     * the reverse of onState, so within a row the text and icon always carry opposite styles.
     */
    private fun offState(tv: TextView, iv: ImageView) {
        NotificationHelper.applyDisabledStyle(tv)
        NotificationHelper.applyEnabledStyle(iv)
        if (android.os.Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Marks a row as granted by giving the text the enabled style and the icon the disabled style.
     */
    private fun onState(tv: TextView, iv: ImageView) {
        NotificationHelper.applyEnabledStyle(tv)
        NotificationHelper.applyDisabledStyle(iv)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Each row is decided on its own: the settings row follows PermissionChecker2 and the
     * floating-window row follows the accessibility service. The method reads the current state
     * every time, so calling it again brings both rows back in line with the system.
     */
    override fun changeUiState() {
        if (PermissionChecker2.isPermissionGranted(this)) {
            onState(
                (binding as DialogAixiuSpecialPermissionBinding).systemSettingText,
                (binding as DialogAixiuSpecialPermissionBinding).systemSettingIcon
            )
        } else {
            offState(
                (binding as DialogAixiuSpecialPermissionBinding).systemSettingText,
                (binding as DialogAixiuSpecialPermissionBinding).systemSettingIcon
            )
        }

        if (AccessibilityUtil.isServiceEnabled(this)) {
            onState(
                (binding as DialogAixiuSpecialPermissionBinding).flowWindowText,
                (binding as DialogAixiuSpecialPermissionBinding).flowWindowIcon
            )
        } else {
            offState(
                (binding as DialogAixiuSpecialPermissionBinding).flowWindowText,
                (binding as DialogAixiuSpecialPermissionBinding).flowWindowIcon
            )
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Delegates to createBinding so the binding's concrete type matches the casts used throughout
     * this class.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = createBinding(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return binding
    }

    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        // Centres the dialog on screen.
        return Gravity.CENTER
    }

    /**
     * Applies the base_dp_32 offset to the left and right sides only. Top and bottom stay 0, so
     * the dialog is inset horizontally and keeps its natural height.
     */
    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_32)
        val rect = Rect(padding, 0, padding, 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }

    /**
     * The content layout gets the enabled style only when video ringtones are supported. Otherwise
     * it keeps its inflated look.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this)) {
            NotificationHelper.applyEnabledStyle((binding as DialogAixiuSpecialPermissionBinding).contentLayout)
        }
    }

    /**
     * The title is the app name placed between two decoded strings, and it is set before any
     * listener is attached.
     */
    override fun initView() {
        (binding as DialogAixiuSpecialPermissionBinding).titleText.text =
            StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        (binding as DialogAixiuSpecialPermissionBinding).closeButton.setOnClickListener {
            // setResult must come before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixiuSpecialPermissionBinding).systemSettingText.setOnClickListener {
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixiuSpecialPermissionBinding).flowWindowText.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs last so the rows reflect the real permission state as soon as the view is first
        // shown.
        changeUiState()
    }


    /**
     * Inflates without a parent view, so layout parameters come from the base class's gravity and
     * padding rather than from a container.
     */
    protected fun createBinding(inflater: LayoutInflater): DialogAixiuSpecialPermissionBinding {
        val inflate = DialogAixiuSpecialPermissionBinding.inflate(inflater)
        for (i in 0..9) {
        }
        return inflate
    }
}
