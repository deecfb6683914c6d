/*
 * Lazy singleton that computes the ROM version number once, on the first getInstance call, through
 * RomVersionUtil.digitsOf; later calls return that same value.
 */
package unnamed;

import android.content.Context;

import com.test.rommatch.util.RomDetector;

/**
 * 本机 ROM 版本号的数字写法 (如 V3.5.4 记作 354), 用来挑 OPPO 各版本的自启动引导页
 */
public final class RomInfoProvider {

    private static RomInfoProvider instance;

    private final int romVersion;

    private RomInfoProvider(Context context) {
        romVersion = RomVersionUtil.digitsOf(RomDetector.getRomValue());
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized RomInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RomInfoProvider(context);
        }
        return instance;
    }

    public int getRomVersion() {
        return romVersion;
    }
}
