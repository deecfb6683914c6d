/*
 * Downloads a theme's video or image and hands it to wallpaper setting. startDownload stores the
 * theme and mode, then requests permissions. Once every permission is granted, it collects a
 * repository download flow on the IO dispatcher. A finished video download opens ApplyDialog with
 * ApplyActionCallback. A finished image download goes to EventTracker.track with a
 * WallpaperResultCallback, which reports through callback. Denial or a null download result shows
 * a toast where the code has one, then invokes callback with false.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.ApplyDialog
import unnamed.EventTracker
import unnamed.StoragePaths

/**
 * 壁纸下载辅助类
 */
class WallpaperDownloader {

    private val repository = CallShowRepository()
    /**
     * This is kept until the asynchronous permission result arrives. Later steps read it with !!,
     * so startDownload must set it first.
     */
    private var theme: ThemeData? = null
    private var video: Boolean = false
    /**
     * Receives true only when an image wallpaper is set. The video path ends in the dialog without
     * calling it.
     */
    var callback: ((Boolean) -> Unit)? = null

    /**
     * Both entries are requested together. The download starts only when all are granted.
     */
    private val permissions = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * 开始下载并设置壁纸
     * @param activity FragmentActivity
     * @param theme ThemeData
     * @param video 是否为视频壁纸
     */
    fun startDownload(
        activity: FragmentActivity,
        scope: CoroutineScope,
        source: String,
        theme: ThemeData,
        video: Boolean
    ) {
        // These are stored because the request callback reads these fields, not the arguments.
        this.theme = theme
        this.video = video
        // 请求权限
        requestPermissions(activity,scope)
    }

    /**
     * 请求权限
     */
    private fun requestPermissions(activity: FragmentActivity,scope: CoroutineScope) {
        PermissionMediator(activity)
            .permissions(permissions)
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // The launch happens in the caller's scope, so cancelling that scope stops the
                    // download.
                    scope.launch(Dispatchers.IO) {
                        if (video) {
                            repository.downThemeVideo(theme!!.videoUrl, StoragePaths.getCacheFileFromDir(theme!!.title))
                                .collect {
                                    if (it != null) {
                                        applyVideoWallpaper(activity)
                                    } else {
                                        callback?.invoke(false)
                                    }
                                }
                        } else {
                            // This is the same flow handling as the video branch, but the file is
                            // saved under the pictures path.
                            repository.downThemeImage(theme!!.detailCoverUrl, StoragePaths.getPicturesFilePath(theme!!.title)).collect {
                                if (it != null) {
                                    setWallpaperImage(activity)
                                } else {
                                    ToastUtils.showLong(StringDecoder.decode(""))
                                    callback?.invoke(false)
                                }
                            }
                        }

                    }
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    callback?.invoke(false)
                }
            }
    }

    /**
     * 设置壁纸
     * @param activity FragmentActivity
     */
    private fun setWallpaperImage(activity: FragmentActivity) {
        // This passes the saved picture path and this downloader, so the result reaches callback.
        EventTracker.track(StoragePaths.getPicturesFilePath(theme!!.title), 1, WallpaperResultCallback(activity, this@WallpaperDownloader))
    }

    private fun  applyVideoWallpaper(activity: FragmentActivity){
        ApplyDialog.show(
            StoragePaths.getCacheFileFromDir(
                theme!!.title
            ), false,
            activity, 1000, ApplyActionCallback(), 1)
    }
}
