/*
 * Opens a named MMKV instance in multi-process mode, so several processes share the same store.
 */
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * SDK 内按 id 区分的 MMKV 存储 (多进程共享)
 */
public final class MMKVUtils {

    private MMKVUtils() {
    }

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id, MMKV.MULTI_PROCESS_MODE);
    }
}
