/*
 * Holds launch-screen state: a readiness signal that markReady sets to true and getResultLive
 * exposes, a notification permission request, and a phone permission list that depends on the
 * device. The init block runs before the properties declared below it are initialized, so it can
 * rely only on getApplication().
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import callshow.common.util.FlowWindowSupport
import callshow.common.util.PreferenceDelegate
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import unnamed.SensorsEventReporter
import unnamed.EventTracker

class LaunchViewModel(
    application: Application
) : AndroidViewModel(application) {

    init {
        // 仅执行检查，结果未被使用
        if (RomUtils.isHuawei() ||
            "HONOR".equals(Build.BRAND, true) ||
            RomUtils.isXiaomi()
        ) {
            if (VideoRingtoneHelper.isSupported(getApplication())) {
                arrayListOf(StringDecoder.decode(""))
            } else {
                arrayListOf(StringDecoder.decode(""))
            }
        } else {
            arrayListOf(StringDecoder.decode(""))
        }
    }

    private val resultLive = Live<Boolean>()
    /**
     * Boolean read and written through PreferenceDelegate under a decoded key, defaulting to true
     * until requestNotifications clears it.
     */
    private var notificationPrefs by PreferenceDelegate(StringDecoder.decode(""), true)

    fun markReady() {
        resultLive.setValue(true)
    }

    fun requestNotifications() {
        // Requests only when tracking is allowed, FlowWindowSupport.isOppo() is true and the flag
        // is still set. Clearing the flag afterwards makes later calls skip the request.
        if (EventTracker.isAllowed()) {
            if (FlowWindowSupport.isOppo() && notificationPrefs) {
                SensorsEventReporter.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
                HeytapPushManager.requestNotificationPermission()
                notificationPrefs = false
            }
        }
    }

    fun getResultLive(): Live<Boolean> {
        return resultLive
    }

    /**
     * Built on first access. It has one base entry, plus one on API 26 and above. Huawei, Honor
     * and Xiaomi add two more only when video ringtones are unsupported, and other brands always
     * add two. Example: another brand on API 24 gets 1 + 2 = 3 entries.
     */
    private val PHONE_PERMISSION: ArrayList<String> by lazy {
        arrayListOf(StringDecoder.decode("")).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                add(StringDecoder.decode(""))
            }
            if (RomUtils.isHuawei() ||
                "HONOR".equals(Build.BRAND, true) ||
                RomUtils.isXiaomi()
            ) {
                if (!VideoRingtoneHelper.isSupported(getApplication())) {
                    addAll(arrayListOf(StringDecoder.decode(""), StringDecoder.decode("")))
                }
            } else {
                addAll(arrayListOf(StringDecoder.decode(""), StringDecoder.decode("")))
            }
        }
    }
}
