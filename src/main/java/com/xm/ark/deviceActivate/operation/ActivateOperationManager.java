/*
 * Decides what to show after device activation and tells each caller whether a floating button is
 * needed. requestCallback answers at once from flags that the constructor loads from
 * SharedPreferences, or it queues the callback in pendingCallbacks until onActivateResult arrives.
 * onActivateResult saves the server's notice and cancellation state, launches the stop-operation
 * screen or the logout hint, and then flushes that queue. When an account cancellation can be
 * undone, callbacks also go to deferredCallbacks, and bindActivity plus finishOperation then
 * either restart activation or call onFinished on them.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.app.Application;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdController;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.ActivationConfig;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.PrivacyStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 设备激活后的运营操作控制：停止运营提示、账号注销提示
 */
public class ActivateOperationManager {

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static ActivateOperationManager instance;

    private boolean showNotice = false;// true-停止通知栏

    private boolean cancelAccount;// true-账号已注销
    private boolean canCancel;

    /**
     * Set to true whenever a screen is launched here; only setOperationRunning clears it.
     */
    private boolean operationRunning = false;// true-正在进行操作

    private DeviceActivateBean deviceActivateBean;
    private PrivacyStateListener privacyAgreement;
    private Activity activity;

    private static final String storeKey = StringDecoder.decode("");
    /**
     * pendingCallbacks wait for the activation result, while deferredCallbacks wait for
     * finishOperation after a logout hint.
     */
    private List<OperationCallback> pendingCallbacks;
    private List<OperationCallback> deferredCallbacks;

    /**
     * Loads the persisted flags so that a restart keeps the last server decision; the cancel flags
     * come from the same storeKey preferences that saveCancelState writes.
     */
    private ActivateOperationManager() {
        showNotice = new SharePrefenceUtils(SdkBootstrap.getApplication(),
            StringDecoder.decode("")).getBoolean(
            StringDecoder.decode(""), false);

        SharePrefenceUtils sp = new SharePrefenceUtils(SdkBootstrap.getApplication(), storeKey);
        cancelAccount = sp.getBoolean(StringDecoder.decode(""), false);
        canCancel = sp.getBoolean(StringDecoder.decode(""), false);

        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        deferredCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    public static ActivateOperationManager getInstance() {
        if (instance == null) {
            synchronized (ActivateOperationManager.class) {
                if (instance == null) {
                    instance = new ActivateOperationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Notifies each queued callback once and then empties the queue, so a later result cannot
     * notify the same callers again.
     */
    private void dispatchPending(boolean needShowFloat) {
        for (OperationCallback callback : pendingCallbacks) {
            callback.onVisibilityChanged(needShowFloat);
        }
        pendingCallbacks.clear();
    }

    private void showLogoutHint() {
        StringDecoder.decode("");
        operationRunning = true;
        LogoutHintActivity.launch(SdkBootstrap.getApplication());
    }

    /**
     * The screen is started on the UI thread through AppStopLauncher.
     */
    private void launchStopOperation() {
        StringDecoder.decode("");
        operationRunning = true;
        Application context = SdkBootstrap.getApplication();
        int flags = AppStopOperationActivity.NO_FLAGS;
        ThreadUtils.runInUIThread(new AppStopLauncher(context));
    }

    /**
     * 返回是否显示悬浮按钮
     */
    public void requestCallback(OperationCallback callback) {
        // The checks run in priority order: a stop notice beats a cancelled account, and an
        // already saved activation flag answers false. Otherwise the callback is queued only when
        // the network is up, no result has arrived and no config is set; for example, when offline
        // it gets false immediately.
        StringDecoder.decode("");
        if (showNotice) {//停止通知栏
            launchStopOperation();
            callback.onVisibilityChanged(true);
            return;
        }

        // The callback always gets true at once, but it is kept for finishOperation only if the
        // cancellation can be undone.
        if (cancelAccount) {// 账号注销挽留
            if (canCancel) {
                deferredCallbacks.add(callback);
            }
            showLogoutHint();
            callback.onVisibilityChanged(true);
            return;
        }

        if (DeviceActivateManager.getInstance().isFlagSaved()) {
            StringDecoder.decode("");
            callback.onVisibilityChanged(false);
            return;
        }

        boolean isNetWorkOk = Machine.isNetworkOK(SdkBootstrap.getApplication().getApplicationContext());
        if (isNetWorkOk && deviceActivateBean == null && !ActivationConfig.getInstance().isConfigured()) {
            pendingCallbacks.add(callback);
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
            callback.onVisibilityChanged(false);
        }
    }

    public boolean isRunning() {
        return operationRunning;
    }

    public void onActivateResult(DeviceActivateBean bean) {
        StringDecoder.decode("");
        // On a null bean or a code other than 200, waiting callers get false and the stored state
        // stays unchanged.
        if (bean == null || bean.code != 200) {
            dispatchPending(false);
            StringDecoder.decode("");
            return;
        }
        deviceActivateBean = bean;

        // Persisted so that the next constructor run sees the same notice decision.
        showNotice = bean.isShowNotice;
        SharePrefenceUtils sp = new SharePrefenceUtils(SdkBootstrap.getApplication(),
                StringDecoder.decode(""));
        sp.putBoolean(StringDecoder.decode(""),
                showNotice);
        sp.putString(StringDecoder.decode(""),
                deviceActivateBean.noticeTitle);
        sp.putString(StringDecoder.decode(""),
                deviceActivateBean.noticeContent);

        boolean _cancelAccount = bean.isCancelAccount;
        boolean _canCancel = bean.isCanCancel;
        // A missing apply time is stored as 0.
        long _applyCancelTime = bean.applyCancelTime == null ? 0 : bean.applyCancelTime;
        saveCancelState(_cancelAccount, _canCancel, _applyCancelTime);

        // Screens are launched only when someone is waiting; otherwise the result is just stored.
        // At this point canCancel already holds the new value written by saveCancelState.
        if (pendingCallbacks != null && pendingCallbacks.size() > 0) {// 将结果传输给订阅者
            if (bean.isShowNotice) {
                launchStopOperation();
            } else if (bean.isCancelAccount) {
                if (canCancel) {
                    for (OperationCallback callback : pendingCallbacks) {
                        deferredCallbacks.add(callback);
                    }
                }
                showLogoutHint();
            }
            // For example, isShowNotice false and isCancelAccount true gives true.
            boolean needShowFloat = bean.isShowNotice || bean.isCancelAccount;
            dispatchPending(needShowFloat);
        }
    }

    /**
     * The activity is kept only when there is no stop notice and the cancellation can be undone.
     */
    public void bindActivity(Activity activity, PrivacyStateListener privacyAgreement) {
        if (showNotice) {// 停止通知栏
            return;
        }
        if (!canCancel) {// 不可撤销注销
            return;
        }
        this.activity = activity;
        this.privacyAgreement = privacyAgreement;
    }

    /**
     * With cancel set and an activity bound, activation restarts and the deferred callbacks are
     * not called; without an activity, each deferred callback gets onFinished. In both cases the
     * list and the references are cleared.
     */
    public void finishOperation(boolean cancel) {
        if (cancel) {
            if (activity != null) {
                ActivationConfig.getInstance().startActivation(activity, privacyAgreement);
            } else {
                for (OperationCallback callback : deferredCallbacks) {
                    callback.onFinished();
                }
            }
        }
        deferredCallbacks.clear();
        activity = null;
        privacyAgreement = null;
    }

    public void setOperationRunning(boolean operationRunning) {
        this.operationRunning = operationRunning;
    }

    public boolean hasPendingNotice() {
        // Non-short-circuit OR; on booleans it gives the same result as ||.
        return showNotice | cancelAccount;
    }

    /**
     * Updates the in-memory flags first, then persists all three values under storeKey.
     */
    public void saveCancelState(boolean cancelAccount, boolean canCancel, long applyCancelTime) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;

        Objects.requireNonNull(AdController.getInstance(SdkBootstrap.getApplication()));
        SharePrefenceUtils sp = new SharePrefenceUtils(SdkBootstrap.getApplication(), storeKey);
        sp.putBoolean(StringDecoder.decode(""), cancelAccount);
        sp.putBoolean(StringDecoder.decode(""), canCancel);
        sp.putLong(StringDecoder.decode(""), applyCancelTime);
    }

}
