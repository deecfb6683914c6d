/*
 * Bridges the wallpaper SDK's set result back to WallpaperDownloader. The activity serves as the
 * listener's context. Each result is forwarded to the downloader's callback, read at result time,
 * with a toast shown first on failure.
 */
package com.quavafen.callmodule.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.SetWallpaperListener

class WallpaperResultCallback internal constructor(
    private val activity: FragmentActivity,
    private val downloader: WallpaperDownloader
) : SetWallpaperListener {
    override fun getContext(): Context {
        return activity
    }

    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            downloader.callback?.invoke(true)
        } else {
            ToastUtils.showLong(StringDecoder.decode(""))
            downloader.callback?.invoke(false)
        }
    }
}
