/*
 * Pretty-prints JSON text for logs by delegating to JsonUtils.formatJson from utilcode.
 */
package com.xm.ark.base.utils;

import com.blankj.utilcode.util.JsonUtils;

/**
 * JSON 文本的缩进排版 (日志用)
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    public static String formatJson(String json) {
        return JsonUtils.formatJson(json);
    }
}
