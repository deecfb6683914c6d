/*
 * Shows a centered dialog-style screen with two permission rows, accessibility and floating
 * window, each with its own button. initView fills the tip text, wires the close icon and both
 * buttons to the base-class jumps, then calls changeUiState. changeUiState enables a button only
 * while its permission is still missing. Each use casts binding to
 * DialogFengyeSpecialPermissionBinding, so getBinding must keep returning that type. initData can
 * hide the floating-window row, and getPadding and getGravity supply layout values to the base
 * class.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.SpecialPermissionUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFengyeSpecialPermissionBinding
import com.quavafen.callshow.StringDecryptor

/**
 * 权限列表界面
 */
class FengYePermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Launches the screen for a result, so the calling fragment receives requestCode back. A
         * null fragment launches nothing.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.startActivityForResult(
                Intent(
                    fragment.requireContext(),
                    FengYePermissionListActivity::class.java
                ), requestCode
            )
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * 开启按钮状态
     */
    private fun offState(tv: TextView) {
        // Used while a permission is missing: the button is clickable, uses the themed background
        // and has white text.
        tv.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_fengye_btn)
            text = StringDecryptor.decrypt("")
            setTextColor(Color.WHITE)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 不能点击状态
     */
    private fun onState(tv: TextView) {
        // Used once a permission is granted: the button is disabled and its background is cleared,
        // so it no longer reads as an action.
        tv.apply {
            isEnabled = false
            text = StringDecryptor.decrypt("")
            background = null
            setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Queries both permissions fresh on each call, so calling it again after returning from
     * settings brings both buttons up to date.
     */
    override fun changeUiState() {
        if (AccessibilityPermissionChecker.isGranted(this)) {
            onState((binding as DialogFengyeSpecialPermissionBinding).tvOpenSystemPermission)
        } else {
            offState((binding as DialogFengyeSpecialPermissionBinding).tvOpenSystemPermission)
        }
        if (SpecialPermissionUtils.isFlowWindowGranted(this)) {
            onState((binding as DialogFengyeSpecialPermissionBinding).tvOpenFlowPermission)
        } else {
            offState((binding as DialogFengyeSpecialPermissionBinding).tvOpenFlowPermission)
        }
        for (i in 0..9) {
        }
    }

    /**
     * The return type is ViewBinding, but the object is always the
     * DialogFengyeSpecialPermissionBinding that the casts elsewhere expect.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = inflateBinding(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun getPadding(): Rect {
        // Left and right insets both use base_dp_37; top and bottom are 0.
        val rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_37),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_37),
            0
        )
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return rect
    }

    override fun initData() {
        // When supported, only the floating-window row is hidden, and changeUiState still updates
        // its button.
        if (VideoRingtoneHelper.isSupported(this)) {
            NotificationHelper.hideView((binding as DialogFengyeSpecialPermissionBinding).llFlowPermission)
        }

    }

    override fun initView() {
        (binding as DialogFengyeSpecialPermissionBinding).apply {
            // The app name is placed between two fixed strings.
            tvTip.text = StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("")
            ivClose.setOnClickListener {
                // Returns RESULT_OK whether or not any permission was granted.
                setResult(RESULT_OK)
                finish()
            }
            tvOpenSystemPermission.setOnClickListener {
                jumpToSystemSettingPage()
            }
            tvOpenFlowPermission.setOnClickListener {
                jumpToFlowWindowPage()
            }
        }
        // Runs after the listeners are set so both buttons match the current permission state when
        // the screen first shows.
        changeUiState()
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogFengyeSpecialPermissionBinding {
        // Inflated without a parent.
        val binding = DialogFengyeSpecialPermissionBinding.inflate(inflater)
        for (i in 0..9) {
        }
        return binding
    }

    override fun getGravity(): Int {
        for (i in 0..9) {
        }
        return Gravity.CENTER
    }
}
