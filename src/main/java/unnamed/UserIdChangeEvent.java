/*
 * A BaseEvent subclass whose first constructor value is always 0 and whose data is the given user
 * id.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

/**
 * Posted on the EventBus when the signed-in user changes; data is the new user id.
 */
public class UserIdChangeEvent extends BaseEvent<String> {

    public UserIdChangeEvent(String userId) {
        super(0, userId);
    }
}
