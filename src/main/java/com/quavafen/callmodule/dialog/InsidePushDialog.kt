/*
 * Presents an activity as a top-anchored, non-modal banner showing one of two image and text
 * styles, chosen by style, which ARouter injects from the intent. initView sizes and places the
 * window, sets the content and listeners, and reports an exposure event. Tapping the root, tapping
 * the close icon, or waiting 10 seconds after resume each reports an event tagged with pushSource
 * and then finishes. finish always plays the pull_out exit animation, and back presses are
 * ignored.
 */
package com.quavafen.callmodule.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityDialogInsidePushBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.core.bus.EventBusHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.SensorsEventReporter
import kotlinx.coroutines.delay

/**
 * 应用内推送弹框
 */
@Route(path = "/callshow/InsidePushDialog")
class InsidePushDialog : AbstractActivity<ActivityDialogInsidePushBinding>() {

    /**
     * 弹框样式：1 为样式一，其他为样式二，默认取 -1
     * */
    @Autowired
    @JvmField
    var style: Int = -1

    /**
     * @return 推送来源
     */
    private val pushSource: String
        get() {
            // Recomputed on every read, so it follows the injected style: 1 takes the first
            // branch, and any other value, including the default -1, takes the second.
            return StringDecoder.decode(if (style == 1) "" else "")
        }

    override fun getBinding(inflater: LayoutInflater): ActivityDialogInsidePushBinding {
        return ActivityDialogInsidePushBinding.inflate(inflater)
    }

    override fun initView() {
        val window: Window = window
        val decorView = window.decorView
        val edgePadding: Int = resources.getDimensionPixelOffset(R.dimen.base_dp_13)
        val statusBarHeight: Int = resources.getDimensionPixelOffset(R.dimen.base_dp_24)
        // The top inset is the fixed base_dp_24 dimension, not a measured status bar height.
        decorView.setPadding(edgePadding, statusBarHeight, edgePadding, 0)
        val params: WindowManager.LayoutParams = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.TOP
        window.attributes = params
        // Touches outside the window pass through to the windows behind it, so the screen
        // underneath stays usable while the banner is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)

        binding.ivClose.setOnClickListener { v: View? ->
            // 应用内推送弹框点击关闭按钮 按钮点击事件上报
            SensorsEventReporter.trackEvent(StringDecoder.decode(""), pushSource, StringDecoder.decode(""))
            finish()
        }

        // Sent on every initView call, before the style-specific content is set.
        SensorsEventReporter.trackEvent(StringDecoder.decode(""), pushSource, StringDecoder.decode(""))
        if (style == 1) {
            binding.ivPushImage.setImageResource(R.mipmap.ic_inside_push_style1)
            binding.tvTitle.setText(StringDecoder.decode(""))
            binding.tvContent.setText(StringDecoder.decode(""))
        } else {
            binding.ivPushImage.setImageResource(R.mipmap.ic_inside_push_style2)
            binding.tvTitle.setText(StringDecoder.decode(""))
            binding.tvContent.setText(StringDecoder.decode(""))
        }

        // The whole root acts as the confirm target. The close icon has its own listener, so taps
        // on it take the close path instead.
        binding.root.setOnClickListener { v: View? ->
            // 应用内推送弹框点击确认按钮 按钮点击事件上报
            SensorsEventReporter.trackEvent(StringDecoder.decode(""), pushSource, StringDecoder.decode(""))
            EventBusHelper.post(StringDecoder.decode(""), "")
            finish()
        }
    }

    override fun initData() {}

    /**
     * if 10s no operation，then close dialog
     */
    override fun onResume() {
        super.onResume()
        // The coroutine lives in lifecycleScope and is cancelled when the activity is destroyed.
        // The 10 000 ms countdown starts on each resume and is not reset by user taps.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10 * 1000L)
            SensorsEventReporter.trackEvent(StringDecoder.decode(""), pushSource, StringDecoder.decode(""))
            finish()
        }
    }

    /**
     * finish ac and pull out
     */
    override fun finish() {
        super.finish()
        // Called after super.finish: 0 means no enter animation for the next screen, and pull_out
        // animates this window out.
        overridePendingTransition(0, R.anim.pull_out)
    }

    // lock button of return
    override fun onBackPressed() {}
}
