/*
 * Reads the ROM value from RomDetector and decides whether its leading number is at least
 * HIGH_MAJOR_VERSION; digitsOf instead squeezes every digit of a version string into one int. Both
 * are static and keep no state.
 */
package unnamed;

import com.test.rommatch.util.RomDetector;

/**
 * ROM 版本: 高版本 (主版本号 3 及以上) 的设置页已不是旧引导页画的样子
 */
public final class RomVersionUtil {

    private static final int HIGH_MAJOR_VERSION = 3;

    private RomVersionUtil() {
    }

    /**
     * Characters other than digits and dots become spaces, and the text before the first space or
     * dot is the major number. For example, "V3.5.4" becomes "3.5.4" with major "3", so the result
     * is true; "V2" gives false.
     */
    public static boolean isHighVersion() {
        String value = RomDetector.getRomValue();
        if (value == null) {
            return false;
        }
        String digits = value.replaceAll("[^0-9.]", " ").trim();
        if (digits.isEmpty()) {
            return false;
        }
        String major = digits.split("[ .]+")[0];
        return !major.isEmpty() && Integer.parseInt(major) >= HIGH_MAJOR_VERSION;
    }

    /** 版本串里全部数字连起来 (V3.5.4 -> 354); 没有数字时为 0 */
    static int digitsOf(String value) {
        if (value == null) {
            return 0;
        }
        String digits = value.replaceAll("[^0-9]", "");
        // More than nine digits could overflow an int, so such strings give 0, just as strings
        // without digits do.
        if (digits.isEmpty() || digits.length() > 9) {
            return 0;
        }
        return Integer.parseInt(digits);
    }
}
