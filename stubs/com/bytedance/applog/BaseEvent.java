// Stand-in for part of the Pangle AppLog SDK (com.bytedance.applog), which no registry serves (the
// first commit holds its subclass, a click event): the base of a log event, with its name, whether it
// is a bav event, and its parameters.
package com.bytedance.applog;

import org.json.JSONObject;

public class BaseEvent {
    public final String eventName;
    public final boolean isBav;
    public final JSONObject params;

    public BaseEvent(String eventName, boolean isBav, JSONObject params) {
        this.eventName = eventName;
        this.isBav = isBav;
        this.params = params;
    }
}
