/*
 * Passes the wallpaper service's results back to a fragment. It supplies the fragment's context
 * and reports each outcome with the current theme title through SensorsEventReporter. On success
 * it shows success dialog 4; on failure it shows a long toast.
 */
package com.quavafen.callmodule.ui.fragment

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.wallpapersdk.service.SetWallpaperListener
import unnamed.SensorsEventReporter

/** Wallpaper service callback that reports success/failure and shows dialog. */
class WallpaperResultCallback(private val fragment: ThemeShowFragment) : SetWallpaperListener {
    override fun getContext(): Context {
        // requireContext throws if the fragment is detached, so this must only be called while the
        // fragment is attached.
        val ctx: Context = fragment.requireContext()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return ctx
    }

    override fun onSetWallpaperResult(success: Boolean) {
        if (success) {
            SensorsEventReporter.report(StringDecoder.decode(""), fragment.viewModel.currentTheme.title, StringDecoder.decode(""))
            fragment.setSuccessDialog(4)
        } else {
            SensorsEventReporter.report(StringDecoder.decode(""), fragment.viewModel.currentTheme.title, StringDecoder.decode(""))
            ToastUtils.showLong(StringDecoder.decode(""))
            // hasCurrentTheme is checked only after the report has already read currentTheme.title
            // and the toast has been shown.
            if (!fragment.viewModel.hasCurrentTheme()) {
                for (i in 0 until 10) {
                }
                return
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
