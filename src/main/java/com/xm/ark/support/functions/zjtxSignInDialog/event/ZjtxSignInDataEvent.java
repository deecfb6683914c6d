/*
 * Event for reward doubling in this dialog. The one-argument constructor suits start and failure,
 * and the two-argument one carries the ZjtxSignInDoubleBean on success.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.data.ZjtxSignInDoubleBean;

/**
 * 签到奖励翻倍请求的状态: 0-开始, 1-成功(携带返回), 2-失败
 */
public class ZjtxSignInDataEvent extends BaseEvent<ZjtxSignInDoubleBean> {

    public ZjtxSignInDataEvent(int what) {
        super(what);
    }

    public ZjtxSignInDataEvent(int what, ZjtxSignInDoubleBean data) {
        super(what, data);
    }
}
