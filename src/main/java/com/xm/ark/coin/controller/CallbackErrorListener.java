/*
 * Volley error listener that reports a failed user-info request in two ways. It posts a UserEvent
 * with code 13 and the error message on EventBus, then passes the same message to the stored
 * callback on the UI thread.
 */
package com.xm.ark.coin.controller;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserInfoCallback;

/**
 * 出错时发送用户事件，并在UI线程回调错误
 */
public final class CallbackErrorListener implements Response.ErrorListener {

    public CallbackErrorListener(UserInfoCallback userInfoCallBack) {
        this.callback = userInfoCallBack;
    }

    public final UserInfoCallback callback;

    @Override
    public final void onErrorResponse(VolleyError error) {
        EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
        // A null callback is allowed; in that case only the event is posted.
        if (callback != null) {
            ThreadUtils.runInUIThread(() -> callback.onFail(error.getMessage()));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
