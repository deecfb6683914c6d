/*
 * Fragment dialog that offers opening the VIP page. showDialog creates it, stores a
 * DismissCallback and shows it under a fixed tag. initView logs an analytics event, paints a
 * three-color gradient over the title once it is laid out, and wires the two buttons. Cancel runs
 * onCancelClick, which invokes the callback and dismisses. Open-VIP uses RewardAdTipClickListener,
 * which dismisses without it.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.base.BaseFragmentDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogRewardAdTipBinding
import com.quavafen.callshow.StringDecoder
import unnamed.SensorsEventReporter

class RewardAdTipDialog : BaseFragmentDialog<DialogRewardAdTipBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0

        fun showDialog(manager: FragmentManager, o: DismissCallback): RewardAdTipDialog {
            val rewardAdTipDialog = RewardAdTipDialog()
            // Callback is stored before show, so it is already in place by the time the cancel
            // button can be tapped.
            rewardAdTipDialog.setCallback(o)
            rewardAdTipDialog.show(manager, StringDecoder.decode(""))
            return rewardAdTipDialog
        }

        private fun applyGradient(fragment: RewardAdTipDialog) {
            val privateTestView = fragment.binding.tvTitle
            // Gradient runs from the title's top-left to its bottom-right corner. Null positions
            // spread the three colors evenly, and CLAMP extends the edge colors beyond that box.
            val shader = LinearGradient(0f, 0f, privateTestView.width.toFloat(),
                privateTestView.height.toFloat(),
                intArrayOf(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                ),
                null,
                Shader.TileMode.CLAMP)
            // Putting the shader on the TextView's paint fills the text glyphs with the gradient;
            // invalidate forces a redraw so it shows at once.
            privateTestView.paint.shader = shader
            privateTestView.invalidate()
        }

        fun onCancelClick(fragment: RewardAdTipDialog, it: View?) {

            SensorsEventReporter.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("")
                    to StringDecoder.decode(""),
                StringDecoder.decode("")
                    to StringDecoder.decode(""))

            val cancelClickCallback = fragment.callback
            // Callback fires before dismiss and is skipped when none was set.
            cancelClickCallback?.onDismiss()
            fragment.dismiss()

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    /***
     * 取消按钮点击回调
     */
    private var callback: DismissCallback? = null

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogRewardAdTipBinding {
        return DialogRewardAdTipBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun getPadding(): Rect {
        val mValue = resources.getDimensionPixelOffset(R.dimen.base_dp_32)
        // Insets the dialog by base_dp_32 on the left and right only.
        return Rect(mValue, 0, mValue, 0)
    }

    fun interface DismissCallback {
        fun onDismiss()
    }

    override fun initView(bundle: Bundle?) {

        SensorsEventReporter.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode("")
                to StringDecoder.decode(""))

        // Posted so the title has been measured first; before layout its width and height are 0,
        // which would give a zero-size gradient.
        binding.tvTitle.post { applyGradient(this) }

        binding.tvCancel.setOnClickListener {
            onCancelClick(this, it)
        }

        binding.tvOpenVip.setOnClickListener(RewardAdTipClickListener(this))
    }

    /**
     * Passing null clears the callback, so cancel then only dismisses.
     */
    fun setCallback(callback: DismissCallback?) {
        this.callback = callback
    }
}
