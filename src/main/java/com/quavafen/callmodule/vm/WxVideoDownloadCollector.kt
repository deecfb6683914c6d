/*
 * Applies a downloaded video through the player manager's wechat helper, using the caller's
 * activity and request code. applyWechatTheme(true) runs only when that call returns true. A null
 * file reports false, and a failed apply reports nothing.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.FlowCollector
import unnamed.PlayerManager
import java.io.File

class WxVideoDownloadCollector(
    val activity: FragmentActivity,
    val requestCode: Int,
    val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val applyWechatVideo =
                PlayerManager.instance.wechatHelper.applyWechatVideo(
                    activity,
                    requestCode,
                    value.absolutePath
                )
            if (applyWechatVideo) {
                model.applyWechatTheme(true)
            }
        } else {
            model.applyWechatTheme(false)
        }
    }
}
