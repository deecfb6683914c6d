/*
 * Asks the MSA SDK for the device OAID and reports exactly one outcome to AppIdsUpdater, either
 * the id or an error code. getDeviceIds starts the SDK with this object as listener. A nonzero
 * start code, or an empty id in OnSupport, becomes an error, and claimResult lets only the first
 * report through.
 */
package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.xm.ark.base.utils.log.LogUtils;

/**
 * 通过移动安全联盟 (MSA) SDK 取 OAID, 结果只回调一次
 */
public class MiitHelper implements IIdentifierListener {

    /** 设备不支持或没有取到 OAID */
    public static final int ERROR_NOT_SUPPORT = -2;

    private final AppIdsUpdater mUpdater;
    private boolean mDelivered;

    public MiitHelper(AppIdsUpdater updater) {
        mUpdater = updater;
    }

    public void getDeviceIds(Context context) {
        int code;
        try {
            // Any Throwable from starting the SDK, including errors, becomes ERROR_NOT_SUPPORT.
            code = MdidSdkHelper.InitSdk(context, LogUtils.isLogEnable(), this);
        } catch (Throwable e) {
            code = ERROR_NOT_SUPPORT;
        }
        if (code != 0) {
            deliverError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // No support, or a null supplier, counts the same as a missing id.
        String oaid = isSupport && supplier != null ? supplier.getOAID() : null;
        if (TextUtils.isEmpty(oaid)) {
            deliverError(ERROR_NOT_SUPPORT);
        } else if (claimResult() && mUpdater != null) {
            mUpdater.OnOAIDAvalid(oaid);
        }
    }

    private void deliverError(int code) {
        if (claimResult() && mUpdater != null) {
            mUpdater.OnError(code);
        }
    }

    /** 只有第一次调用返回 true */
    private synchronized boolean claimResult() {
        // Synchronized so that a start failure and an OnSupport callback on different threads
        // still deliver only one result. The result is claimed even when mUpdater is null.
        boolean first = !mDelivered;
        mDelivered = true;
        return first;
    }

    public interface AppIdsUpdater {
        void OnOAIDAvalid(@NonNull String oaid);

        void OnError(int code);
    }
}
