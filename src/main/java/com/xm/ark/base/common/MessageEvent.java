/*
 * Event with String data, which EventBusUtil.setEvent uses for signals that carry only a type.
 */
package com.xm.ark.base.common;

/**
 * 携带文本的通用消息事件
 */
public class MessageEvent extends BaseEvent<String> {

    public MessageEvent() {
    }

    public MessageEvent(int what, String data) {
        super(what, data);
    }
}
