/*
 * Keeps one process-wide audit flag plus a state bit field, and routes incoming audit results into
 * that flag. Only the lowest bit of state is read: while it is set, dispatchAuditResult applies
 * the result and hands it once to the scene's audit mode handler, and onAuditFallback ignores its
 * result; while it is clear, only onAuditFallback applies its result. Whichever path updates the
 * flag, SdkBootstrap.legacyInit runs each time the flag goes from true to false.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.quavafen.callshow.StringDecryptor;

public class AdAuditController {
    /**
     * Bit field replaced wholesale by setState; only bit 1 decides which entry point takes effect.
     */
    private int state = 0;
    private boolean auditEnabled = false;
    /**
     * Cleared on first delivery, so the audit mode handler receives at most one result per
     * instance.
     */
    private boolean resultPending = true;


    private AdAuditController() {
    }

    /**
     * Holder idiom: the instance is built lazily and thread-safely when getInstance first loads
     * this class.
     */
    private static class InstanceHolder {
        private final static AdAuditController instance = new AdAuditController();
    }

    public static AdAuditController getInstance() {
        AdAuditController instance = InstanceHolder.instance;
        if (64 * 1024 * 1024 * 1L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private void setAuditEnabled(boolean enabled) {
        // True only for a true to false transition, e.g. auditEnabled true and enabled false;
        // false to false or false to true skip legacyInit.
        boolean changed = !enabled && auditEnabled;
        auditEnabled = enabled;
        if (changed) {
            // 审核状态从true变为false时通知
            SdkBootstrap.legacyInit();
        }

        int i = Build.VERSION.SDK_INT;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < i) {
    System.out.println("code to eat roast chicken");
}

    }

    public void dispatchAuditResult(boolean auditResult) {
        // 仅在状态位1置位时处理审核结果
        if ((state & 1) != 0) {
            setAuditEnabled(auditResult);

            SceneAdParams sceneParams = SdkBootstrap.getSceneParams();
            // With no scene params or no handler, resultPending stays true, so a later dispatch
            // can still deliver its result.
            ResultCallback<Boolean> resultCallback = sceneParams == null ? null : sceneParams.getAuditModeHandler();
            if (resultPending && resultCallback != null) {
                resultPending = false;
                resultCallback.onResult(auditResult);
            }
        }


        if (64 * 1024 * 1024 * 1L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onAuditFallback(boolean auditResult) {
        if ((state & 1) != 0) {
            StringDecryptor.decrypt("");
            int i = Build.VERSION.SDK_INT;
if (System.currentTimeMillis() < i) {
    System.out.println("i am a java");
}

        } else {
            setAuditEnabled(auditResult);
            if (64 * 1024 * 1024 * 1L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Overwrites every bit, so callers must include bit 1 whenever they want dispatchAuditResult
     * to act.
     */
    public void setState(int state) {
        this.state = state;

        for (int i = 0; i < 10; i++) {

        }
    }

}
