/*
 * Provides a base for permission-list dialogs that share one flow. Subclasses adjust window
 * gravity, size and decor padding through the open getters, and they supply changeUiState.
 * onCreate applies these window settings before super.onCreate. The protected jump methods hand a
 * guide resource to XPlayer.play and call requestPermissionOfRom with 1 or 31. onActivityResult
 * routes those codes back to changeUiState and checkPermission.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.viewbinding.ViewBinding

import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.ToastUtil
import com.obraren.tool.base.activity.AbstractActivity

import com.obraren.tool.bucket.AppContextHolder

abstract class BaseFakePermissionListActivity<VB : ViewBinding> : AbstractActivity<VB>() {
    protected open fun getGravity(): Int = Gravity.CENTER
    protected open fun getWidthParams(): Int = WindowManager.LayoutParams.MATCH_PARENT
    protected open fun getHeightParams(): Int = WindowManager.LayoutParams.WRAP_CONTENT
    /**
     * A new Rect is built on each call, and configWindow reads it once per onCreate.
     */
    protected open fun getPadding(): Rect = Rect(0, 0, 0, 0)
    /**
     * This is called after a successful result for code 31, before checkPermission may finish the
     * activity, so subclasses can refresh button states first.
     */
    abstract fun changeUiState()

    /**
     * FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it.
     */
    private fun configWindow() {
        val window = window
        getPadding().let {
            window.decorView.setPadding(it.left, it.top, it.right, it.bottom)
        }
        val params = window.attributes
        params.width = getWidthParams()
        params.height = getHeightParams()
        params.gravity = getGravity()
        window.setAttributes(params)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
    }

    /**
     * This is protected so subclasses can run the finishing check from their own handlers. When
     * the conditions are not met, the activity stays open without feedback.
     */
    protected fun checkPermission() {
        if (PermissionChecker2.hasSystemSettingPermission(this)) {
            if (VideoRingtoneHelper.isSupported(this) || AccessibilityUtil.hasFlowWindowPermission(this)) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * A result for 1 triggers only checkPermission, not changeUiState.
     */
    protected fun jumpToFlowWindowPage() {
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
    }

    protected fun jumpToSystemSettingPage() {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        XPlayer.play(AppContextHolder.application,
            R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestPermissionOfRom(this,
            31,
            31)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
    }

    /**
     * The result is set before super.onBackPressed finishes the activity, so a back press also
     * reports RESULT_OK.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    /**
     * Because configWindow runs before super.onCreate, the overridden getters are called before
     * any setup in the parent onCreate, so overrides must not depend on that setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        configWindow()
        super.onCreate(savedInstanceState)
    }
}
