/*
 * Keeps no state of its own. The ad switch is read from DeviceEnv on every call, and the two
 * report methods send device-id timing events through SensorsDataInitializer.trackEvent with a
 * JSONObject of properties.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.obraren.tool.statistics.SensorsDataInitializer
import org.json.JSONObject

/**
 * 广告总开关 (审核模式下不出广告), 取设备号的耗时上报, 以及 Fragment 里常用的两个小工具
 */
object AdSwitch {

    /** 广告是否打开: 审核模式下关闭 */
    @JvmStatic
    fun isEnabled(): Boolean = !DeviceEnv.isAuditMode()

    /** 取设备号一次的结果: 是否取到、来源码、耗时毫秒 */
    @JvmStatic
    fun report(success: Boolean, code: Int, costMillis: Long) {
        val properties = JSONObject()
        properties.put("success", success)
        properties.put("code", code)
        properties.put("duration", costMillis)
        SensorsDataInitializer.trackEvent("device_id_fetch", properties)
    }

    /** 取设备号的总耗时 */
    @JvmStatic
    fun reportDuration(costMillis: Long, type: Int) {
        val properties = JSONObject()
        properties.put("type", type)
        properties.put("duration", costMillis)
        SensorsDataInitializer.trackEvent("device_id_fetch_total", properties)
    }

    /** Fragment 所在的页面; 已脱离页面时为 null */
    @JvmStatic
    fun getActivityOrNull(fragment: Fragment): FragmentActivity? = fragment.activity

    /**
     * This does the same lookup as getActivityOrNull.
     */
    @JvmStatic
    fun getAdState(fragment: Fragment): FragmentActivity? = getActivityOrNull(fragment)

    /**
     * Suspends the calling coroutine for millis ms without blocking its thread. Because it is a
     * suspend function, it can be called only from a coroutine.
     */
    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
}
