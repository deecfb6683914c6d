/*
 * Serializable response holder with the single flag that decides whether an ad follows closing the
 * sign-in dialog.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 签到弹窗关闭时是否展示广告 (isShow 为 1 时展示)
 */
public class SignInShowAdBean implements Serializable {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
