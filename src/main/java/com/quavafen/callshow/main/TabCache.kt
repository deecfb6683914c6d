/*
 * Keeps the last tab JSON in MMKV. Reading returns an empty string when nothing is stored, and a
 * write equal to a decoded value is dropped.
 */
package com.quavafen.callshow.main

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

object TabCache {
    private val cacheKey = StringDecoder.decode("")

    var cachedTabs: String
        get() = MmkvStore.getStringOrDefault(cacheKey, "")
        set(value) {
            if (value == StringDecoder.decode("")) {
                return
            }
            MmkvStore.putString(cacheKey, value)
        }
}
