package com.quavafen.callmodule.ui.fragment

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.DialogClearCallshowBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.dialog.ClearCallShowDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdBlockChecker
import unnamed.EventReporter3

class ThemeShowFragment constructor() : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var loadingDialog: LoadingDialog

    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    private fun onPageShow(page: VideoItemView?, position: Int) {
        currentVideoItemView = page
        currentPosition = position
        page?.let {
            it.findViewById<View>(R.id.view_video_item_back).hide()
            // 音频开关
            it.findViewById<View>(R.id.view_video_item_voice_switch).hide()
            it.findViewById<View>(R.id.view_video_item_like).show()
            // NEW PEOPLE
            val newPeople = MmkvStore.getBoolean("NEW_PEOPLE", true);
            if (newPeople) {
                it.findViewById<View>(R.id.view_video_item_back).hide()
                // 音频开关
                it.findViewById<View>(R.id.view_video_item_voice_switch).hide()
            } else {
                val backView = it.findViewById<View>(R.id.view_video_item_back)
                backView.setVisibility(if (viewModel.shouldHideBack()) View.GONE else View.VISIBLE)
                // 音频开关
                it.findViewById<View>(R.id.view_video_item_voice_switch).show()
                it.findViewById<View>(R.id.view_video_item_wallpaper).show()
            }

            val wallpaperView = it.findViewById<ImageTextView>(R.id.view_wallpaper_item)
            wallpaperView.setThemeResource(false)

            wallpaperView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    viewModel.setEntranceType(3)
                    if (wallpaperView.textView.text == StringDecoder.decode("")) {
                        clickSetCallShow()
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java")
                    }
                }
            })

            countAndShowFloatAd()

            watchVideoNum++
            val fromPage = viewModel.getFromPage()
            EventReporter3.report(
                StringDecoder.decode(""),
                it.data?.title,
                null,
                fromPage
            )

            val backVideoItemView =
                it.findViewById<View>(R.id.view_video_item_back)
            backVideoItemView.setVisibility(if (viewModel.shouldHideBack()) View.GONE else View.VISIBLE)
            it.findViewById<View>(R.id.view_video_item_voice_switch).show()

            if (AdBlockChecker.isBlocked()) {
                it.findViewById<View>(R.id.view_video_item_wallpaper).hide()
            }
            val data = viewModel.getThemeList()[position] as ThemeData
            val datas = viewModel.getThemeList()
            if (datas.isNullOrEmpty()) {
                return
            }
            it.resetSetShowBtnText()
            it.resetWxShowBtnText()
            launch(Dispatchers.Main) {
                showPageDetail(position)
            }
            //检查数据是否够了
            if (position > viewModel.getThemeList().size - 7 && !viewModel.isLoading()) {
                viewModel.loadMore()
            }
            if (videoPlayerView.isPlaying(data)) {
                return
            }
            videoPlayerView.reset()
            it.setPlayerView(videoPlayerView)
            (videoPlayerView.getParent() as? ViewGroup)?.removeView(videoPlayerView)
            it.setMuteIcon()
            val rootView = it.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
            rootView.addView(videoPlayerView)
            videoPlayerView.setLoadCompleteListener {
                loadingDialog.dismiss()
            }
            if (!isVisibleToUser()) {
                videoPlayerView.pause(false)
            }
            videoPlayerView.start(data, position)

            if (needShowPreViewGuide && !MmkvFlagStore.isGuideShown()) {
                // 去显示看视频引导
                gotoShowSeeVideoGuide(2)
            }
        }
    }
    private var needShowPreViewGuide = false
    private lateinit var layoutManager: LinearLayoutManager
    private var currentVideoItemView: VideoItemView? = null
    private lateinit var videoPlayerView: VideoPlayerView
    private var currentPosition: Int = 0
    private var watchVideoNum = 0

    private fun preSetRing() {
        launch {
            viewModel.queryCurrentTheme()?.run {
                val dialog = ClearCallShowDialog(requireContext())
                val binding = dialog.showAndGetBinding() as DialogClearCallshowBinding
                binding.btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    ThemeDao.remove(this)
                    stopSetShowAnim()
                    setRing()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    if (true) {
                        return@setOnClickListener
                    }
                }

                binding.btnCancel.setOnClickListener {
                    dialog.dismiss()
                    setRing()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    if (true) return@setOnClickListener
                }
            } ?: setRing()
            if (true) return@launch
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
        }
    }

    private fun prepareToSet() {
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position in 0 until viewModel.getThemeList().size) {
            viewModel.prepareSetTheme(viewModel.getThemeList()[position] as ThemeData)
            if (true) return
        }
        ToastUtils.showLong(StringDecoder.decode(""))
        if (true) return

    }

    private fun registerLauncher() {
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    adViewModel.showSetSuccessAd(requireActivity())
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java")
                }
            }
        if (true) return
    }
}
