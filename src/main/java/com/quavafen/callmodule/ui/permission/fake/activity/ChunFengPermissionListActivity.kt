/*
 * Shows a centred permission dialog with accessibility and floating-window rows. Each row has a
 * text button that opens the matching settings page and an image view that stands in for the
 * button once the permission is granted. A fragment starts it for a result with newInstance.
 * getBinding supplies DialogChunfengSpecialPermissionBinding, which every other method reaches by
 * casting the base binding property. initView fills the tip text, wires the buttons and calls
 * changeUiState. getPadding adds horizontal inset for the base class to apply.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.imusic.ringshow.accessibilitysuper.util.SpecialPermissionUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogChunfengSpecialPermissionBinding
import com.quavafen.callshow.StringDecryptor

class ChunFengPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {
    companion object {

        /**
         * A null fragment means the safe call does nothing; otherwise the result returns to that
         * fragment under requestCode.
         */
        fun newInstance(from: Fragment?, requestCode: Int) {
            from?.startActivityForResult(
                Intent(from.requireContext(), ChunFengPermissionListActivity::class.java),
                requestCode
            )
            for (i in 0 until 10) {
            }
        }
    }

    /**
     * Centres the dialog content, unlike the bottom-anchored ChenGuang variant.
     */
    override fun getGravity(): Int {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return Gravity.CENTER
    }

    /**
     * inflateBinding builds the concrete binding type, while the base class receives it only as
     * ViewBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val inflated = inflateBinding(inflater)
        for (i in 0 until 10) {
        }
        return inflated
    }

    /**
     * Only hides the floating-window row when video ringtones are supported; this variant has no
     * background swap.
     */
    override fun initData() {
        val video = VideoRingtoneHelper.isSupported(this)
        if (video) {
            NotificationHelper.hideView((binding as DialogChunfengSpecialPermissionBinding).llFlowPermission)
        }
    }

    /**
     * The tip is built as a decrypted prefix, then the app's display name, then a decrypted
     * suffix, joined in that order.
     */
    override fun initView() {
        (binding as DialogChunfengSpecialPermissionBinding).tvTip.text =
            StringDecryptor.decrypt("") + AppUtils.getAppName() + StringDecryptor.decrypt("")
        (binding as DialogChunfengSpecialPermissionBinding).ivClose.setOnClickListener { view ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        changeUiState()
        (binding as DialogChunfengSpecialPermissionBinding).tvOpenSystemPermission.setOnClickListener {
            jumpToSystemSettingPage()
        }
        (binding as DialogChunfengSpecialPermissionBinding).tvOpenFlowPermission.setOnClickListener {
            jumpToFlowWindowPage()
        }
    }

    protected fun inflateBinding(inflater: LayoutInflater): DialogChunfengSpecialPermissionBinding {
        val inflated = DialogChunfengSpecialPermissionBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return inflated
    }

    /**
     * 变更UI状态
     */
    override fun changeUiState() {
        // For each permission exactly one view of the pair ends up visible: the text button while
        // it is missing, the image once it is granted. A granted permission therefore leaves no
        // clickable button on its row.
        if (AccessibilityPermissionChecker.isAccessibilityEnabled(this)) {
            NotificationHelper.hideView((binding as DialogChunfengSpecialPermissionBinding).tvOpenSystemPermission)
            NotificationHelper.showView((binding as DialogChunfengSpecialPermissionBinding).ivOpenSystemPermission)
        } else {
            NotificationHelper.showView((binding as DialogChunfengSpecialPermissionBinding).tvOpenSystemPermission)
            NotificationHelper.hideView((binding as DialogChunfengSpecialPermissionBinding).ivOpenSystemPermission)
        }
        if (SpecialPermissionUtils.isFlowWindowPermissionGranted(this)) {
            NotificationHelper.hideView((binding as DialogChunfengSpecialPermissionBinding).tvOpenFlowPermission)
            NotificationHelper.showView((binding as DialogChunfengSpecialPermissionBinding).ivOpenFlowPermission)
        } else {
            NotificationHelper.showView((binding as DialogChunfengSpecialPermissionBinding).tvOpenFlowPermission)
            NotificationHelper.hideView((binding as DialogChunfengSpecialPermissionBinding).ivOpenFlowPermission)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Left and right padding use the base_dp_37 dimension, and top and bottom stay 0.
     * getDimensionPixelOffset truncates, so a dimension of 101.75 px gives 101.
     */
    override fun getPadding(): Rect {
        val rect = Rect()
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_37)
        rect.set(padding, 0, padding, 0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return rect
    }
}
