/*
 * Stores flash settings per scene key in MmkvStore, plus a comma-separated list of selected
 * contact ids. Each setting key is PREFIX, then the field name, then the scene key, and unset
 * values read as 0. getFlashTimes, getLightDuration and getDarkDuration read the same keys as
 * count, duration and interval, so either name sees what the save methods wrote.
 */
package unnamed

import com.obraren.tool.utils.MmkvStore

/**
 * 来电闪光灯设置 (按场景 key 保存): 闪烁次数、亮的时长、灭的间隔, 以及选中的联系人。
 * 设置页保存的值即闪光时读取的值。
 */
object CallSettingsStore {

    /**
     * e.g. scene key home gives call_flash_count_home for the flash count; changing the prefix
     * makes saved values read as 0.
     */
    private const val PREFIX = "call_flash_"

    /** 联系人选择框保存的联系人 id, 以逗号分隔 */
    private const val KEY_CONTRACT_ID = "key_flash_contract_id"

    /**
     * Cache refreshed by every getContractId call; the list returned is this same object.
     */
    private var contractIds: List<String> = emptyList()

    /** 读出保存的联系人 (设置页读取各值之前调用) */
    @JvmStatic
    fun init() {
        getContractId()
    }

    /** 联系人选择框每次打开时重新读取, 以带上刚保存的选择 */
    @JvmStatic
    fun getContractId(): List<String> {
        val saved = MmkvStore.getStringOrDefault(KEY_CONTRACT_ID, "")
        // An empty stored string gives an empty list rather than a list with one empty entry; 3,7
        // gives two ids, and 3,,7 keeps an empty entry between them.
        contractIds = if (saved.isEmpty()) emptyList() else saved.split(",")
        return contractIds
    }

    @JvmStatic
    fun getFlashCount(key: String): Int = MmkvStore.getInt(PREFIX + "count_" + key, 0)

    @JvmStatic
    fun saveFlashCount(key: String, count: Int) = MmkvStore.putInt(PREFIX + "count_" + key, count)

    @JvmStatic
    fun getFlashDuration(key: String): Int = MmkvStore.getInt(PREFIX + "duration_" + key, 0)

    @JvmStatic
    fun saveFlashDuration(key: String, duration: Int) = MmkvStore.putInt(PREFIX + "duration_" + key, duration)

    @JvmStatic
    fun getFlashInterval(key: String): Int = MmkvStore.getInt(PREFIX + "interval_" + key, 0)

    @JvmStatic
    fun saveFlashInterval(key: String, interval: Int) = MmkvStore.putInt(PREFIX + "interval_" + key, interval)

    @JvmStatic
    fun getFlashTimes(key: String): Int = getFlashCount(key)

    @JvmStatic
    fun getLightDuration(key: String): Int = getFlashDuration(key)

    @JvmStatic
    fun getDarkDuration(key: String): Int = getFlashInterval(key)

    /** 免打扰时段: 没有设置时段时为 false */
    @JvmStatic
    fun isDisturbTime(): Boolean = false
}
