/*
 * Handles the result of applying the video ringtone and reports the final outcome through the view
 * model. On success it may copy the current theme's ringtone into the system setting, then posts
 * true and shows a success dialog. On failure it posts false and shows a long toast. The early
 * return keeps the success path from falling through to the failure lines.
 */
package com.quavafen.callmodule.custom.vm

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder

import unnamed.PreferenceStore

internal class SettingSuccessCallback(
    private val model: CustomVideoViewModel,
    private val activity: FragmentActivity
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) {
            return model.run {
                // This step runs only when the ringtone option is on. The theme title is stored,
                // and PreferenceStore records the video URL only if setting the ringtone file
                // succeeded.
                if (SettingCallShowManager.isRingtoneEnabled()) {
                    MmkvFlagStore.putString(
                        StringDecoder.decode(""),
                        SettingCallShowManager.getCurrentTheme().title
                    )

                    if (SystemUtil.setRingtoneFromFile(
                            activity,
                            SettingCallShowManager.getCurrentTheme().ringtone
                        )
                    ) {
                        PreferenceStore.save(
                            SettingCallShowManager.getCurrentTheme().videoUrl
                        )
                    }
                }

                // True is posted whether or not the ringtone step ran or succeeded.
                settingResult.postValue(true)
                // runOnUiThread lets the dialog be shown even when this callback arrives on a
                // background thread.
                activity.runOnUiThread { showSuccessDialog(activity) }
            }
        }
        model.settingResult.postValue(false)
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    private fun showSuccessDialog(activity: FragmentActivity) {
        SettingSuccessDialog(
            activity,
            StringDecoder.decode(""),
            {}
        ).show()
    }
}
