/*
 * Reports whether the current live wallpaper belongs to this app by comparing package names.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context

/**
 * 设置视频壁纸(ApplyDialog 打开系统的动态壁纸设置页)返回后, 查看当前的动态壁纸是不是本应用的
 */
object CallShowChecker {

    @JvmStatic
    fun isCallShowEnabled(context: Context): Boolean {
        // wallpaperInfo is null when no live wallpaper is set, which counts as not enabled.
        val info = WallpaperManager.getInstance(context).wallpaperInfo ?: return false
        return info.packageName == context.packageName
    }
}
