/*
 * Wraps the default EventBus so that registering and unregistering can be repeated without harm,
 * and posts bare MessageEvent signals.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册与发送
 */
public final class EventBusUtil {

    private EventBusUtil() {
    }

    public static void register(Object subscriber) {
        // EventBus throws if a subscriber registers twice, so this check makes repeated calls
        // harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** 发送只带消息类型的 MessageEvent */
    public static void setEvent(int what) {
        // Data stays null; only subscribers whose methods accept MessageEvent receive this signal.
        MessageEvent event = new MessageEvent();
        event.setWhat(what);
        EventBus.getDefault().post(event);
    }
}
