/*
 * Video detail page that shows a cover and a player container and lets the user grant permission
 * or apply the theme. The base class drives one shared loading overlay through showLoading,
 * showSettingTip, showHint, refreshUi, reloadPlayer and dismissDialog. Three flags record which
 * message put the overlay up, so each clearing call only undoes its own message. onSuccess opens
 * the setting-success dialog.
 */
package com.xm.yangguangnewcallshow.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.NotificationHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoDetailFragment
import com.xm.yangguangnewcallshow.databinding.JiguangFragmentVideoDetailBinding
import com.xm.yangguangnewcallshow.dialog.JiGuangSettingSuccessDialog
import com.obraren.tool.core.bus.EventBusHelper

class JiGuangVideoDetailFragment : BaseFakeVideoDetailFragment() {

    companion object {

    }

    /**
     * Set by showSettingTip and cleared by refreshUi, which hides the overlay.
     */
    private var isLoadingShown = false
    /**
     * Set by showHint and cleared by dismissDialog, which resets the overlay.
     */
    private var isTipShown = false
    /**
     * Set by showLoading and cleared by reloadPlayer, which resets the overlay.
     */
    private var isPendingTip = false

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding =
        JiguangFragmentVideoDetailBinding.inflate(inflater)

    override fun initData() {

    }

    override fun initView() {
        // swallow clicks on the loading overlay
        (binding as JiguangFragmentVideoDetailBinding).loadingView.setOnClickListener { }
        (binding as JiguangFragmentVideoDetailBinding).btnPermission.setOnClickListener { view ->
            requestPermission()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        (binding as JiguangFragmentVideoDetailBinding).btnApply.setOnClickListener { view ->
            applyTheme()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun getCoverView(): ImageView? {
        return (binding as JiguangFragmentVideoDetailBinding).ivCover
    }

    override fun getPlayerContainer(): ViewGroup? {
        return (binding as JiguangFragmentVideoDetailBinding).videoContainer
    }

    override fun showLoading(tip: String) {
        // A loading message is skipped while a setting tip or a hint is showing, so it cannot
        // replace them.
        if (!isTipShown && !isLoadingShown) {
            isPendingTip = true
            (binding as JiguangFragmentVideoDetailBinding).loadingView.showMessage(tip)
        }
    }

    override fun showSettingTip(tip: String) {
        EventBusHelper.post(StringDecoder.decode(""), "")
        isLoadingShown = true
        (binding as JiguangFragmentVideoDetailBinding).loadingView.showMessage(tip)
    }

    override fun refreshUi() {
        EventBusHelper.post(StringDecoder.decode(""), "")
        if (isLoadingShown) {
            isLoadingShown = false
            NotificationHelper.hideView((binding as JiguangFragmentVideoDetailBinding).loadingView)
        }
    }

    override fun reloadPlayer() {
        // Resets the overlay only when showLoading put up its message; otherwise the overlay is
        // left unchanged.
        if (isPendingTip) {
            isPendingTip = false
            (binding as JiguangFragmentVideoDetailBinding).loadingView.reset()
        }
    }

    override fun showHint(tip: String) {
        EventBusHelper.post(StringDecoder.decode(""), "")
        isTipShown = true
        (binding as JiguangFragmentVideoDetailBinding).loadingView.showMessage("来电秀设置中...\n请稍后")
    }

    override fun onSuccess() {
        // Shown in the child fragment manager under a fixed tag.
        JiGuangSettingSuccessDialog().show(
            childFragmentManager,
            "JiGuangSettingSuccessDialog"
        )
    }

    override fun dismissDialog() {
        EventBusHelper.post(StringDecoder.decode(""), "")
        if (isTipShown) {
            isTipShown = false
            (binding as JiguangFragmentVideoDetailBinding).loadingView.reset()
        }
    }


}
