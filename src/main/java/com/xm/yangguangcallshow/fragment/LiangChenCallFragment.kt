/*
 * Shows a fake incoming-call screen built from a view binding. Its buttons open dialogs, start the
 * settings screen, or ask for permission and then schedule or show the fake call. The name and
 * title texts are read from the shared CallSettings values. They are refreshed when the view is
 * built and again on each "event_liangchen_refresh" event. The base class calls the timeout and
 * connected hooks, which show a tip dialog or open the in-call page.
 */
package com.xm.yangguangcallshow.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment
import com.xm.yangguangcallshow.R
import com.xm.yangguangcallshow.databinding.LiangchenFragmentCallBinding
import com.xm.yangguangcallshow.dialog.LiangChenCallTipDialog
import com.obraren.tool.core.bus.EventBusHelper

@Route(path = "/liangchen/LiangChenCallFragment")
class LiangChenCallFragment : BaseFakeVirtualCallFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }
    /**
     * Every later cast of binding to LiangchenFragmentCallBinding relies on this method returning
     * that type.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return LiangchenFragmentCallBinding.inflate(inflater)
    }

    override fun initData() {
        // The subscription is tied to viewLifecycleOwner, so it lasts only as long as the
        // fragment's view.
        EventBusHelper.observeEvent<String>(
            "event_liangchen_refresh",
            viewLifecycleOwner
        ) { refreshTexts() }
    }

    override fun initView() {
        // Filled in straight away, so the texts show the current settings before any refresh event
        // arrives.
        refreshTexts()
        (binding as LiangchenFragmentCallBinding).btnUser.setOnClickListener(UserDialogClickListener(this))
        (binding as LiangchenFragmentCallBinding).btnDelay.setOnClickListener(DelayDialogClickListener(this))
        (binding as LiangchenFragmentCallBinding).btnRing.setOnClickListener(RingDialogClickListener(this))
        (binding as LiangchenFragmentCallBinding).btnSchedule.setOnClickListener { onUserClick(it) }
        (binding as LiangchenFragmentCallBinding).btnShow.setOnClickListener { onHangUpClick(it) }
        (binding as LiangchenFragmentCallBinding).btnFlashSetting.setOnClickListener(SettingClickListener(this))
    }

    /**
     * Shared by initView and the refresh event, so both read the same CallSettings fields.
     */
    private fun refreshTexts() {
        (binding as LiangchenFragmentCallBinding).tvName.setText(BaseFakeVirtualCallFragment.CallSettings.name)
        (binding as LiangchenFragmentCallBinding).tvTitle.setText(BaseFakeVirtualCallFragment.CallSettings.title)
    }

    private fun onUserClick(view: View) {
        requestPermissionAndSchedule()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onHangUpClick(view: View) {
        requestPermissionAndShow()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * On timeout, a tip dialog is shown in the child fragment manager.
     */
    override fun onTimeout() {
        LiangChenCallTipDialog().show(childFragmentManager, "LiangChenCallTipDialog")
    }

    /**
     * The preview flag, the in-call background drawable and the back-icon drawable are passed as
     * extras to the in-call page route.
     */
    override fun setConnected(preview: Boolean) {
        NotificationHelper.navigate("/fakepage/BaseFakeVirtualInCallActivity",
            "isPreView" to preview,
            "bgRes" to R.drawable.liangchen_bg_in_call,
            "backRes" to R.drawable.liangchen_icon_in_call_back
            )
    }
}
