/*
 * Base for tip dialogs that close on an outside tap and dismiss themselves when an event arrives
 * on an event-bus channel.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBusHelper

abstract class BaseFakeVirtualCallTipDialog<VB: ViewBinding> : BaseFragmentDialog<VB>() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun isCanceledOnTouchOutsize(): Boolean {
        return true
    }

    /**
     * The observation is bound to viewLifecycleOwner, so it ends with the dialog's view.
     */
    override fun initData() {
        // 收到事件后关闭弹窗
        EventBusHelper.observe(StringDecoder.decode(""), viewLifecycleOwner, DismissObserver(this))
    }
}
