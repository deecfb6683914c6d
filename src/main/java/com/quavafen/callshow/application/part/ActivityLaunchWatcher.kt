/*
 * Acts on activity lifecycle callbacks only when an activity stops. A stopping MainActivity
 * reports its current tab. A stopping LaunchActivity or LaunchAdActivity reports an event whose
 * label depends on a first-launch flag in MmkvStore. The created, started and destroyed callbacks
 * do nothing.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.obraren.tool.utils.MmkvStore
import unnamed.ActivityLifecycleDispatcher
import unnamed.SensorsEventReporter

/**
 * Activity 启动监听器
 */
class ActivityLaunchWatcher : ActivityLifecycleDispatcher.ActivityListener {

    override fun onActivityStopped2(activity: Activity?) {
        when (activity) {
            is MainActivity -> {
                activity.reportCurrentTab()
            }
            is LaunchActivity, is LaunchAdActivity -> {
                val onTab = StringDecoder.decode("")
                // The flag defaults to true when nothing is stored, so a launch screen's first
                // stop on a fresh install picks the first label.
                val isFirstLaunch = MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), true)
                val eventLabel = if (isFirstLaunch) StringDecoder.decode("") else StringDecoder.decode("")
                SensorsEventReporter.report(onTab, eventLabel, StringDecoder.decode(""), null, 8)
                // False is written only while the flag still reads true (its default when absent),
                // so later stops skip the write.
                if (MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), true)) {
                    MmkvStore.putBoolean(StringDecoder.decode(""), false)
                }
            }

        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    override fun onActivityCreated2(activity: Activity?) {
    }

    override fun onActivityStarted2(p0: Activity?) {
    }
}
