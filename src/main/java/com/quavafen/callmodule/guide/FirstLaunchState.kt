/*
 * Records the first launch time once in MmkvStore and keeps an in-process flag, so callers can ask
 * whether this process made that record and whether the recorded time falls within today.
 */
package com.quavafen.callmodule.guide

import callshow.common.util.ext.CalendarExt
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

class FirstLaunchState private constructor() {

    fun markFirstLaunch() {
        // A stored 0 means no time is recorded yet; once a time is written, later calls change
        // neither the store nor the flag, so the flag is true only in the process that wrote it.
        val lastLaunchTime = MmkvStore.getLongOrDefault(firstLaunchKey, 0L)
        if (lastLaunchTime == 0L) {
            firstLaunch = true
            MmkvStore.putLong(firstLaunchKey, System.currentTimeMillis())
        }
    }

    fun isFirstLaunch(): Boolean {
        return firstLaunch
    }

    fun isGuideExpired(): Boolean {
        val lastLaunchTime = MmkvStore.getLongOrDefault(firstLaunchKey, 0L)
        if (lastLaunchTime == 0L) {
            return true
        }
        val calendar = Calendar.getInstance()
        // A time marked today at 09:00 is after today's start, so this returns true; a time from
        // yesterday returns false.
        return lastLaunchTime >= CalendarExt.startOfDay(calendar)
    }
    companion object {
        private var firstLaunch = false
        private val firstLaunchKey = StringDecoder.decode("")
        @JvmField
        val instance = FirstLaunchState()
    }
}
