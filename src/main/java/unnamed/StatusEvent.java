/*
 * BaseEvent that carries a numeric code and a message, unchanged.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class StatusEvent extends BaseEvent {

    public StatusEvent(int code, String message) {
        super(code, message);
    }
}
