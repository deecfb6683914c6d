/*
 * Shows a permission dialog screen with two rows, accessibility and floating window, and each
 * row's button opens the matching settings page through methods from the base class. A fragment
 * starts it for a result with newInstance. getBinding supplies the concrete
 * DialogChenguangSpecialPermissionBinding, and every other method reaches it by casting the base
 * binding property, so those casts depend on getBinding having run first. initData picks the
 * background image and may hide the floating-window row. initView wires the close and settings
 * buttons and then calls changeUiState, which disables the button of each permission already
 * granted and enables the others.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.SpecialPermissionUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogChenguangSpecialPermissionBinding
import com.quavafen.callshow.StringDecryptor

class ChenGuangPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {
    companion object {
        /**
         * When from is null, the safe call skips the launch entirely and nothing happens;
         * requestCode comes back to that fragment's onActivityResult.
         */
        fun newInstance(from: Fragment?, requestCode: Int) {
            from?.startActivityForResult(
                Intent(from.requireContext(), ChenGuangPermissionListActivity::class.java),
                requestCode
            )
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Tells the base class to anchor the dialog content at the bottom; the ChunFeng variant
     * returns CENTER instead.
     */
    override fun getGravity(): Int {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return Gravity.BOTTOM
    }

    /**
     * Inflation goes through inflateBinding so the concrete binding type is built here while the
     * base class only sees ViewBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val inflated = inflateBinding(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return inflated
    }

    /**
     * When video ringtones are supported, the floating-window row is hidden and background one is
     * used; otherwise the row stays and background two is shown.
     */
    override fun initData() {
        val video = VideoRingtoneHelper.isSupported(this)
        if (video) {
            NotificationHelper.hideView((binding as DialogChenguangSpecialPermissionBinding).llFlowPermission)
            (binding as DialogChenguangSpecialPermissionBinding).ivBg.setImageResource(R.mipmap.bg_chenguang_permission_one)
        } else {
            (binding as DialogChenguangSpecialPermissionBinding).ivBg.setImageResource(R.mipmap.bg_chenguang_permission_two)
        }
    }

    /**
     * Closing always reports RESULT_OK, whatever permissions are granted, so the caller must
     * re-check permissions itself rather than trust the result code.
     */
    override fun initView() {
        (binding as DialogChenguangSpecialPermissionBinding).ivClose.setOnClickListener { view ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Sets the starting button states before the click listeners are attached; the listeners
        // only matter for buttons left enabled here.
        changeUiState()
        (binding as DialogChenguangSpecialPermissionBinding).tvOpenSystemPermission.setOnClickListener {
            jumpToSystemSettingPage()
        }
        (binding as DialogChenguangSpecialPermissionBinding).tvOpenFlowPermission.setOnClickListener {
            jumpToFlowWindowPage()
        }
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogChenguangSpecialPermissionBinding {
        val inflated = DialogChenguangSpecialPermissionBinding.inflate(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return inflated
    }

    /**
     * 变更UI状态
     */
    override fun changeUiState() {
        // The two permissions are checked independently; for example, accessibility on and
        // floating window off leaves the system button disabled and the flow button clickable.
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)) {
            onState((binding as DialogChenguangSpecialPermissionBinding).tvOpenSystemPermission)
        } else {
            offState((binding as DialogChenguangSpecialPermissionBinding).tvOpenSystemPermission)
        }
        if (SpecialPermissionUtils.isFlowWindowPermissionGranted(this)) {
            onState((binding as DialogChenguangSpecialPermissionBinding).tvOpenFlowPermission)
        } else {
            offState((binding as DialogChenguangSpecialPermissionBinding).tvOpenFlowPermission)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Disabling the button makes a granted permission's settings jump unreachable from this
     * screen, and dropping the background removes the button drawable.
     */
    private fun onState(tvOpenSystemPermission: TextView) {
        tvOpenSystemPermission.setEnabled(false)
        tvOpenSystemPermission.background = null
        tvOpenSystemPermission.setTextColor(Color.parseColor(StringDecryptor.decrypt("")))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Reverses onState: it turns clicks back on, restores the button drawable and sets white text.
     * changeUiState calls exactly one of the two for each button, so a revoked permission makes
     * its button clickable again.
     */
    private fun offState(tvOpenSystemPermission: TextView) {
        tvOpenSystemPermission.setEnabled(true)
        tvOpenSystemPermission.setBackgroundResource(R.drawable.bg_chenguang_permission_btn)
        tvOpenSystemPermission.setTextColor(Color.WHITE)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
