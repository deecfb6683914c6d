/*
 * Event type that only passes its integer category to BaseEvent.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class ReportEvent extends BaseEvent {
    public ReportEvent(int category) {
        super(category);
    }
}
