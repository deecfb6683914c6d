/*
 * Builds a set of lowercase identifiers for this device: the brand, the manufacturer and, when
 * RomDetector returns one, the ROM value. Locale.ROOT keeps the lowercasing the same in every
 * locale. The set merges duplicates, so equal brand and manufacturer strings give one entry.
 */
package unnamed;

import android.os.Build;

import com.test.rommatch.util.RomDetector;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 本机的系统标识 (品牌、厂商、ROM 版本串), 用来判断自启动设置页是哪一种系统的样子
 */
public final class AutoStartWhitelist {

    private AutoStartWhitelist() {
    }

    public static Set<String> getEntries() {
        Set<String> entries = new HashSet<>();
        entries.add(Build.BRAND.toLowerCase(Locale.ROOT));
        entries.add(Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        String rom = RomDetector.getRomValue();
        if (rom != null) {
            entries.add(rom.toLowerCase(Locale.ROOT));
        }
        return entries;
    }
}
