/*
 * Reacts to the outcome of an earlier setting step for a chosen local video. On success it builds
 * a ThemeData for the file at path and makes it the current theme. It then applies the file as a
 * video ringtone on Dispatchers.IO, passing SettingSuccessCallback to handle the next result. On
 * failure it posts false to settingResult and shows a long toast.
 */
package com.quavafen.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callshow.StringDecoder

import java.io.File

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class HandleSettingCallShowCallback(
    private val model: CustomVideoViewModel,
    private val path: String,
    private val activity: FragmentActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            val videoInfo = model.run {
                ThemeData().apply {
                    // The millisecond timestamp gives each call a new id unless two calls fall in
                    // the same millisecond.
                    id = System.currentTimeMillis().toString()
                    isTheme = true
                    isLocal = true
                    type = 1
                    title = StringDecoder.decode("")
                    // The qualified this is required, because inside apply a bare path would be
                    // the ThemeData property itself.
                    path = this@HandleSettingCallShowCallback.path
                }
            }

            SettingCallShowManager.setCurrentTheme2(videoInfo)
            model.viewModelScope.launch(Dispatchers.IO) {
                SettingCallShowManager.applyVideoRingtone(
                    activity,
                    File(path),
                    SettingSuccessCallback(model, activity)
                )
            }
        } else {
            model.settingResult.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

}
