/*
 * Applies the video wallpaper through the wallpaper service when the apply dialog is confirmed,
 * then closes the activity; onError does nothing.
 */
package com.quavafen.callmodule.helper

import android.app.Activity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import unnamed.ApplyDialog

class ApplyActionCallback : ApplyDialog.ActionListener {
    override fun onActionApply(activity: Activity?) {
        VideoWallpaperService.applyWallpaper(activity!!)
        // The result is set before finish so the caller receives RESULT_OK.
        activity!!.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun onError(msg: String?) {

    }
}
