/*
 * Mutable public static that nothing here writes; it stays 0 until some code assigns it.
 */
package com.rn.io.utils;

/**
 * 读写配置的取值; 读取它即加载本类
 */
public final class IoConfig {
    public static int value;

    private IoConfig() {
    }
}
