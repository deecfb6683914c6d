package com.quavafen.callmodule.ui.fragment

import kotlinx.coroutines.delay
import android.app.AlertDialog
import callshow.common.function.iap.MemberManager
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.dialog.RewardAdTipDialog
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.permission.CallshowPermissionManager
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.RomPermissionUtils
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.launch
import unnamed.AdBlockChecker
import unnamed.EventReporter3
import unnamed.EventTracker

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    /**
     * 是否点击了设置壁纸
     */
    private var isClickSetWallpaper = false

    private var isLoadFloatAd = false

    /**
     * 动态权限检测并请求
     */
    private fun checkAndRequestPermissions() {
        CallshowPermissionManager.checkAndRequestPermission(requireActivity(), viewModel.getWallpaperId()) {
            handleAfterRequestPermission(it)
        }
    }

    /**
     * 检查来电秀所需权限，未授予时按情况发起请求
     */
    private fun checkCallShowPermission() {
        if (isDetached) {
            return
        }
         if (VideoRingtoneHelper.isCallPermissionGranted(requireActivity())) { // 来电权限是否开启
            if (PermissionHelper.instance.isGranted(StringDecoder.decode(""), requireActivity())) {
                requestPermissionHuawei()
            } else if (!AdBlockChecker.isReadGranted() && !AdBlockChecker.isWriteGranted()) { // 未拥有读写权限时先弹窗说明
                AlertDialog.Builder(requireActivity()).setIcon(R.mipmap.ic_launcher)
                    .setTitle(StringDecoder.decode(""))
                    .setMessage(TEXT_REQUEST_NORMAL_PERMISSION_STORAGE)
                    .setPositiveButton(StringDecoder.decode("")) { _, _ ->
                        requestNormalPermission()
                    }
                    .setNegativeButton(StringDecoder.decode("")) { dialog, _ ->
                        dialog.dismiss()
                        stopSetShowAnim()
                    }.create().show()
            } else {
                requestNormalPermission()
            }
        } else {
            if (RomPermissionUtils.areVisiblePermissionsGranted()) {
                stopSetShowAnim()
                requestNormalPermissionByNewUser()
                return
            }
            PermissionManager.getInstance().requestPermissionFromFragment(this, 100, false)
        }
    }

    /**
     * 用户点击了下载当前主题
     */
    private fun clickDownloadTheme() {
        prepareToSet()
        EventReporter3.trackClick(StringDecoder.decode(""), viewModel.getCurrentTheme().title, StringDecoder.decode(""))
        viewModel.getCurrentTheme().let {
            val needVideoAd = EventTracker.isRewardAdEnabled() && it.payEnable && !MemberManager.isMember()
            if (needVideoAd) {
                RewardAdTipDialog().apply {
                    setCallback {
                        adViewModel.showRewardAd(
                            this@ThemeShowFragment.requireActivity(), 7,
                            successCallback = {
                                startSetShowAnim(7)
                                viewModel.downloadVideoInAlbum(this@ThemeShowFragment.requireActivity())
                            },
                            failureCallback = { stopSetShowAnim() }
                        )
                    }
                }.show(childFragmentManager, StringDecoder.decode(""))
            } else {
                startSetShowAnim(7)
                viewModel.downloadVideoInAlbum(requireActivity())
            }
        }
    }

    /**
     * 用户点击了立即激活视频铃声
     */
    private fun clickSetCallShow() {
        prepareToSet()
        EventReporter3.trackEvent(
            StringDecoder.decode(""),
            *arrayOf(
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to viewModel.getWallpaperId(),
                StringDecoder.decode("") to viewModel.getCurrentTheme().title,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to getActivityType()
            )
        )
        viewModel.getCurrentTheme().let {
            val needVideoAd = EventTracker.isRewardAdEnabled() && it.payEnable && !MemberManager.isMember()
            if (needVideoAd) {
                RewardAdTipDialog().apply {
                    setCallback {
                        showSetShowAd(3) // 展示视频广告
                    }
                }.show(childFragmentManager, StringDecoder.decode(""))
            } else {
                startSetShowAnim(3) // 开启视频铃声设置动画
                viewSettingShowAdFinish(3) // 设置完视频铃声后的回调
            }

        }
    }

    /**
     * 用户点击了设置壁纸
     */
    private fun clickSetWallPaper() {
        if (getContext() == null || NetworkUtils.isConnected()) { // 网络已连接
            prepareToSet()
            isClickSetWallpaper = true
            viewModel.onPageSelected(4)
            viewModel.getCurrentTheme().let {
                val needVideoAd = EventTracker.isRewardAdEnabled() && it.payEnable && !MemberManager.isMember()
                if (needVideoAd) {
                    RewardAdTipDialog().apply {
                        setCallback {
                            showSetShowAd(4)
                        }
                    }.show(childFragmentManager, StringDecoder.decode(""))
                } else {
                    setCallShowFromType(4)
                }
            }
        } else { // 网络未连接
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) return
        isLoadFloatAd = true
        MmkvStore.putInt(KEY_VIEW_ITEM_COUNT, MmkvStore.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1)
        MmkvStore.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, MmkvStore.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1)
        launch {
            delay(500)
            isLoadFloatAd = false
        }
    }

    companion object {
        private val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        private val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")
    }

}
