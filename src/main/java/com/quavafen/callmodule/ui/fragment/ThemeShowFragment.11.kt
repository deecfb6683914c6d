package com.quavafen.callmodule.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RomUtils
import com.hjq.permissions.XXPermissions
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.ToastHelper
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager
import com.xm.ark.adcore.core.AdWorker
import com.obraren.tool.utils.MmkvStore
import java.util.Timer
import unnamed.AdBlockChecker
import unnamed.EventReporter3
import unnamed.EventTracker

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {

    private var watchVideoNum = 0

    private var stayTime = 0L

    private lateinit var mSetShowAdWorker: AdWorker

    private val timer = Timer()

    private var mPlaqueAdWorker: AdWorker? = null

    lateinit var videoPlayerView: VideoPlayerView
        private set

    companion object {
        @JvmStatic
        fun newInstance(
            themeClass: String, position: Int, newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), themeClass)
            args.putInt(StringDecoder.decode(""), position)
            args.putString(StringDecoder.decode(""), newPrecessType)
            args.putInt(StringDecoder.decode(""), pageNumber)
            args.putInt(StringDecoder.decode(""), pageType)
            args.putString(StringDecoder.decode(""), dataSource)
            args.putString(StringDecoder.decode(""), dataSourceThemeId)
            args.putString(StringDecoder.decode(""), dataSourceCategoryName)
            args.putBoolean(StringDecoder.decode(""), fromWallpaper)
            args.putBoolean(StringDecoder.decode(""), fromTab)
            args.putBoolean(StringDecoder.decode(""), isStaticWallpaper)
            args.putString(StringDecoder.decode(""), dataSourceCategory)
            fragment.arguments = args
            return fragment
        }

        fun getKEY_VIEW_ITEM_COUNT(): String {
            return KEY_VIEW_ITEM_COUNT
        }

        fun getKEY_VIEW_ITEM_COUNT_4_PLAQUE(): String {
            return KEY_VIEW_ITEM_COUNT_4_PLAQUE
        }

        fun getKEY_VIEW_WALLPAPER_COUNT(): String {
            return KEY_VIEW_WALLPAPER_COUNT
        }
    }


    override fun onDestroy() {
        startVideoTrack(false)
        CallShowRepository.getDownRun()?.cancel()

        if (this::videoPlayerView.isInitialized){
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()
        }
        if(this::mSetShowAdWorker.isInitialized)
            mSetShowAdWorker.destroy()

        mPlaqueAdWorker?.destroy()
        timer.cancel()
        EventReporter3.report(
            StringDecoder.decode(""),
            stayTime,
            watchVideoNum
        )
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if(this::videoPlayerView.isInitialized)
            videoPlayerView.pause(false)
    }

    override fun onResume() {
        super.onResume()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }

        if (RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isSupported(requireActivity())) {
                val activity = requireActivity()
                val callback: (Boolean, String?) -> Unit = callback@{ _, ringtone ->
                    if (ringtone == null) {
                        return@callback
                    }
                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = ringtone
                    } else {
                        if (currentSetVideoRingtone != ringtone) {
                            viewModel.resetRingtoneState()
                            viewModel.updateRingtoneState(false)
                            viewModel.ringtoneChangedEvent().postValue(true)
                            currentSetVideoRingtone = ringtone
                        } else {
                            if (viewModel.hasRingtoneChanged()) {
                                viewModel.ringtoneChangedEvent().postValue(false)
                            }
                        }
                    }
                    viewModel.setRingtoneChecking(false)
                }
                // Reads the in-call video path currently set in the system theme manager
                try {
                    val query = activity.contentResolver.query(
                        Uri.parse("content://com.android.thememanager.incall"),
                        null,
                        null,
                        null,
                        null
                    )
                    if (query == null) {
                        callback(false, null)
                    }
                    query?.use {
                        var path = ""
                        if (query.moveToFirst()) {
                            do {
                                path = query.getString(query.getColumnIndex("path"))
                            } while (query.moveToNext())
                        }
                        callback(true, path)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }
    fun requestNormalPermissionByNewUser(isAuto: Boolean) {
        val extraPermissions = PermissionHelper.instance.getExtraPermissions()
        val b = XXPermissions.isGranted(
            context, extraPermissions
        )
        if (b) {
            if (isAuto) {
                PermissionManager.getInstance().requestPermissionFromFragment(
                    this,
                    1555,
                    true
                )
            } else {
                PermissionManager.getInstance().requestPermissionFromFragment(
                    this,
                    100,
                    false
                )
            }
        } else {
            if(AdBlockChecker.isBlocked()){
                if (MmkvStore.getBooleanOrDefault(StringDecoder.decode(""),false)){
                    ToastHelper.showToast(StringDecoder.decode(""))
                    return
                }
            }
            requestNormalPermission {
                if (isAuto) {
                    try {
                        AppUtils.launchAppDetailsSettings()
                    }catch (e:Exception) {
                        ToastHelper.showToast("权限框打开失败，请去系统设置授权")
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(VideoRingtoneHelper.isSupported(requireContext())){
            PermissionHelper.instance.setExtraPermissions(PermissionHelper.instance.getStoragePermissions())
        }

    }
}
