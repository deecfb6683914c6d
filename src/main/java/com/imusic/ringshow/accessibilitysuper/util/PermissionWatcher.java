/*
 * Holds one shared map from permission type to its current state. All access is synchronized on
 * the single instance, so updates from different threads do not clash. A later update for a type
 * replaces the earlier one.
 */
package com.imusic.ringshow.accessibilitysuper.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 自动修复过程中各项权限的状态 (按权限类型: 2 修复中, 1 已开启, 0 未开启)。
 * 一轮修复结束时 reset, 浮层引导关闭时 release。
 */
public final class PermissionWatcher {

    private static final PermissionWatcher INSTANCE = new PermissionWatcher();

    private final Map<Integer, Integer> states = new HashMap<>();

    private PermissionWatcher() {
    }

    public static PermissionWatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void updateState(int type, int state) {
        states.put(type, state);
    }

    public synchronized void reset() {
        states.clear();
    }

    public synchronized void release() {
        states.clear();
    }
}
