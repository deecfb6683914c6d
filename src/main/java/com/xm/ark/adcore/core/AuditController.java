/*
 * Singleton that tracks an audit-mode flag and calls SdkBootstrap.legacyInit when it turns from
 * true to false. Bit 1 of flags decides which entry point drives it: when set, only
 * notifyAuditResult applies the state and delivers the result a single time to the scene params'
 * audit handler; when clear, only applyAuditFlag applies it.
 */
package com.xm.ark.adcore.core;

import com.quavafen.callshow.StringDecoder;

/**
 * 审计控制器
 */
public class AuditController {

    private AuditController() {}

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final AuditController INSTANCE = new AuditController();

    }

    private boolean lastState = false;
    private boolean firstCallback = true;
    private int flags = 0;

    public static AuditController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void applyState(boolean enabled) {
        // E.g. true then false triggers; false then false, or false then true, does not.
        boolean changed = !enabled && lastState;
        lastState = enabled;
        if (changed) {
            SdkBootstrap.legacyInit();
        }
    }

    public void notifyAuditResult(boolean enabled) {
        if ((flags & 1) != 0) {
            this.applyState(enabled);
            SceneAdParams params = SdkBootstrap.getSceneParams();
            ResultCallback<Boolean> callback = params == null ? null : params.getAuditModeHandler();
            // 审核结果只回调一次
            if (this.firstCallback && callback != null) {
                // Cleared before invoking, so later results never reach the handler.
                this.firstCallback = false;
                callback.onResult(enabled);
            }
        }
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void applyAuditFlag(boolean enabled) {
        if ((flags & 1) != 0) {
            StringDecoder.decode("");
            return;
        }
        this.applyState(enabled);
    }
}
