/*
 * Dialog whose view comes from its binding; its only added behaviour is wrap-content sizing after
 * creation.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding

/**
 * 用户拒绝权限后的提示弹窗：重试、确认的点击由调用方设置
 */
class PermissionDisagreeTipsDialog(context: Context) :
    BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {
    override fun initBinding() {
        binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate, so the base class's setup runs first and this sizing is
        // applied on top of it.
        setWrapContent()
    }

    override fun initView() {
    }
}
