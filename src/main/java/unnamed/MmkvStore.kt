/*
 * Wraps the default MMKV instance with string and boolean get and put calls. The put methods
 * return MMKV's encode result.
 */
package unnamed

import com.tencent.mmkv.MMKV

object MmkvStore {
    /**
     * Fetched when the object is first used, and throws there if the default instance is null.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()!!

    fun putString(key: String, value: String): Boolean {
        return mmkv.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return mmkv.encode(key, value)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return mmkv.decodeBool(key, default)
    }

    fun getString(key: String, default: String = ""): String {
        return mmkv.decodeString(key, default) ?: ""
    }
}
