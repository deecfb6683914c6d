/*
 * Lets the user pick how long the fake incoming call waits before it appears, from six fixed
 * choices shown in a three-column grid. initView builds the adapter, whose click callback marks
 * the tapped row and writes that option's time and title into the shared CallSettings. initData
 * then fills the adapter, flagging whichever option equals the stored timeoutMillis. Because
 * mAdapter is lateinit and is only assigned in initView, initData must run after initView.
 */
package com.xm.yangguangcallshow.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import callshow.common.base.BaseFragmentDialog
import com.quavafen.callmodule.fakepage.bean.CallDelayData
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.CallSettings
import com.xm.yangguangcallshow.R
import com.xm.yangguangcallshow.adapter.LiangChenDelayAdapter
import com.xm.yangguangcallshow.databinding.LiangchenDialogCallDelayBinding

/**
 * 来电延时弹窗
 */
class LiangChenCallDelayDialog : BaseFragmentDialog<ViewBinding>() {

    private lateinit var mAdapter: LiangChenDelayAdapter

    override fun initData() {
        // Times are in milliseconds, so 5m is 5 * 60 * 1000 = 300000. If the stored value matches
        // none of the six, no option starts out selected.
        mAdapter.data = arrayListOf(
            CallDelayData("立刻", 0, isSelectedDelay(0)),
            CallDelayData("10s后", 10 * 1000L, isSelectedDelay(10 * 1000L)),
            CallDelayData("30s后", 30 * 1000L, isSelectedDelay(30 * 1000L)),
            CallDelayData("60s后", 60 * 1000L, isSelectedDelay(60 * 1000L)),
            CallDelayData("5m后", 5 * 60 * 1000L, isSelectedDelay(5 * 60 * 1000L)),
            CallDelayData("10m后", 10 * 60 * 1000L, isSelectedDelay(10 * 60 * 1000L)),
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as LiangchenDialogCallDelayBinding).btnClose.setOnClickListener(CallDelayRefreshClickListener(this))
        val mRvDelays = (binding as LiangchenDialogCallDelayBinding).rvDelays
        mAdapter = LiangChenDelayAdapter { index, delayOption ->
            mAdapter.selectPosition(index)
            // Both fields are written together so that the chosen delay and its label stay in step
            // for later readers of CallSettings.
            CallSettings.apply {
                timeoutMillis = delayOption.time
                title = delayOption.title
            }
        }
        mRvDelays.layoutManager = GridLayoutManager(requireContext(), 3)
        mRvDelays.adapter = mAdapter
    }

    private fun isSelectedDelay(timeoutMillis: Long): Boolean {
        return CallSettings.timeoutMillis == timeoutMillis
    }

    override fun isCanceledOnTouchOutsize(): Boolean = true

    override fun getBinding(inflate: LayoutInflater, group: ViewGroup?): ViewBinding {
        return LiangchenDialogCallDelayBinding.inflate(inflate)
    }

    override fun getPadding(): Rect {
        val padding = resources.getDimensionPixelOffset(R.dimen.base_dp_34)
        return Rect(padding, 0, padding, 0)
    }

}
