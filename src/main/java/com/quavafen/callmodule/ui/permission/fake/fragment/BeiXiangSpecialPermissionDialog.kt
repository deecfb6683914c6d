/*
 * Shows a permission dialog with a deny button and two buttons that each lead to a settings page,
 * styling each of those two by whether its permission is currently granted. show() builds the
 * dialog, attaches the callback and adds it through a fragment transaction. initView wires the
 * clicks and then calls changeUiState. A granted permission leaves its button disabled and without
 * a background so it can't be tapped again; an ungranted one stays enabled with the filled
 * drawable and white text.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogBeixiangSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder

class BeiXiangSpecialPermissionDialog : BaseFakeSpecialPermissionDialog<DialogBeixiangSpecialPermissionBinding>() {

    /**
     * Look for a permission not yet granted: the button stays tappable, with the filled drawable
     * and white text.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.shape_corn2_010101)
        view.setTextColor(Color.WHITE)
    }

    /**
     * Look for a granted permission: the button is disabled so taps do nothing, its background is
     * removed and its text takes a color parsed from a decoded string.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Re-reads both states on every call, so calling it again refreshes the buttons; the settings
     * button follows PermissionChecker2 and the float-window button follows the accessibility
     * check.
     */
    override fun changeUiState() {
        if (PermissionChecker2.isPermissionGranted(requireContext())) {
            onState(binding.btnSettings)
        } else {
            offState(binding.btnSettings)
        }
        if (AccessibilityUtil.isAccessibilityEnabled(requireContext())) {
            onState(binding.btnFloatWindow)
        } else {
            offState(binding.btnFloatWindow)
        }
    }

    /**
     * Insets the dialog by base_dp_34 on the left and right only.
     */
    override fun getPadding(): Rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_34),
            0
        )

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        // The safe call skips a null callback, and the callback hears the denial before the dialog
        // closes.
        binding.btnDeny.setOnClickListener {
            callback?.onDenied()
            dismiss()
        }

        binding.btnSettings.setOnClickListener {
            jumpToSystemSettingPage()
        }

        binding.btnFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        // Styles the buttons once at creation, after the listeners are in place.
        changeUiState()
    }

    /**
     * Inflates without the container, so the layout is not attached to a parent here.
     */
    override fun getBinding(inflate: LayoutInflater, container: ViewGroup?): DialogBeixiangSpecialPermissionBinding {
        return DialogBeixiangSpecialPermissionBinding.inflate(inflate)
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback,
        ): BeiXiangSpecialPermissionDialog {
            val dialog = BeiXiangSpecialPermissionDialog()
            // Assigned before the commit, so the callback is already set when the dialog's views
            // and listeners are created.
            dialog.callback = callback

            fragmentManager.beginTransaction().apply {
                add(dialog, StringDecoder.decode(""))
                // The add is allowed even after the host has saved its state, and the commit runs
                // asynchronously, so the returned dialog may not be on screen yet.
                commitAllowingStateLoss()
            }
            return dialog
        }
    }
}
