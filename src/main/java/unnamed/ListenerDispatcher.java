/*
 * Singleton that sends ad-request checks to two fixed reporters, AdRequestHandler first and then
 * RequestThrottle. dispatchEvent passes the new config to both. dispatchUntilHandled asks them in
 * order and stops at the first nonzero code. notifyAllListeners reports a sent request to both.
 * All three methods are synchronized on the instance, so a config update never runs in the middle
 * of a check.
 */
package unnamed;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告源请求的频控监听分发: 请求前逐个询问 (非0表示拒绝), 请求发出后通知全部监听, 全局配置下发时更新频控参数
 */
public class ListenerDispatcher {

    private static final ListenerDispatcher INSTANCE = new ListenerDispatcher();

    private final AdRequestHandler requestHandler = new AdRequestHandler();
    private final RequestThrottle requestThrottle = new RequestThrottle();
    /**
     * The order matters: requestHandler is asked before requestThrottle, so its code wins when
     * both would refuse.
     */
    private final List<StatEventReporter> listeners = new ArrayList<>();

    private ListenerDispatcher() {
        listeners.add(requestHandler);
        listeners.add(requestThrottle);
    }

    public static ListenerDispatcher getInstance() {
        return INSTANCE;
    }

    /** 全局配置中的频控参数 */
    public synchronized void dispatchEvent(int intervalNormal, int intervalShort, int shortPeriod, ArrayList<String> positions) {
        // intervalNormal and positions go to the handler; shortPeriod and intervalShort go to the
        // throttle, with the period passed first.
        requestHandler.updateConfig(intervalNormal, positions);
        requestThrottle.configure(shortPeriod, intervalShort);
    }

    /** 返回第一个拒绝请求的监听给出的码, 都放行时返回 0 */
    public synchronized int dispatchUntilHandled(String positionId, String sourceType, String crowdId, boolean bidding, boolean noEcpm) {
        for (StatEventReporter listener : listeners) {
            // Example: if the handler returns 0 and the throttle returns 3, the result is 3. If
            // the handler returned 2, the throttle would not be asked at all.
            int code = listener.reportWithFlags(positionId, sourceType, crowdId, bidding, noEcpm);
            if (code != 0) {
                return code;
            }
        }
        return 0;
    }

    public synchronized void notifyAllListeners(String sessionId, String positionId, String sourceType) {
        for (StatEventReporter listener : listeners) {
            listener.reportSimple(sessionId, positionId, sourceType);
        }
    }

    /**
     * Touches no shared state, so it takes no lock.
     */
    public void logEvent(String tag, String msg) {
        LogUtils.log(tag, "", msg);
    }
}
