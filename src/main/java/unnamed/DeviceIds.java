/*
 * Reads the oaid override from MmkvStore under override_oaid; a value never saved reads as an
 * empty string.
 */
package unnamed;

import com.obraren.tool.utils.MmkvStore;

/**
 * 测试环境下本地配置的 oaid (代替 android id); 没有配置时为空串
 */
public final class DeviceIds {

    private static final String KEY_OAID = "override_oaid";

    private DeviceIds() {
    }

    public static String getOaid() {
        return MmkvStore.getStringOrDefault(KEY_OAID, "");
    }
}
