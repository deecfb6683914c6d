/*
 * Limits requests for one ad source within a sliding time window. reportSimple marks a request as
 * pending under its key, and reportWithCode turns a matching pending key into a completion
 * timestamp. reportWithFlags drops old timestamps and returns 6 once timestamps plus pending keys
 * reach maxCount, otherwise 0. Until configure sets positive values, every method does nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * 请求次数限制上报
 *
 */
public class RequestThrottle implements StatEventReporter {
    private int windowSeconds = 0;
    private int maxCount = 0;
    /**
     * Requests begun but not yet completed; they count toward the limit alongside finished ones.
     */
    private Set pendingKeys = new HashSet();
    /**
     * Completion times from elapsedRealtime in arrival order, oldest first, which the pruning loop
     * relies on.
     */
    private LinkedList<Long> timestamps = new LinkedList<>();
    private boolean enabled = false;

    /**
     * 配置频控窗口和最大请求次数
     */
    public void configure(int windowSeconds, int maxCount) {
        this.windowSeconds = windowSeconds;
        this.maxCount = maxCount;
        // A zero or negative window or count turns throttling off entirely.
        this.enabled = windowSeconds > 0 && maxCount > 0;
        ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(""), new StringBuilder().append(StringDecoder.decode("")).append(windowSeconds).append(StringDecoder.decode("")).append(maxCount).append(StringDecoder.decode("")).append(this.enabled ? StringDecoder.decode("") : StringDecoder.decode("")).append(StringDecoder.decode("")).toString());
    }

    @Override
    public int reportWithFlags(String eventType, String adSource, String positionId, boolean isCacheHit, boolean isFirstLoad) {
        if (!enabled) {
            return 0;
        } // 未开启频控

        if (!StringDecoder.decode("").equals(adSource)) {
            return 0;
        }
        if (isCacheHit) {
            return 0;
        }

        // 移除超出时间窗口的记录
        Long head;
        // Example: with windowSeconds 60, a head 61000 ms old is removed, while one 59000 ms old
        // ends the loop because every later entry is newer.
        while ((head = timestamps.peekFirst()) != null) {
            long elapsed = SystemClock.elapsedRealtime() - head;
            if (elapsed < windowSeconds * 1000) {
                break;
            }
            timestamps.poll();
        }

        int effective = timestamps.size() + pendingKeys.size();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        sb.append(eventType);
        sb.append(StringDecoder.decode(""));
        sb.append(timestamps.size());
        sb.append(StringDecoder.decode(""));
        sb.append(StringDecoder.decode(""));
        sb.append(pendingKeys.size());
        sb.append(StringDecoder.decode(""));
        // Example: maxCount 3 with two timestamps and one pending key gives 3, so 6 is returned.
        if (effective >= maxCount) {
            sb.append(StringDecoder.decode(""));
            ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(""), sb.toString());
            return 6;
        }
        ListenerDispatcher.getInstance().logEvent(StringDecoder.decode(""), sb.toString());
        return 0;
    }

    @Override
    public void reportSimple(String eventType, String positionId, String adSource) {

        if (!enabled) {
            return;
        }

        if (!StringDecoder.decode("").equals(adSource)) {
            return;
        }

        pendingKeys.add(buildKey(eventType, positionId));
    }

    @Override
    public void reportWithCode(String eventType, String positionId, String adSource, int errorCode, String errorMessage) {
        if (!enabled) {
            return;
        }
        if (!StringDecoder.decode("").equals(adSource)) {
            return;
        }
        // Only a completion that matches a pending key adds a timestamp; equal keys share one set
        // entry, so concurrent requests for the same event and position count once.
        if (pendingKeys.remove(buildKey(eventType, positionId))) {
            timestamps.offer(SystemClock.elapsedRealtime());
        }
    }

    /**
     * 构造缓存键
     */
    private String buildKey(String eventType, String positionId) {
        // Joins the normalized event type with the position id.
        return StringUtils.concat("", StringUtils.normalize(eventType), positionId);
    }
}
