/*
 * Each time it receives an event, builds four guide steps for the owning screen and links them
 * with setParent in one of two orders, chosen by whether the last stored check time is before
 * today. It then starts the chain at the lifecycle step.
 */
package com.quavafen.callmodule.guide

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import callshow.common.util.ext.CalendarExt
import java.util.Calendar
import unnamed.ActivityLaunchGuide
import unnamed.DayFirstGuide
import unnamed.InterstitialAdTask
import unnamed.LifecycleGuide

class GuideChangeObserver(
    private val manager: GuideManager,
    private val owner: LifecycleOwner
) : Observer<String> {

    override fun onChanged(value: String) {
        // The cast throws ClassCastException unless the owner is an Activity, which the ad and
        // launch steps are given.
        val activity = owner as Activity

        val lastCheck = GuideManager.readLong()
        // A stored 0, meaning never checked, is always before today's start, so it counts as the
        // first time today.
        val isStartOfDay = lastCheck < CalendarExt.startOfDay(Calendar.getInstance())

        val lifeGuide = LifecycleGuide(owner)
        val adTask = InterstitialAdTask(activity)
        val dayFirst = DayFirstGuide(owner, isStartOfDay)
        val launchGuide = ActivityLaunchGuide(activity)

        if (isStartOfDay) {
            // 每日首次：生命周期 -> 每日指引 -> 广告 -> 启动指引
            lifeGuide.setParent(dayFirst)
            dayFirst.setParent(adTask)
            adTask.setParent(launchGuide)
        } else {
            // 非每日首次：生命周期 -> 广告 -> 每日指引 -> 启动指引
            lifeGuide.setParent(adTask)
            adTask.setParent(dayFirst)
            dayFirst.setParent(launchGuide)
        }

        lifeGuide.start()
    }
}
