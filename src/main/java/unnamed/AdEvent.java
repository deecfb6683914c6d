/*
 * Event that carries a StringPair payload tagged with an integer message type, passed unchanged to
 * BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class AdEvent extends BaseEvent<StringPair> {

    public AdEvent(int msgType, StringPair data) {
        super(msgType, data);
    }
}
