package unnamed;

import com.obraren.tool.utils.MmkvStore;
import com.quavafen.callshow.StringDecoder;

/**
 * 本地配置的接口地址 (测试环境下优先于数据服务给出的地址); 没有配置时为空串
 */
public final class HostConfig {

    private HostConfig() {
    }

    public static String getLocalHost() {
        return MmkvStore.getStringOrDefault(StringDecoder.decode(""), "");
    }

    public static String getCustomHost() {
        return getLocalHost();
    }
}
