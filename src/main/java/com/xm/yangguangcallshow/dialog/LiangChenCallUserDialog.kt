/*
 * Edits the three caller details shown on the fake call screen. The remark, number and location
 * fields map to CallSettings.name, status and statusValue. initView preloads the fields from
 * CallSettings and wires the close and save buttons. Saving validates the fields, writes them
 * back, posts a refresh event and dismisses.
 */
package com.xm.yangguangcallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.CallSettings
import com.xm.yangguangcallshow.R
import com.xm.yangguangcallshow.databinding.LiangchenDialogCallUserBinding
import com.obraren.tool.core.bus.EventBusHelper

/**
 * 自定义来电用户信息
 */
class LiangChenCallUserDialog : BaseFragmentDialog<ViewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {

        (binding as LiangchenDialogCallUserBinding).etRemark.setText(CallSettings.name)
        (binding as LiangchenDialogCallUserBinding).etNumber.setText(CallSettings.status)
        (binding as LiangchenDialogCallUserBinding).etLocation.setText(CallSettings.statusValue)

        (binding as LiangchenDialogCallUserBinding).btnClose.setOnClickListener(CallUserDismissClickListener(this))

        (binding as LiangchenDialogCallUserBinding).btnSave.setOnClickListener {
            onSaveClick(this, it)
        }
    }

    private fun onSaveClick(dialog: LiangChenCallUserDialog, view: View?) {
        val callInfo = (binding as LiangchenDialogCallUserBinding).etRemark.text.toString()
        val callName = (binding as LiangchenDialogCallUserBinding).etNumber.text.toString()
        val callPhone = (binding as LiangchenDialogCallUserBinding).etLocation.text.toString()

        // Fields are checked in the order remark, number, location, and only the first empty one
        // gets a toast. For example, with remark filled and number blank, the user sees the number
        // message and nothing is saved. Whitespace-only text counts as non-empty.
        when {
            TextUtils.isEmpty(callInfo) -> ToastUtils.showLong("来电备注不能为空")
            TextUtils.isEmpty(callName) -> ToastUtils.showLong("来电号码不能为空")
            TextUtils.isEmpty(callPhone) -> ToastUtils.showLong("来电归属地不能为空")
            else -> CallSettings.let {
                it.name = callInfo
                it.status = callName
                it.statusValue = callPhone
                // The refresh event goes out only after all three fields are stored, so listeners
                // read the new values.
                EventBusHelper.post("event_liangchen_refresh", "")
                ToastUtils.showLong("保存成功")
                dialog.dismiss()
            }
        }
        // Runs on every save tap, whether validation passed or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun isCanceledOnTouchOutsize(): Boolean = true

    override fun initData() {

    }

    /**
     * Inflates with no parent, so the group argument is not used.
     */
    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return LiangchenDialogCallUserBinding.inflate(inflater)
    }

    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

}
