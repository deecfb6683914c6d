/*
 * Handles the apply dialog's actions for a fragment. Applying starts the video wallpaper, marks
 * the given activity's result OK and closes it. Errors leave the activity open.
 */
package com.quavafen.callmodule.ui.fragment

import android.app.Activity
import android.os.Build
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.ApplyDialog

/** Wallpaper apply action callback that sets the result and finishes the activity. */
class ApplyActionCallback(private val fragment: ThemeShowFragment) : ApplyDialog.ActionListener {
    /**
     * The wallpaper is applied with the fragment's context even when activity is null; in that
     * case only the result and finish steps are skipped.
     */
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.applyWallpaper(fragment.requireContext())
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onError(msg: String?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
