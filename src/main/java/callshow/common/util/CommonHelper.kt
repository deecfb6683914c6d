/*
 * Thin wrappers that go straight through to SensorsDataInitializer, SensorsEventReporter and
 * MmkvStore. No state is kept here between calls.
 */
package callshow.common.util

import com.obraren.tool.bucket.AppContextHolder
import com.obraren.tool.statistics.SensorsDataInitializer
import com.obraren.tool.utils.MmkvStore
import unnamed.SensorsEventReporter

/**
 * 启动与新手流程共用的小工具: 开启统计、上报事件、记下流程标记
 */
object CommonHelper {

    /** 以设备标识开启统计采集(启动页首个事件之前) */
    @JvmStatic
    fun initAnalytics() {
        SensorsDataInitializer.identifyUser(AppContextHolder.getApplication())
    }

    @JvmStatic
    fun reportEvent(eventName: String) {
        SensorsEventReporter.report(eventName)
    }

    /** 记下流程标记, 并记下它所在的步骤 */
    @JvmStatic
    fun saveFlag(key: String, value: Boolean, step: Int) {
        // Writes two keys: saveFlag("guide", true, 2) stores guide = true and guide_step = 2.
        MmkvStore.putBoolean(key, value)
        MmkvStore.putInt(key + "_step", step)
    }
}
