/*
 * Backs a property with MmkvStore. getValue picks the typed read from the runtime type of default,
 * and setValue picks the write from the runtime type of the new value.
 */
package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 以 MMKV 保存的属性: 读取时取 key 下的值(没有则为 default), 赋值时写回
 */
class PreferenceDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * A null default, or one of an unlisted type such as a List, throws on every read. For
     * example, PreferenceDelegate("count", 0) reads through getInt.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> MmkvStore.getBooleanOrDefault(key, default)
        is Int -> MmkvStore.getInt(key, default)
        is Long -> MmkvStore.getLongOrDefault(key, default)
        is Float -> MmkvStore.getFloat(key, default)
        is Double -> MmkvStore.getDouble(key, default)
        is String -> MmkvStore.getStringOrDefault(key, default)
        else -> throw IllegalArgumentException("unsupported preference type")
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Assigning null throws, because null matches no branch.
        when (value) {
            is Boolean -> MmkvStore.putBoolean(key, value)
            is Int -> MmkvStore.putInt(key, value)
            is Long -> MmkvStore.putLong(key, value)
            is Float -> MmkvStore.putFloat(key, value)
            is Double -> MmkvStore.putDouble(key, value)
            is String -> MmkvStore.putString(key, value)
            else -> throw IllegalArgumentException("unsupported preference type")
        }
    }
}
