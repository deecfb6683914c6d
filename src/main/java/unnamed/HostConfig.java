/*
 * Resolves a host string. The backend.host system property wins when it is non-empty; otherwise
 * the value comes from MmkvStore under a decoded key, with an empty default.
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callshow.StringDecoder;

/**
 * 本地配置的接口地址 (测试环境下优先于数据服务给出的地址); 没有配置时为空串.
 * 本机运行的后端 (stubs/backend 的替身服务) 的地址由系统属性 backend.host 给出, 设了它时优先.
 */
public final class HostConfig {

    private HostConfig() {
    }

    /** 本机后端的地址 (系统属性 backend.host), 没有设置时为空串 */
    public static String getMachineHost() {
        return System.getProperty("backend.host", "");
    }

    public static String getLocalHost() {
        String machineHost = getMachineHost();
        // An empty property counts as unset, so setting backend.host to an empty string still
        // falls through to the stored value.
        return machineHost.isEmpty() ? MmkvStore.getStringOrDefault(StringDecoder.decode(""), "") : machineHost;
    }

    public static String getCustomHost() {
        return getLocalHost();
    }
}
