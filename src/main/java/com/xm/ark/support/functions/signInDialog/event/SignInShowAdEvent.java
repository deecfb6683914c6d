/*
 * Event for whether to show an ad when the dialog closes: start and failure use the code-only
 * constructor, and success carries the SignInShowAdBean.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 关闭弹窗是否展示广告的查询状态: 0-开始, 1-成功(携带返回), 2-失败
 */
public class SignInShowAdEvent extends BaseEvent<SignInShowAdBean> {

    public SignInShowAdEvent(int what) {
        super(what);
    }

    public SignInShowAdEvent(int what, SignInShowAdBean data) {
        super(what, data);
    }
}
