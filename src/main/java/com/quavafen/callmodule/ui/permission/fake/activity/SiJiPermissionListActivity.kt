/*
 * Presents the same two-permission list as a centered dialog-styled screen: a system-setting row
 * and a float-window row, each with a button that opens its settings page through the inherited
 * jump methods. changeUiState turns each button off once its permission is granted and keeps it
 * enabled and highlighted while it is missing. The done button returns RESULT_OK to the fragment
 * that called newInstance, and initData adds the notification view only on devices that support
 * video ringtones.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogSijiSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class SiJiPermissionListActivity : BaseFakePermissionListActivity<DialogSijiSpecialPermissionBinding>() {

    companion object {
        /**
         * A null fragment is ignored. The request code lets the calling fragment tell this
         * screen's result apart in onActivityResult.
         */
        fun newInstance(from: Fragment?, requestCode: Int) {
            if (from == null)
                return
            val intent = Intent(from.requireContext(), SiJiPermissionListActivity::class.java)
            from.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Missing-permission look: the button is clickable, uses the shape_corn25_008cff drawable and
     * has white text.
     */
    private fun offState(it: TextView) {
        it.isEnabled = true
        it.setBackgroundResource(R.drawable.shape_corn25_008cff)
        it.setTextColor(Color.WHITE)
    }

    /**
     * Granted look: the disabled button ignores taps and loses its background.
     */
    private fun onState(it: TextView) {
        it.isEnabled = false
        it.background = null
        it.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    override fun initView() {
        binding.btnDone.setOnClickListener {
            // The caller gets RESULT_OK even if neither permission was granted.
            setResult(Activity.RESULT_OK)
            finish()
        }

        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()

        }
        // Sets the initial button states from the permissions as they are when the screen opens.
        changeUiState()

    }

    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this))
            NotificationHelper.setupView(binding.llContent)
    }


    override fun getBinding(inflater: LayoutInflater): DialogSijiSpecialPermissionBinding {
        return DialogSijiSpecialPermissionBinding.inflate(inflater)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        // Uses base_dp_34 as left and right padding, with none on top or bottom.
        return Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            0
        )
    }

    /**
     * Both checks run on every call, so a permission granted or revoked in settings shows up the
     * next time this is invoked.
     */
    override fun changeUiState() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            binding.tvSystemSetting.let {
                onState(it)
            }
        } else {
            binding.tvSystemSetting.let {
                offState(it)
            }
        }

        if (AccessibilityUtil.hasFloatWindowPermission(this)) {
            binding.tvFloatWindow.let {
                onState(it)
            }
        } else {
            binding.tvFloatWindow.let {
                offState(it)
            }
        }
    }
}
