/*
 * Lets the user configure call flash alerts. A switch turns the call module on or off through a
 * chain of permission requests. Three seek bars set flash count, duration and interval, and the
 * activity is their shared listener, turning raw progress into the labels shown. Preview runs
 * FlashLampTimer with the current values, while save writes the raw progress to CallSettingsStore.
 */
package com.xm.yangguangcallshow.activity

import android.view.LayoutInflater
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.xm.ark.base.utils.toast.ToastUtils
import com.xm.yangguangcallshow.databinding.LiangchenActivityFlashSettingBinding
import com.xm.yangguangcallshow.view.LiangChenFlashSeekbar
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.AppUtils2
import unnamed.CallSettingsStore
import unnamed.EventTracker
import unnamed.FlashLampTimer

class LiangChenFlashSettingActivity : AbstractActivity<LiangchenActivityFlashSettingBinding>(), LiangChenFlashSeekbar.OnSeekChangeListener {
    // Gives the listeners and permission callbacks of this package access to the protected binding
    fun flashBinding(): LiangchenActivityFlashSettingBinding = binding

    override fun getBinding(inflater: LayoutInflater): LiangchenActivityFlashSettingBinding {
        return LiangchenActivityFlashSettingBinding.inflate(inflater)
    }

    override fun initData() {
        binding.selectContract.setOnClickListener(
            ContractClickListener(
                this
            )
        )
    }

    override fun initView() {
        AppUtils2.setStatusBarTransparent(this, true)
        binding.back.setOnClickListener(
            BackClickListener(this)
        )
        val callCacheSwitchOpen = EventTracker.isSwitchOpen("call")
        // The stored state is applied before the listener is attached, so restoring it does not
        // start the permission requests.
        binding.switchFlash.isChecked = callCacheSwitchOpen
        binding.switchFlash.setOnCheckedChangeListener(
            FlashCacheSwitchListener(this)
        )
        // Called before the getters below read the saved values.
        CallSettingsStore.init()

        binding.seekbarCount.setOnSeekChangeListener(this)
        binding.seekbarCount.setMaxProgress(20)
        binding.seekbarCount.setCurrentProgress(CallSettingsStore.getFlashCount("call"))


        binding.seekbarDuration.setOnSeekChangeListener(this)
        binding.seekbarDuration.setMaxProgress(14)
        binding.seekbarDuration.setCurrentProgress(CallSettingsStore.getFlashDuration("call"))

        binding.seekbarInterval.setOnSeekChangeListener(this)
        binding.seekbarInterval.setMaxProgress(15)
        binding.seekbarInterval.setCurrentProgress(CallSettingsStore.getFlashInterval("call"))

        binding.selectContract.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.preview.setOnClickListener {
            // The button's label doubles as the preview state: the idle label starts a run, and
            // any other label stops it.
            if (binding.preview.text == "预览") {
                // Raw progress values are passed, not the millisecond figures shown to the user.
                // The completion callback resets the label when a run ends on its own.
                FlashLampTimer.start(
                    binding.seekbarCount.progress,
                    binding.seekbarDuration.progress,
                    binding.seekbarInterval.progress,
                    "0".toInt()
                ) {
                    // post queues the label reset onto the view's UI thread, whichever thread
                    // invokes the callback.
                    binding.preview.post {
                        binding.preview.text = "预览"
                    }
                }
                binding.preview.text = "关闭预览"
            } else {
                binding.preview.text = "预览"
                FlashLampTimer.stop()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.save.setOnClickListener {
            // Only saving persists; moving a seek bar just updates the labels.
            CallSettingsStore.saveFlashCount("call",binding.seekbarCount.progress)
            CallSettingsStore.saveFlashDuration("call",binding.seekbarDuration.progress)
            CallSettingsStore.saveFlashInterval("call",binding.seekbarInterval.progress)
            ToastUtils.showSingleToast(this, "您已成功保存设置")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    override fun onSeekChanged(seekbar: LiangChenFlashSeekbar?, num: Int) {
        if (seekbar == binding.seekbarCount) {
            binding.seekbarCount.setTextTip("${num}次")
            binding.countValue.text = "${num}次"
        } else if (seekbar == binding.seekbarDuration) {
            // Duration is shifted by one step, so progress 0 shows 100ms and the maximum of 14
            // shows 1500ms.
            binding.seekbarDuration.setTextTip("${(num + 1) * 100}ms")
            binding.durationValue.text = "${(num + 1) * 100}ms"
        } else if (seekbar == binding.seekbarInterval) {
            // Interval is not shifted: progress 0 shows 0ms and 15 shows 1500ms.
            binding.seekbarInterval.setTextTip("${num * 100}ms")
            binding.intervalValue.text = "${num * 100}ms"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running preview so the lamp does not keep flashing after the screen closes.
        FlashLampTimer.stop()
    }

}
