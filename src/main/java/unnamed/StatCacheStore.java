/*
 * A front end to StatCacheStore's StatCacheHandler. report queues an event and then asks for a
 * threshold check, flush asks for an upload regardless of count, and save passes a request that
 * succeeded back to the handler. The handler receives this object at construction.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计事件先存入本地库 (Room), 攒够一批或被要求时再上传; 上传成功的事件标记为已上传, 下次维护时删除
 */
public final class StatCacheStore implements StatListener {
    /** 未上传的事件达到这个数目时自动上传一批 */
    private static final int UPLOAD_THRESHOLD = 10;

    private final StatCacheHandler handler;
    private volatile int state;

    public StatCacheStore(StatSink sink) {
        handler = new StatCacheHandler(sink, this);
        // 启动时清掉已上传的, 并把上次没等到结果的事件放回待上传
        handler.postMaintenance();
    }

    public void report(String eventName, JSONObject properties) {
        handler.enqueueStat(eventName, properties);
        // Every report is followed by a check against UPLOAD_THRESHOLD, so batches go out without
        // an explicit flush once enough events are waiting.
        handler.postFlushCheck(UPLOAD_THRESHOLD);
    }

    /** 不论数目, 上传所有待上传的事件 */
    public void flush() {
        handler.triggerFlush();
    }

    /** 上传成功: request 为发出的请求, 其中的事件标记为已上传 */
    public void save(JSONObject request) {
        handler.enqueueEvents(request);
    }

    /** 2: 库里有未上传的事件 */
    void updateState(int state) {
        this.state = state;
    }
}
