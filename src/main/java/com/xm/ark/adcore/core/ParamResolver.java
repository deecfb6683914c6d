package com.xm.ark.adcore.core;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 参数解析方法
 */
public interface ParamResolver {

    /**
     * 解析参数
     * @param allParams 当前所有的参数
     * @return 解析结果
     */
    String resolve(@NonNull Map<String, String> allParams);
}
