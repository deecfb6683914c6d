/*
 * Runnable that delivers a UserInfoBean to a UserInfoCallback's onSuccess when it runs, so the
 * success call can be handed to a thread runner.
 */
package com.xm.ark.coin.controller;

import com.xm.ark.base.common.account.UserInfoBean;

import unnamed.UserInfoCallback;

/**
 * 将用户信息成功回调给 UserInfoCallback
 */
public final class UserInfoSuccessRunnable implements Runnable {
    public final UserInfoCallback callback;
    public final UserInfoBean userInfo;

    public UserInfoSuccessRunnable(UserInfoCallback userInfoCallback,
                                   UserInfoBean userInfoBean) {
        this.callback = userInfoCallback;
        this.userInfo = userInfoBean;
    }

    @Override
    public final void run() {
        // callback is not null-checked, so it must be non-null before this runs.
        callback.onSuccess(userInfo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
