/*
 * Persists boolean and long values in a dedicated MMKV instance opened when the object is first
 * used. The instance id and every key are produced by StringDecoder during initialisation. The
 * named accessors pair a fixed key with a default and route through the generic putBoolean,
 * getBoolean and putLong helpers, which callers may also use with their own keys. Getters and
 * setters pair up by key rather than by name; for example, the key setPrimaryFlag writes is read
 * by isDefaultFlagSet.
 */
package com.quavafen.callmodule.util

import com.quavafen.callshow.StringDecoder
import com.tencent.mmkv.MMKV

object MmkvFlagStore {

    private val store: MMKV = MMKV.mmkvWithID(StringDecoder.decode(""))

    private val keyPrimary: String = StringDecoder.decode("")

    private val keyLong: String = StringDecoder.decode("")

    private val keyDefault: String = StringDecoder.decode("")

    private val keySecondary: String = StringDecoder.decode("")

    private val keyFlagB: String = StringDecoder.decode("")

    private val keyFlagC: String = StringDecoder.decode("")

    private val keyFlagD: String = StringDecoder.decode("")

    private val keyFlagE: String = StringDecoder.decode("")

    private val keyFlagF: String = StringDecoder.decode("")

    private val keyFlagG: String = StringDecoder.decode("")

    fun setPrimaryFlag(value: Boolean) {
        putBoolean(keyPrimary, value)
    }

    @JvmStatic
    fun isKeyLongSet(): Boolean {
        // Defaults to true, so this reads as set until false is stored under keyLong.
        return getBoolean(keyLong, true)
    }

    fun setLongValue(value: Long) {
        // Writes under keyFlagB, not keyLong.
        putLong(keyFlagB, value)
    }

    @JvmStatic
    fun setDefaultFlag(value: Boolean) {
        putBoolean(keyDefault, value)
    }

    @JvmStatic
    fun isDefaultFlagSet(): Boolean {
        // Reads the key that setPrimaryFlag writes, defaulting to true.
        return getBoolean(keyPrimary, true)
    }

    @JvmStatic
    fun setFlagBSecondary(value: Boolean) {
        putBoolean(keySecondary, value)
    }

    @JvmStatic
    fun isFlagBSet(): Boolean {
        // Reads the key that setDefaultFlag writes, defaulting to true.
        return getBoolean(keyDefault, true)
    }

    fun setCacheFlag(value: Boolean) {
        putBoolean(keyFlagD, value)
    }

    fun isCacheFlagSet(): Boolean {
        return getBoolean(keyFlagD, false)
    }

    fun setSettingFlag(value: Boolean) {
        putBoolean(keyFlagE, value)
    }

    fun isPrimaryFlagSet(): Boolean {
        // Reads the key that setSettingFlag writes, defaulting to false.
        return getBoolean(keyFlagE, false)
    }

    fun setLaunchFlag(value: Boolean) {
        putBoolean(keyFlagG, value)
    }

    fun isSettingFlagSet(): Boolean {
        // Reads the key that setLaunchFlag writes, defaulting to false.
        return getBoolean(keyFlagG, false)
    }

    fun setSplashFlag(value: Boolean) {
        putBoolean(keyFlagF, value)
    }

    fun isSplashFlagSet(): Boolean {
        return getBoolean(keyFlagF, false)
    }

    @JvmStatic
    fun getStoredFlag(key: String): Boolean {
        // Same as getBoolean with a false default.
        return store.decodeBool(key, false)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean {
        // Returns MMKV's encode result, which every named setter above discards.
        return store.encode(key, value)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return store.decodeBool(key, defaultValue)
    }

    @JvmStatic
    fun putString(key: String, value: String): Boolean {
        return store.encode(key, value)
    }

    @JvmStatic
    fun putLong(key: String, value: Long): Boolean {
        return store.encode(key, value)
    }
}
