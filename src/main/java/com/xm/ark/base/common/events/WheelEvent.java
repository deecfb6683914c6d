/*
 * Event with untyped data; subscribers interpret it according to the what code.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 中奖/转盘弹窗的请求状态事件
 */
public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
