/*
 * A one-method outlet that receives the finished request body StatWriter builds.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计缓存的上传出口: 把一批缓存的事件发给服务端
 */
public interface StatSink {
    void send(JSONObject json);
}
