package com.imusic.ringshow.accessibilitysuper.util;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * 修复过程中对权限状态的轮询; 引导页关闭时 release 停掉尚未执行的轮询
 */
public final class PermissionWatcher {

    private static final PermissionWatcher INSTANCE = new PermissionWatcher();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private PermissionWatcher() {
    }

    public static PermissionWatcher getInstance() {
        return INSTANCE;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    // 修复中各项权限的最新状态 (按权限类型: 1 已开启, 0 未开启, 2 修复中), 由权限列表的修复回调记下
    private final Map<Integer, Integer> states = new HashMap<>();

    public synchronized void updateState(int type, int state) {
        states.put(type, state);
    }

    /** 一轮修复结束: 忘掉记下的状态, 停掉轮询 */
    public synchronized void reset() {
        states.clear();
        handler.removeCallbacksAndMessages(null);
    }
}
