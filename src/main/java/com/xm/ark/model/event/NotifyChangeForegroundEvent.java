/*
 * Carries only an event code, passed straight to BaseEvent, with no payload.
 */
package com.xm.ark.model.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * 应用切到前台 (1) 或退到后台 (2) 的事件
 */
public class NotifyChangeForegroundEvent extends BaseEvent<Object> {

    public NotifyChangeForegroundEvent(int what) {
        super(what);
    }
}
