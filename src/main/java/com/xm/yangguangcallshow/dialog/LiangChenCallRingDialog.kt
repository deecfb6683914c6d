/*
 * Shows two switches that reflect and edit the fake call's ring and vibration settings held in
 * CallSettings. initData copies the stored values into the switches, and initView attaches the
 * close handler and the switch listeners. Tapping outside also dismisses the dialog.
 */
package com.xm.yangguangcallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.CallSettings
import com.xm.yangguangcallshow.R
import com.xm.yangguangcallshow.databinding.LiangchenDialogCallRingBinding

/**
 * 来电响铃弹窗
 */
class LiangChenCallRingDialog : BaseFragmentDialog<ViewBinding>() {

    override fun initData() {
        (binding as LiangchenDialogCallRingBinding).switchRing.isChecked = !CallSettings.isRingMuted
        (binding as LiangchenDialogCallRingBinding).switchVibrate.isChecked = CallSettings.vibrationEnabled
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as LiangchenDialogCallRingBinding).btnClose.setOnClickListener(CallRingDismissClickListener(this))
        (binding as LiangchenDialogCallRingBinding).switchRing.setOnCheckedChangeListener(CallFromCheckListener.INSTANCE)
        (binding as LiangchenDialogCallRingBinding).switchVibrate.setOnCheckedChangeListener(CallVibrationCheckListener.INSTANCE)
    }

    override fun isCanceledOnTouchOutsize(): Boolean = true

    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): ViewBinding {
        return LiangchenDialogCallRingBinding.inflate(inflate)
    }

    /**
     * Insets the dialog horizontally by the same dimension on both sides and leaves top and bottom
     * at zero.
     */
    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

}
