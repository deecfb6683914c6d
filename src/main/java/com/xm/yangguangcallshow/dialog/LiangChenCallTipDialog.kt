/*
 * A tip dialog that builds its content from LiangchenDialogCallTipBinding, hooks the close button
 * to a dismiss listener and insets the window horizontally. The rest of its behaviour comes from
 * BaseFakeVirtualCallTipDialog.
 */
package com.xm.yangguangcallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.fakepage.dialog.BaseFakeVirtualCallTipDialog
import com.xm.yangguangcallshow.R
import com.xm.yangguangcallshow.databinding.LiangchenDialogCallTipBinding

class LiangChenCallTipDialog : BaseFakeVirtualCallTipDialog<ViewBinding>() {

    /**
     * The cast holds because getBinding inflates this exact binding type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (binding as LiangchenDialogCallTipBinding).btnClose.setOnClickListener(CallTipDismissClickListener(this))
    }

    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): ViewBinding {
        return LiangchenDialogCallTipBinding.inflate(inflate)
    }

    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

}
