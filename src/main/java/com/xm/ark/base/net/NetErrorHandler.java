/*
 * Shows the error message of a failed request to the user as a toast.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 请求失败时把错误信息 (服务端给出的信息) 提示给用户
 */
public final class NetErrorHandler {

    private NetErrorHandler() {
    }

    public static void handleNetError(Context context, VolleyError error) {
        String message = error != null ? error.getMessage() : null;
        // Nothing is shown when the context is null, the error is null, or its message is empty.
        if (context != null && !TextUtils.isEmpty(message)) {
            ToastUtils.showSingleToast(context, message);
        }
    }
}
