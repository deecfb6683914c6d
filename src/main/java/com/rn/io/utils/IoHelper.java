/*
 * Holds one public static int that nothing here writes; it starts at 0.
 */
package com.rn.io.utils;

/**
 * 初始化标记; 读取它即加载本类
 */
public final class IoHelper {
    public static int initToken;

    private IoHelper() {
    }
}
