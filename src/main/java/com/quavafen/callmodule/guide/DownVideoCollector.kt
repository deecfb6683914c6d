/*
 * Each File, possibly null, emitted by the collected flow is handed to
 * SettingCallShowManager.applyVideoRingtone with the activity and callback, on the collecting
 * coroutine's thread.
 */
package com.quavafen.callmodule.guide

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class DownVideoCollector(
    private val activity: FragmentActivity,
    private  val function: (Boolean) -> Unit
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        SettingCallShowManager.applyVideoRingtone(activity, value, function)
    }
}
