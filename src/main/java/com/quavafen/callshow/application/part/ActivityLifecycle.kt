/*
 * Decides whether coming back to the app should open the launch-ad screen. onActivityStopped2
 * records the time of the last stop, and onActivityStarted2 compares the next start against it.
 * When more than ten seconds have passed, the tracker reports launch ads as enabled, the activity
 * is on an allow-list and the shared allowLaunchAd switch is on, it calls
 * NotificationHelper.navigate and removes the transition animation. The switch lives in the
 * companion object, so setAllowLaunchAd affects every instance.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import android.os.Build
import callshow.common.function.permission.notification.NotificationHelper
import com.quavafen.callshow.StringDecoder
import unnamed.ActivityLifecycleDispatcher
import unnamed.EventTracker

class ActivityLifecycle : ActivityLifecycleDispatcher.ActivityListener {

    companion object {
        private var skipAdCheck = true
        private var allowLaunchAd = true

        /**
         * Static so Java callers can toggle the shared switch without an instance; false blocks
         * the launch ad no matter how much time has passed.
         */
        @JvmStatic
        fun setAllowLaunchAd(allow: Boolean) {
            allowLaunchAd = allow
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * -1 means no stop has been seen yet, so the first start after creation never shows the ad.
     */
    private var lastPausedTime: Long = -1

    /**
     * Built once on first use; its entries are compared with Activity.localClassName, which is the
     * class name relative to the app package.
     */
    private val allowLaunchAdActivityNames: ArrayList<String> by lazy {
        val list = arrayListOf(
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder(""),
            StringDecoder("")
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        list
    }

    override fun onActivityCreated2(activity: Activity?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onActivityStarted2(activity: Activity?) {
        if (skipAdCheck) {
            val start = System.currentTimeMillis()
            if (activity != null) {
                val lastPaused = lastPausedTime
                if (lastPaused != -1L) {
                    val allow: Boolean
                    // Example: a stop at 100000 ms and a start at 111000 ms give 11000 > 10000, so
                    // the check goes on; a start at 105000 ms gives 5000 and allow stays false.
                    if ((start - lastPaused) > 10000L && EventTracker.isLaunchAdEnabled()) {
                        val names = allowLaunchAdActivityNames
                        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                        allow = names.contains(activity.localClassName) && allowLaunchAd
                    } else {
                        allow = false
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                    if (allow) {
                        NotificationHelper.navigate(
                            StringDecoder(""),
                            StringDecoder("") to false
                        )
                        // Passing 0 for both animations removes the visible transition for the
                        // navigation just started.
                        activity.overridePendingTransition(0, 0)
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }
                }
            }
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        } else {
            skipAdCheck = true
        }
        for (i in 0 until 10) {
        }
    }

    override fun onActivityStopped2(activity: Activity?) {
        // A stop from any observed activity updates the timestamp, so the gap is measured from the
        // most recent stop, not from this activity's own stop.
        lastPausedTime = System.currentTimeMillis()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        for (i in 0 until 10) {
        }
    }

    override fun onActivityDestroyed(activity: Activity?) {
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
