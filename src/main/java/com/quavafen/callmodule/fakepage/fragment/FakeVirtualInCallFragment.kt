/*
 * Call screen that fills its labels from CallSettings. When the newInstance argument is false, it
 * rings and vibrates, as the settings allow, until the user answers or the fragment is destroyed.
 * Answering stops the alert, hides the incoming group, shows the in-call group and starts the call
 * timer. Declining finishes the activity. When the argument is true, no alert starts and both
 * answer and decline do nothing, while the close listener is attached either way.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.annotation.SuppressLint
import android.media.RingtoneManager
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import callshow.common.function.permission.notification.NotificationHelper
import callshow.common.function.player.AudioPlayer
import callshow.common.util.ext.CalendarExt
import com.quavafen.callmodule.databinding.FragmentFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVirtualCallFragment.CallSettings
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

class FakeVirtualInCallFragment : AbstractFragment<FragmentFakeVirtualInCallBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(fromNotification: Boolean) = FakeVirtualInCallFragment().apply {
            CalendarExt.withArgs(this, StringDecoder.decode("") to fromNotification)
        }
    }

    /**
     * Read once on first access without synchronization; missing arguments default to false, which
     * enables ringing and the answer and decline actions.
     */
    private val isIncoming: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(StringDecoder.decode("")) ?: false
    }

    /**
     * Set only when vibration is enabled, so stopVibration does nothing otherwise.
     */
    private var vibrator: Vibrator? = null

    private var player = AudioPlayer()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFakeVirtualInCallBinding.inflate(inflater)

    @SuppressLint("")
    override fun initData() {
        binding.tvName.text = CallSettings.name
        binding.tvStatus.text = CallSettings.status
        binding.tvStatusValue.text = CallSettings.statusValue
    }

    override fun initView() {
        if (!isIncoming) {
            // 播放铃声
            if (!CallSettings.isRingMuted) {
                player.play(requireContext(), RingtoneManager.getValidRingtoneUri(requireContext()), true)
            }
            // 震动
            if (CallSettings.vibrationEnabled) {
                // The pattern {500, 500} with repeat index 0 waits 500 ms, vibrates 500 ms and
                // loops from the start until cancel(); devices without a vibrator are skipped.
                vibrator =
                    requireContext().getSystemService(StringDecoder.decode("")) as Vibrator?
                vibrator?.takeIf { it.hasVibrator() }?.vibrate(longArrayOf(500, 500), 0)
            }
        }

        binding.btnAnswer.setOnClickListener(::onAnswerClick)
        binding.btnDecline.setOnClickListener(::onDeclineClick)
        binding.btnClose.setOnClickListener(FinishActivityClickListener(this))
    }

    private fun onDeclineClick(view: View) {
        if (!isIncoming) {
            requireActivity().finish()
        }
    }

    private fun onAnswerClick(view: View) {
        if (!isIncoming) {
            stopVibration()
            player.stop()
            NotificationHelper.hide(binding.groupIncoming)
            NotificationHelper.show(binding.groupInCall)
            binding.callTimer.start()
        }
    }

    /**
     * Stops sound and vibration even when the call was never answered, so the looped alert does
     * not outlive the fragment.
     */
    override fun onDestroy() {
        player.stop()
        stopVibration()
        super.onDestroy()
    }

    private fun stopVibration() {
        vibrator?.cancel()
    }
}
