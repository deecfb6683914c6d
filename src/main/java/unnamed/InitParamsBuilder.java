/*
 * Builds the filter applied to events before they are reported; build returns a new EventFilter
 * made with a null argument each time it is called.
 */
package unnamed;

/**
 * 统计初始化参数: 上报前的事件过滤
 */
public final class InitParamsBuilder {
    public EventFilter build() {
        return new EventFilter(null);
    }
}
