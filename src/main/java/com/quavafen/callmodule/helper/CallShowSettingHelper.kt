/*
 * Stores the chosen theme in SettingCallShowManager and runs its setting flow. On success with the
 * ringtone enabled, it also records the theme title, sets the theme's ringtone file as the system
 * ringtone, and saves the video URL only if that step succeeds. The result callback fires after
 * these steps, whether or not they succeeded. onDestroy runs only if the caller adds this helper
 * to a lifecycle.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.util.MmkvFlagStore
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import unnamed.PreferenceStore

/**
 * 设置来电秀: 权限、下载、设置都交给 [SettingCallShowManager], 结果交给 [setResultCallback] 设的回调;
 * 页面销毁后不再回调
 */
class CallShowSettingHelper : DefaultLifecycleObserver {

    private var resultCallback: ((Boolean) -> Unit)? = null

    fun setResultCallback(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }

    fun setCallShow(activity: FragmentActivity, source: String, theme: ThemeData) {
        // The theme must be stored before the flow starts, because the success branch reads it
        // back through getCurrentTheme.
        SettingCallShowManager.setCurrentTheme2(theme)
        SettingCallShowManager.startSettingCallShow(activity) { success ->
            if (success && SettingCallShowManager.isRingtoneEnabled()) {
                val current = SettingCallShowManager.getCurrentTheme()
                MmkvFlagStore.putString(StringDecoder.decode(""), current.title)
                if (SystemUtil.setRingtoneFromFile(activity, current.ringtone)) {
                    PreferenceStore.save(current.videoUrl)
                }
            }
            resultCallback?.invoke(success)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        resultCallback = null
    }
}
