/*
 * Event for the three-day streak reward: code 2 comes with the SignInJddAwardBean, and code 3 uses
 * the payload-free constructor.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;

/**
 * 连续签到三天奖励的请求结果: 2-有奖励(携带返回), 3-无奖励或失败
 */
public class SignInJddDataEvent extends BaseEvent<SignInJddAwardBean> {

    public SignInJddDataEvent(int what) {
        super(what);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        super(what, data);
    }
}
