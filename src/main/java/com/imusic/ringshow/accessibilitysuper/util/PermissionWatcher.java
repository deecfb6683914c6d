package com.imusic.ringshow.accessibilitysuper.util;

import android.os.Handler;
import android.os.Looper;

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
}
