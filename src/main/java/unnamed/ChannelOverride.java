/*
 * Reads the channel and channel code overrides from MmkvStore; a value never saved reads as an
 * empty string.
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;

/**
 * 测试环境下本地配置的渠道与渠道号 (优先于安装包里的渠道); 没有配置时为空串
 */
public final class ChannelOverride {

    /**
     * Changing these key names drops the values already saved.
     */
    private static final String KEY_CHANNEL = "override_channel";
    private static final String KEY_CHANNEL_CODE = "override_channel_code";

    private ChannelOverride() {
    }

    public static String getChannel() {
        return MmkvStore.getStringOrDefault(KEY_CHANNEL, "");
    }

    public static String getChannelCode() {
        return MmkvStore.getStringOrDefault(KEY_CHANNEL_CODE, "");
    }
}
