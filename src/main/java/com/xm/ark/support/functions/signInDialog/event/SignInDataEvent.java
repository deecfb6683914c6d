/*
 * Event for sign-in reward doubling. The one-argument constructor suits the start and failure
 * codes, and the two-argument one carries the SignInDoubleBean on success.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 签到奖励翻倍请求的状态: 0-开始, 1-成功(携带返回), 2-失败
 */
public class SignInDataEvent extends BaseEvent<SignInDoubleBean> {

    public SignInDataEvent(int what) {
        super(what);
    }

    public SignInDataEvent(int what, SignInDoubleBean data) {
        super(what, data);
    }
}
