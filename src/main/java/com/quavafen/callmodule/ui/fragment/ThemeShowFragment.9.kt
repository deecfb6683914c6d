package com.quavafen.callmodule.ui.fragment

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.media.AudioManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.xm.ark.adcore.core.AdWorker
import kotlinx.coroutines.Job
import org.json.JSONObject
import unnamed.EventTracker
import unnamed.PermissionOperator

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    private lateinit var layoutManager: LinearLayoutManager
    private val seeGuideJob: Job
    private val seePreviewJob: Job
    private lateinit var mSetShowAdWorker: AdWorker
    private var guideType = 0
    private var preVideoPosition = -1
    private var preVideoTime: Long = 0
    private var seeThemeList: MutableList<ThemeData>

    private fun showCheckDialog(permissionId:Int = 0){
        AlertDialog.Builder(requireContext()).apply {
            setMessage(StringDecoder.decode("") + PermissionManager.getRomName(permissionId) + StringDecoder.decode(""))
            setPositiveButton(StringDecoder.decode("")) { _, _ ->
                PermissionOperator.setPermissionState(permissionId, true)
                prepareToSet()
                viewModel.saveSetting()
            }
            setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
                PermissionOperator.setPermissionState(permissionId, false)
                dialog.dismiss()
            }
            show()
        }
    }

    private fun showGuide(type:Int){
        if(MmkvFlagStore.isPrimaryFlagSet()){
            return
        }
        guideType = type
        binding.lottieGuide.cancelAnimation()
        binding.lottieGuide.show()
        binding.lottieGuide.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                if(!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                if(!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                if(!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                if(!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator?) {}
        })
        if(type == 1){
            binding.lottieGuide.setAnimation(R.raw.call_swipe)
            binding.lottieGuide.setOnTouchListener { _, motionEvent ->
                if(!seeGuideJob.isActive && type == 1){
                    seeGuideJob.start()
                }
                false
            }
        }else{
            binding.lottieGuide.setOnTouchListener { _, motionEvent ->
                if(!seePreviewJob.isActive && type == 2){
                    seePreviewJob.start()
                }
                false
            }
            binding.lottieGuide.setAnimation(R.raw.call_preview)
        }
        binding.lottieGuide.playAnimation()
    }


    private fun showSetShowAd(type:Int) {
        if (::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        if(EventTracker.fragmentActivityOf(this@ThemeShowFragment) == null)return
        if (!EventTracker.isEnabled()) {
            checkAndRequestPermissions()
            return
        }
        startSetShowAnim(type)
        adViewModel.showRewardAd(requireActivity(), type, {
           videoPlayerView.setIsMute(true) //激励视频的时候静音
        }) {
            viewSettingShowAdFinish(type)
        }
    }

    private fun showVoiceTip(){
        if(VideoItemView.isMute){
            binding.tvVoiceTip.show()
            binding.tvVoiceTip.text = StringDecoder.decode("")
            binding.tvVoiceTip.animate()
                .alpha(0f)
                .setDuration(5000)
                .withEndAction {
                    binding.tvVoiceTip.hide()
                }
        }else{
            val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
                binding.tvVoiceTip.show()
                binding.tvVoiceTip.text = StringDecoder.decode("")
                binding.tvVoiceTip.animate()
                    .alpha(0f)
                    .setDuration(5000)
                    .withEndAction {
                        binding.tvVoiceTip.hide()
                    }
            } else {
                return
            }
        }
    }


    private fun startSetShowAnim(type:Int) {
        EventTracker.fragmentActivityOf(this@ThemeShowFragment) ?: return
        binding.lottieSetShow.imageAssetsFolder = StringDecoder.decode("")
        binding.lottieSetShow.setAnimation(StringDecoder.decode(""))
        binding.lottieSetShow.visibility = View.VISIBLE
        binding.setShowMask.visibility = View.VISIBLE
        // consume clicks so they don't reach the views below
        binding.setShowMask.setOnClickListener {  }
        when(type){
            3 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            4 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            5 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            6 -> binding.tvSetShowTip.text = StringDecoder.decode("")
            7 -> binding.tvSetShowTip.text = StringDecoder.decode("")
        }
        binding.lottieSetShow.playAnimation()
        binding.lottieSetShow.addAnimatorListener(object: AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if(binding.lottieSetShow.visibility == View.VISIBLE){
                    binding.lottieSetShow.visibility = View.GONE
                    binding.setShowMask.visibility = View.GONE
                }
            }
        })
    }


    /**
     * 开始统计视频播放
     */
    private fun startVideoTrack(startCount: Boolean) {
        if(!AdLoadHelper.canShowAd())return
        try {
            preVideoPosition = layoutManager.findFirstVisibleItemPosition()
            if (startCount) {//开始
                preVideoTime = System.currentTimeMillis()
            } else {//结束
                val videoData = viewModel.themeList()[preVideoPosition]
                val watchTime: Long = EventTracker.toSeconds(System.currentTimeMillis()) - EventTracker.toSeconds(preVideoTime)
                // 是否已经被算过
                val isChecked = seeThemeList.contains(videoData)
                if (!isChecked) {//没被记录之前
                    seeThemeList.add(videoData)
                    val csourceLabel = videoData.title
                    val csourceId = videoData.id
                    val videoTime: Long = EventTracker.toSeconds(VideoItemView.duration)
                    val csourceFavour = watchTime.toDouble() / EventTracker.toSeconds(VideoItemView.duration)
                    val csourceVolume = VideoItemView.isMute
                    try {
                        val eventInfo = JSONObject()
                        eventInfo.put("csource_label", csourceLabel)
                        eventInfo.put("csource_id", csourceId)
                        eventInfo.put("csource_wtime", watchTime)
                        eventInfo.put("csource_ttime", videoTime)
                        eventInfo.put("csource_favour", csourceFavour)
                        eventInfo.put("csource_volume", csourceVolume)
                        SensorsDataAPI.sharedInstance().track("csource_browse", eventInfo)
                    } catch (e: Exception) {
                        // tracking failures are ignored
                    }
                    viewModel.reportWatch(watchTime, EventTracker.toSeconds(VideoItemView.duration),videoData.id,videoData.title)
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: java.lang.Exception) {
            e?.printStackTrace()
        }
    }
}
