/*
 * Shows a bottom-anchored dialog listing two permissions: the one PermissionChecker2 checks and
 * the accessibility service, each as a single text button. initView attaches the click handlers
 * and then calls changeUiState. changeUiState turns each button into an active, clickable control
 * while the permission is missing, or an inert label once it is granted. Tapping a button opens
 * the matching settings page through the base class. The close button finishes the activity with
 * RESULT_OK. The casts assume binding came from getBinding.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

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

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXuanPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    companion object {
        /**
         * Starts this activity for a result with the given requestCode. When the fragment is null,
         * nothing is launched.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            if (fragment != null) {
                fragment.startActivityForResult(
                    Intent(
                        fragment.requireContext(),
                        AiXuanPermissionListActivity::class.java
                    ), requestCode
                )
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    }

    /**
     * Missing permission: the button is enabled, gets the drawable background and white text, so a
     * tap reaches the click handler and opens the settings page.
     */
    private fun offState(view: TextView) {
        view.apply {
            isEnabled = true
            setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
            this.setTextColor(Color.WHITE)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Granted permission: the button is disabled and loses its background, so taps no longer open
     * settings. Color.parseColor throws IllegalArgumentException if the decoded text is not a
     * valid colour string.
     */
    private fun onState(view: TextView) {
        view.apply {
            isEnabled = false
            background = null
            this.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Each button is set independently from its own check, so one can be granted while the other
     * is still active. Calling this again re-reads both states.
     */
    override fun changeUiState() {
        if (PermissionChecker2.isPermissionGranted(this)) {
            onState((binding as DialogAixuanSpecialPermissionBinding).systemSettingText)
        } else {
            offState((binding as DialogAixuanSpecialPermissionBinding).systemSettingText)
        }

        if (AccessibilityUtil.isServiceEnabled(this)) {
            onState((binding as DialogAixuanSpecialPermissionBinding).flowWindowText)
        } else {
            offState((binding as DialogAixuanSpecialPermissionBinding).flowWindowText)
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Returns the concrete binding from createBinding, which every cast in this class depends on.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = createBinding(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    override fun getGravity(): Int {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // Anchors the dialog to the bottom edge. This class does not override padding.
        return Gravity.BOTTOM
    }

    /**
     * The enabled style is applied to the content layout only on devices where video ringtones are
     * supported.
     */
    override fun initData() {
        if (VideoRingtoneHelper.isSupported(this)) {
            NotificationHelper.applyEnabledStyle((binding as DialogAixuanSpecialPermissionBinding).contentLayout)
        }
    }

    override fun initView() {
        (binding as DialogAixuanSpecialPermissionBinding).closeButton.setOnClickListener {
            // The result is set before finishing so the launching fragment receives RESULT_OK.
            setResult(RESULT_OK)
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixuanSpecialPermissionBinding).systemSettingText.setOnClickListener {
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        (binding as DialogAixuanSpecialPermissionBinding).flowWindowText.setOnClickListener {
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Called after the listeners are attached so the buttons start in the correct enabled or
        // disabled state.
        changeUiState()
    }


    /**
     * Inflates the concrete binding type without a parent container.
     */
    protected fun createBinding(inflater: LayoutInflater): DialogAixuanSpecialPermissionBinding {
        val inflate = (DialogAixuanSpecialPermissionBinding.inflate(inflater))
        for (i in 0..9) {
        }
        return inflate
    }
}
