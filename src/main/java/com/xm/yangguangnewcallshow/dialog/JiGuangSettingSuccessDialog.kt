/*
 * Fragment dialog that inflates the setting-success layout, insets it horizontally and closes
 * itself from either of its two buttons. The base class calls getBinding, getPadding and initView.
 * initView casts the generic binding back to the concrete type to reach the buttons.
 */
package com.xm.yangguangnewcallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.xm.yangguangnewcallshow.R
import com.xm.yangguangnewcallshow.databinding.JiguangDialogSettingSuccessBinding

class JiGuangSettingSuccessDialog : BaseFragmentDialog<ViewBinding>() {

    companion object {

    }

    override fun getBinding(
        inflate: LayoutInflater,
        group: ViewGroup?
    ): ViewBinding =
        JiguangDialogSettingSuccessBinding.inflate(inflate)

    override fun initData() {

    }

    /**
     * Equal left and right insets of base_dp_50, with none at the top or bottom.
     */
    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_50)
        return Rect(padding, 0, padding, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as JiguangDialogSettingSuccessBinding).btnConfirm.setOnClickListener(DismissClickListener(this))
        (binding as JiguangDialogSettingSuccessBinding).btnClose.setOnClickListener(DismissClickListenerSecond(this))
    }
}
