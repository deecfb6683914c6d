package com.quavafen.callmodule.ui.fragment

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdLoadHelper
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch
import unnamed.EventReporter3
import unnamed.StoragePaths

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter

    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var layoutManager: LinearLayoutManager
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null


    private fun initPageContent() {
        if (AdSwitch.getAdState(this) == null) {
            return
        }
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        binding.let { binding ->
            layoutManager = LinearLayoutManager(requireContext())
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerView.apply {
                this.setItemViewCacheSize(3)
                this.itemAnimator = null
                this.setHasFixedSize(true)
                layoutManager = this@ThemeShowFragment.layoutManager
            }
            val cachedThemes = ThemeListViewModel.cachedThemes ?: return
            // 若 ThemeListViewModel 缓存主题列表不为空则优先使用
            if (cachedThemes.isNotEmpty()
                && viewModel.classId != StringDecoder.decode("")
                && viewModel.classId != StringDecoder.decode("")
                && viewModel.classId != StoragePaths.recommendClassId
            ) {
                viewModel.apply {
                    this@ThemeShowFragment.viewModel.themeList.addAll(ThemeListViewModel.cachedThemes)
                    themeDetailsAdapter = ThemeDetailsAdapter(
                        themeList,
                        requireActivity(),
                        currentPage, false.also { isLoadingFinished() }, isVideoReady(), wallpaperId
                    )
                    // 滚动到当前视频位置
                    binding.recyclerView.scrollToPosition(this.currentPage)
                }
            } else {
                with(viewModel) {
                    if (classId == StringDecoder.decode("")) {
                        themeDetailsAdapter = ThemeDetailsAdapter(
                            themeList,
                            requireActivity(),
                            currentPage, false.also { isLoadingFinished() }, isVideoReady(), wallpaperId
                        )
                        lazyLoad()
                    } else {
                        if (classId == StringDecoder.decode("")) {
                            themeList.addAll(ThemeListViewModel.cachedFullThemes)
                            setHasNextPage(false)
                            themeDetailsAdapter = ThemeDetailsAdapter(
                                themeList,
                                requireActivity(),
                                currentPage, false.also { isLoadingFinished() }, isVideoReady(), wallpaperId
                            )
                            // 滚动到当前视频位置
                            binding.recyclerView.scrollToPosition(this.currentPage)
                        } else themeDetailsAdapter = ThemeDetailsAdapter(
                            themeList,
                            requireActivity(),
                            currentPage, false.also { isLoadingFinished() }, isVideoReady(), wallpaperId
                        )
                    }
                }
            }
            themeDetailsAdapter.setRecommendStyle(viewModel.classId == StoragePaths.recommendClassId)
            // 视频封面
            themeDetailsAdapter.setOnPositionCoverListener(object :
                ThemeDetailsAdapter.OnPositionCoverListener {
                override fun onCover(videoView: VideoItemView, position: Int) {
                    startVideoTrack(true)
                    onPageShow(
                        videoView,
                        position
                    )
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            })
            // 视频内按钮点击事件
            themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    // 来电秀预览
                    R.id.view_video_item_set_show_preview -> {
                        viewModel.onPageSelected(3)
                        (view as? ImageTextView)?.let {
                            if (it.textView.text != StringDecoder.decode("")) return@setOnItemChildClickListener
                            clickSetCallShow()
                        }
                    }
                    // 挂断
                    R.id.view_video_item_hangup -> {
                        if (AdSwitch.getAdState(this) == null) {
                            return@setOnItemChildClickListener
                        }
                        viewModel.onPageSelected(3)
                        prepareToSet()
                        if (StoragePaths.currentTheme != null) {
                            if (StoragePaths.currentTheme == viewModel.currentTheme) {
                                return@setOnItemChildClickListener
                            }
                        }
                        val isSetDialog = IsSetThemeDialog(requireContext())
                        isSetDialog.showAndGetBinding<DialogIsSetThemeBinding>().confirmButton.setOnClickListener {
                            EventReporter3.report(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                            // 关闭弹窗
                            isSetDialog.dismiss()
                            if (context != null && !NetworkUtils.isConnected()) {
                                ToastUtils.showLong(StringDecoder.decode(""))
                            } else {
                                showSetShowAd(3)
                            }
                        }
                    }
                    // 接听
                    R.id.view_video_item_answer -> {
                        if (AdSwitch.getAdState(this) == null) {
                            return@setOnItemChildClickListener
                        }
                        viewModel.onPageSelected(3)
                        prepareToSet()
                        if (StoragePaths.currentTheme != null) {
                            if (StoragePaths.currentTheme == viewModel.currentTheme) {
                                return@setOnItemChildClickListener
                            }
                        }
                        val isSetDialog = IsSetThemeDialog(requireContext())
                        isSetDialog.showAndGetBinding<DialogIsSetThemeBinding>().confirmButton.setOnClickListener {
                            EventReporter3.report(
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                            )
                            // 关闭弹窗
                            isSetDialog.dismiss()
                            if (context != null && !NetworkUtils.isConnected()) {
                                ToastUtils.showLong(StringDecoder.decode(""))
                            } else {
                                showSetShowAd(3)
                            }
                        }
                    }
                    // 设置壁纸
                    R.id.view_video_item_wallpaper -> {
                        clickSetWallPaper()
                    }
                    // 铃声
                    R.id.view_video_item_ring -> {
                        if (context != null && !NetworkUtils.isConnected()) {
                            ToastUtils.showLong(StringDecoder.decode(""))
                            return@setOnItemChildClickListener
                        }
                        viewModel.onPageSelected(5)
                        showSetShowAd(5)
                    }
                    // 返回
                    R.id.view_video_item_back, R.id.item_advertisement_back -> {
                        if (AdSwitch.getAdState(this) == null) {
                            return@setOnItemChildClickListener
                        }
                        requireActivity().finish()
                    }
                    // 下载
                    R.id.view_video_item_download -> {
                        clickDownloadTheme()
                    }
                }
            }
            themeDetailsAdapter.setManager(layoutManager)
            PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val position = layoutManager.findFirstVisibleItemPosition()
                        if (currentState == position) {
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            return
                        }
                        startVideoTrack(false)
                        currentState = position
                        if (position < 0 || position >= viewModel.themeList.size) {
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            return
                        }
                        if (viewModel.themeList.isNotEmpty() && viewModel.themeList[position].isDetailsAd()) {
                            videoPlayerView.reset()
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                            return
                        }
                        adViewModel.showRewardVideo(position + 1, requireActivity())
                        if (layoutManager.findViewByPosition(position) is VideoItemView) {
                            onPageShow(layoutManager.findViewByPosition(position) as VideoItemView, position)
                        }
                        AdLoadHelper.bannerStyle += 1
                    }
                    for (i in 0 until 10) {
                    }
                }
            })
            binding.recyclerView.adapter = themeDetailsAdapter
            arguments?.let {
                viewModel.updateLoadState(it.getString(StringDecoder.decode(""), ""))
            }
        }
    }

    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewModel.currentTheme)
        intent.putExtra(
            StringDecoder.decode(""),
            viewModel.wallpaperId.toString() + StringDecoder.decode("")
        )
        mSettingSuccessActLauncher?.launch(intent)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
