/*
 * Chooses which guide to show from process-wide switches and stored MmkvStore flags. The switches
 * are set from config entries by functionType and shared through the companion. A choice ends by
 * posting the start-guide event, which GuideChangeObserver turns into a guide chain, or by
 * navigating through NotificationHelper. checkAndShowGuide is the entry point: its first call on
 * an instance subscribes to both events, and later calls show the guide directly.
 */
package com.quavafen.callmodule.guide

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.NotificationHelper
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBusHelper
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EventTracker

class GuideManager {
    companion object PrefsHelper {
        @JvmField
        val configEventKey = StringDecoder.decode("")
        @JvmField
        val startGuideEvent = StringDecoder.decode("")

        // 按配置项 functionType 设置的开关
        private var mainEnabled = true
        private var secondaryEnabled = false
        private var bannerEnabled = false
        private var dialogEnabled = false
        private var featureEnabled = false
        private var pendingCheck = true
        /**
         * Starts true so the first checkAndShowGuide gets through. Each call that passes the
         * tracker check clears it, and only start=true or setNeedsRefresh(true) opens the gate
         * again.
         */
        private var needsRefresh = true
        /**
         * Stays 0 until a 600-602 entry sets it to 1, 2 or Int.MAX_VALUE; the last such entry in a
         * list wins.
         */
        private var featureLevel = 0

        /** 老用户设置页请求广告的次数 */
        var requestOldUserAdTime = 0

        val isSecondaryEnabled: Boolean
            get() = secondaryEnabled

        fun setSecondaryEnabled(enabled: Boolean) {
            secondaryEnabled = enabled
        }

        fun isMainEnabled(): Boolean = mainEnabled

        fun getFeatureLevel(): Int = featureLevel

        fun setNeedsRefresh(refresh: Boolean) {
            needsRefresh = refresh
        }

        fun setPendingCheck(check: Boolean) {
            pendingCheck = check
        }

        fun readPendingCheck(): Boolean {
            return pendingCheck
        }

        fun readFlag(): Boolean {
            return MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), false)
        }

        fun writeInt(value: Int) {
            MmkvStore.putInt(StringDecoder.decode(""), value)
        }

        fun readLong(): Long {
            return MmkvStore.getLongOrDefault(StringDecoder.decode(""), 0L)
        }

        fun readFeatureEnabled(): Boolean {
            return featureEnabled
        }

        fun setFeatureEnabled(enabled: Boolean) {
            featureEnabled = enabled
        }

        fun readMainEnabled(): Boolean {
            return bannerEnabled
        }

        fun readBooleanSetting(): Boolean {
            return MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), false)
        }

        fun readFlagSetting(): Boolean {
            return MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), false)
        }

        fun writeBoolean(value: Boolean) {
            MmkvStore.putBoolean(StringDecoder.decode(""), value)
        }

        fun readInt(): Int {
            return MmkvStore.getInt(StringDecoder.decode(""), 0)
        }

        fun readSetting(): Boolean {
            return MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), false)
        }
    }

    /**
     * Belongs to each instance, unlike the companion switches, so a new GuideManager subscribes
     * again on its first call.
     */
    private var firstRun = true

    /**
     * Example: on a new instance, a call with start=false passes the gate because needsRefresh
     * starts true, then clears it and subscribes. A second start=false call then returns at the
     * gate.
     */
    fun checkAndShowGuide(owner: LifecycleOwner, start: Boolean) {
        StringDecoder.decode("")
        StringDecoder.decode("") + start
        if (start) {
            needsRefresh = true
        }
        // This returns before needsRefresh is cleared, so a pending refresh is kept until tracking
        // is enabled.
        if (!EventTracker.isEnabled()) {
            return
        }
        if (!needsRefresh) {
            return
        }
        needsRefresh = false
        if (firstRun) {
            firstRun = false
            owner.lifecycleScope.launch(Dispatchers.IO) {
                startGuide(this@GuideManager)
            }
            // For each config event, runs showFallbackGuide when mainEnabled is on and
            // showMainGuide otherwise.
            EventBusHelper.observe(configEventKey, owner) { dispatchGuide(this, it) }
            // Start-guide events posted by the show methods reach this observer, which builds and
            // starts the guide chain.
            EventBusHelper.observe(startGuideEvent, owner, GuideChangeObserver(this, owner))
        } else {
            showGuide()
        }
    }

    /**
     * Both stored flags must be true before it posts the start-guide event or hands over to the
     * fallback; otherwise it navigates.
     */
    private fun showMainGuide() {
        if (PrefsHelper.readFlag() && PrefsHelper.readBooleanSetting()) {
            if (mainEnabled) {
                showFallbackGuide()
            } else {
                EventBusHelper.post(startGuideEvent, "")
            }
        } else {
            NotificationHelper.navigate(StringDecoder.decode(""))
        }
    }

    /**
     * Picks one branch in priority order: banner, dialog, main, fallback. If bannerEnabled and
     * dialogEnabled are both on, only the banner branch's flags are read.
     */
    internal fun showGuide() {
        if (bannerEnabled) {
            if (PrefsHelper.readFlag() && PrefsHelper.readBooleanSetting()) {
                EventBusHelper.post(startGuideEvent, "")
            } else {
                NotificationHelper.navigate(StringDecoder.decode(""))
            }
        } else if (dialogEnabled) {
            if (PrefsHelper.readFlagSetting() && PrefsHelper.readSetting()) {
                EventBusHelper.post(startGuideEvent, "")
            } else {
                NotificationHelper.navigate(StringDecoder.decode(""), StringDecoder.decode("") to true)
            }
        } else if (mainEnabled) {
            showMainGuide()
        } else {
            showFallbackGuide()
        }
    }

    /**
     * With mainEnabled unchanged, this method and showMainGuide call each other only under
     * opposite values of mainEnabled, so there is at most one hop between them.
     */
    private fun showFallbackGuide() {
        if (PrefsHelper.readFlagSetting() && PrefsHelper.readSetting()) {
            if (!mainEnabled) {
                showMainGuide()
            } else {
                EventBusHelper.post(startGuideEvent, "")
            }
        } else {
            NotificationHelper.navigate(StringDecoder.decode(""), StringDecoder.decode("") to true)
        }
    }

    private fun dispatchGuide(manager: GuideManager, event: String?) {
        if (mainEnabled) {
            manager.showFallbackGuide()
        } else {
            manager.showMainGuide()
        }
    }

    private fun startGuide(manager: GuideManager) {
        manager.showGuide()
    }

    /**
     * Entries apply in order, so [500, 501] leaves mainEnabled false. Apart from mainEnabled,
     * these switches are only ever turned on here, and unlisted types are ignored.
     */
    internal fun applyFunctionTypes(configList: List<TablePlaqueConfigBean>?) {
        if (configList.isNullOrEmpty()) {
            return
        }
        for (config in configList) {
            when (config.functionType) {
                // 单独设置的开关类型
                500 -> mainEnabled = true
                501 -> mainEnabled = false
                502 -> bannerEnabled = true
                503 -> dialogEnabled = true
                504 -> secondaryEnabled = true
                // 各功能档位类型：600-602
                600 -> { featureEnabled = true; featureLevel = 1 }
                601 -> { featureEnabled = true; featureLevel = 2 }
                602 -> { featureEnabled = true; featureLevel = Int.MAX_VALUE }
            }
        }
    }
}
