/*
 * Shows a centred screen listing two settings, one checked with PermissionChecker2 and one with
 * the accessibility service state, plus a video-ringtone row when the device supports it. Each row
 * keeps a single TextView. Once its setting is granted, onState disables and restyles it, and
 * offState turns it back into a tappable button. getBinding hands out a
 * DialogLiuxingSpecialPermissionBinding that every other method casts back to. initView wires the
 * three taps and then calls changeUiState once so the rows start out matching the current grants.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogLiuxingSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import callshow.common.function.permission.notification.NotificationHelper

class LiuXingPermissionListActivity : BaseFakePermissionListActivity<ViewBinding>() {

    /**
     * Marks a granted row: it is disabled so taps do nothing, its background is removed and its
     * text colour is parsed from a decoded string. parseColor throws IllegalArgumentException if
     * that string is not a colour it recognises.
     */
    private fun onState(v: TextView) {
        v.isEnabled = false
        v.background = null
        v.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
    }

    /**
     * This undoes each change onState makes, namely enabled, background and text colour, so
     * calling either one in any order leaves the view wholly in one state. The value -0x1 is
     * 0xFFFFFFFF, which is opaque white.
     */
    private fun offState(v: TextView) {
        v.isEnabled = true
        v.setBackgroundResource(R.drawable.shape_corn8_ec0c88)
        v.setTextColor(-0x1)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
    }

    override fun getGravity(): Int {
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return Gravity.CENTER
    }

    override fun getPadding(): Rect {
        var dimension = R.dimen.base_dp_44

        // Only horizontal insets are applied, both from base_dp_44, and top and bottom stay zero.
        // getDimensionPixelOffset truncates fractional pixels.
        var rect = Rect(
            resources.getDimensionPixelOffset(dimension), 0,
            resources.getDimensionPixelOffset(dimension), 0
        )
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
        return rect
    }

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        // The method is typed as ViewBinding, but the casts below only hold because this returns a
        // DialogLiuxingSpecialPermissionBinding.
        var binding = inflateBinding(inflater)
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch")
        }
        return binding
    }

    override fun initData() {
        // The ringtone row appears only on supported devices and otherwise keeps the layout's
        // visibility.
        if (VideoRingtoneHelper.isSupported(this)) {
            NotificationHelper.showView(
                (binding as DialogLiuxingSpecialPermissionBinding).llVideoRingtone
            )
        }
    }

    override fun changeUiState() {
        // Both checks are made afresh on each call, so calling again after the user comes back
        // from settings moves the rows from off to on.
        if (PermissionChecker2.hasPermission(this)) {
            onState((binding as DialogLiuxingSpecialPermissionBinding).tvSystemSetting)
        } else {
            offState((binding as DialogLiuxingSpecialPermissionBinding).tvSystemSetting)
        }
        // The flow-window row follows whether the accessibility service is enabled.
        if (AccessibilityUtil.isAccessibilityEnabled(this)) {
            onState((binding as DialogLiuxingSpecialPermissionBinding).tvFlowWindow)
        } else {
            offState((binding as DialogLiuxingSpecialPermissionBinding).tvFlowWindow)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun initView() {
        (binding as DialogLiuxingSpecialPermissionBinding).btnDone.setOnClickListener { v: View? ->
            setResult(RESULT_OK)
            // setResult comes before finish so the launching fragment receives RESULT_OK. The
            // tracking call after it still runs.
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        (binding as DialogLiuxingSpecialPermissionBinding).tvSystemSetting.setOnClickListener { v: View? ->
            jumpToSystemSettingPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        (binding as DialogLiuxingSpecialPermissionBinding).tvFlowWindow.setOnClickListener { v: View? ->
            jumpToFlowWindowPage()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        // This comes after the listeners are wired so the first frame already reflects both
        // settings.
        changeUiState()
    }

    companion object {
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            // With a null fragment nothing starts. Otherwise the result returns to that fragment's
            // onActivityResult with the given requestCode.
            if (fragment != null) {
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), LiuXingPermissionListActivity::class.java),
                    requestCode
                )
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
        }
    }

    // Inflates the typed binding handed out by getBinding
    protected fun inflateBinding(inflater: LayoutInflater): DialogLiuxingSpecialPermissionBinding {
        var binding = DialogLiuxingSpecialPermissionBinding.inflate(inflater)
        for (i in 0..9) {
        }
        return binding
    }
}
