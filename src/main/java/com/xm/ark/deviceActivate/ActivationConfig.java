/*
 * Lazily created singleton backed by an MMKV store holding two flags: whether the privacy
 * agreement was accepted and whether an activation result exists. checkPrivacyAgreement is the
 * entry point: it binds the activity and listener to ActivateOperationManager, then either reports
 * agreement at once or shows the dialog through startActivation. Accepting sets the agreed flag
 * and keeps the configured flag; refusing reports to the listener and finishes the activity. The
 * other getters return fixed defaults or the cdid from the scene ad service.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;

import com.tencent.mmkv.MMKV;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyStateListener;

/**
 * 激活前的状态: 隐私协议是否已同意 (同意前不采集设备标识), 是否已有激活结果; 首次启动的隐私协议弹框也从这里弹出
 */
public final class ActivationConfig {
    private static final String KEY_AGREED = "privacy_agreed";
    private static final String KEY_CONFIGURED = "activate_configured";

    private static volatile ActivationConfig instance;

    /**
     * Both flags default to false when absent, so a fresh install counts as not agreed and not
     * configured.
     */
    private final MMKV store = MMKV.mmkvWithID("activation_config");

    private ActivationConfig() {
    }

    public static ActivationConfig getInstance() {
        // Double-checked locking on the volatile field creates one instance even when first calls
        // arrive concurrently.
        if (instance == null) {
            synchronized (ActivationConfig.class) {
                if (instance == null) {
                    instance = new ActivationConfig();
                }
            }
        }
        return instance;
    }

    /** 隐私协议弹框的样式: 0 默认, 其余为绿色样式; 没有下发的配置, 用默认样式 */
    public int getVariant() {
        return 0;
    }

    public int getMode() {
        return getVariant();
    }

    public String getCdid() {
        // Looks up the scene ad service on every call and returns its cdid.
        return ModuleService.getService(IModuleSceneAdService.class).getCdId();
    }

    /** 放行模式: 不先登录, 直接请求预判; 默认先登录再激活 */
    public boolean isReleaseMode() {
        return false;
    }

    /** 非自然量的预判结果是否刷新激活状态; 默认不刷新 */
    public boolean isRefreshEnabled() {
        return false;
    }

    /** 按归因结果刷新状态: deviceIdRestricted 为是否仍限制采集设备标识, configured 为是否已有激活结果 */
    public void refresh(boolean deviceIdRestricted, boolean configured) {
        // Inverts the restriction into the stored agreed flag: e.g. deviceIdRestricted true with
        // configured false stores agreed false and configured false.
        updateActivateState(!deviceIdRestricted, configured);
    }

    /** 已有激活结果时, 运营状态的检查不必等本次激活的回答 */
    public boolean isConfigured() {
        return store.decodeBool(KEY_CONFIGURED, false);
    }

    /** 隐私协议同意前不采集设备标识 */
    public boolean isDeviceIdRestricted() {
        // The value is stored as agreed and negated on read, so a missing key means restricted.
        return !store.decodeBool(KEY_AGREED, false);
    }

    /**
     * Both flags are written every time, so a caller changing only one must pass the other's
     * current value, as startActivation does with isConfigured.
     */
    public void updateActivateState(boolean agreed, boolean configured) {
        store.encode(KEY_AGREED, agreed);
        store.encode(KEY_CONFIGURED, configured);
    }

    /**
     * 已同意过隐私协议时直接继续, 否则弹出隐私协议
     */
    public void checkPrivacyAgreement(Activity activity, PrivacyStateListener listener) {
        // 账号注销后重新走激活时, 从这个页面重新弹出隐私协议
        ActivateOperationManager.getInstance().bindActivity(activity, listener);
        // Already agreed: the dialog is skipped and onAgree runs synchronously on the calling
        // thread.
        if (!isDeviceIdRestricted()) {
            listener.onAgree();
            return;
        }
        startActivation(activity, listener);
    }

    /**
     * 弹出隐私协议: 同意后继续激活流程, 两次拒绝则退出
     */
    public void startActivation(Activity activity, PrivacyStateListener listener) {
        // The first callback runs on agreement and the second on final refusal; which user actions
        // lead to each is decided inside PrivacyAgreementDialog.
        new PrivacyAgreementDialog(activity).showWithCallbacks(() -> {
            // Only the agreed flag is turned on; the existing configured flag is written back
            // unchanged.
            updateActivateState(true, isConfigured());
            listener.onAgree();
        }, () -> {
            // The listener is told before finish is called on the activity.
            listener.onDisagree(2);
            activity.finish();
        });
    }
}
