/*
 * Holds one static volatile foreground flag set through setForeground; volatile makes a write on
 * one thread visible to reads on others.
 */
package com.obraren.tool.utils;

/**
 * 记录应用是否处于前台 (由 Activity 生命周期回调在切换前后台时设置)
 */
public final class ScrollListener {

    private static volatile boolean foreground;

    private ScrollListener() {
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }
}
