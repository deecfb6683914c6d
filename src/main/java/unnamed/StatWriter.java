/*
 * Turns a list of cached Stat rows into one JSON request and passes it to the StatSink; a null or
 * empty list sends nothing. Each row's stored content is parsed as a JSON object and stamped with
 * its event name, cache time and session id.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把一批缓存的统计事件拼成上传的请求体, 交给 StatSink 发送
 */
final class StatWriter {
    private final StatSink sink;

    StatWriter(StatSink sink) {
        this.sink = sink;
    }

    void write(List<Stat> stats) {
        if (stats == null || stats.isEmpty()) {
            return;
        }
        JSONArray events = new JSONArray();
        for (Stat stat : stats) {
            JSONObject event;
            try {
                // A null content becomes an empty object. Malformed content throws JSONException,
                // and only that row is skipped, so one bad row does not stop the batch.
                event = stat.content == null ? new JSONObject() : new JSONObject(stat.content);
                event.put("event_name", stat.eventName);
                event.put("event_time", stat.statCacheTime);
                // 事件 id 与事件列表用 StatCacheHandler 读回上传结果时的键
                event.put(StringDecoder.decode(""), stat.sessionId);
            } catch (JSONException e) {
                continue;
            }
            events.put(event);
        }
        // If every row was skipped, the body still goes out, holding an empty array.
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(""), events);
        } catch (JSONException e) {
            return;
        }
        sink.send(body);
    }
}
