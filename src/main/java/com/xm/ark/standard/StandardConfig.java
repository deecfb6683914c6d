/*
 * Holds the compliance check type in a volatile static, so a value set on any thread is seen by
 * later reads; it starts at 0, meaning no check.
 */
package com.xm.ark.standard;

/**
 * 合规检测的类型：0 不检测，其余在页面显示时弹出检测结果
 */
public final class StandardConfig {

    private static volatile int type;

    private StandardConfig() {
    }

    public static void setType(int type) {
        StandardConfig.type = type;
    }

    public static int getType() {
        return type;
    }
}
