/*
 * Returns the current check type as text, e.g. "0" when no check is set.
 */
package com.xm.ark.standard;

/**
 * 合规检测信息 (调试页可复制)
 */
public final class StandardInfo {

    private StandardInfo() {
    }

    /** 当前的合规检测类型 */
    public static String getInfo() {
        return String.valueOf(StandardConfig.getType());
    }
}
