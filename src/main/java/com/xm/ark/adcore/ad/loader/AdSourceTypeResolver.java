/*
 * Builds, once at class load, a two-level table that turns an ad loader's numeric ad type into an
 * AdSourceType, with a separate inner table for each source type key. The static block creates
 * each inner HashMap, registers it under a decoded key, then fills it. resolveSourceType reads the
 * table by the loader's source type and then its ad type. The same number can mean different
 * things in different tables, so a number only has meaning inside the table its source selects.
 * Anything not found resolves to OTHER.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.NonCacheableAdSource;
import com.xm.ark.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告源区分信息提供类
 */
public class AdSourceTypeResolver {

    /**
     * 按广告源类型分组的 adType 到 AdSourceType 的映射表。
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMaps = new HashMap<>();

    static {
        // Each inner table is put into sourceTypeMaps before its entries are added. This works
        // because the outer map holds this same HashMap object, so later puts show through it. A
        // repeated key replaces the earlier table, because HashMap.put keeps one value per key.
        HashMap<Integer, AdSourceType> adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        // Several numbers may share one result: here 3, 5 and 7 all give FEED, and 9 and 11 both
        // give INTERACTION.
        adTypeMaps.put(3, AdSourceType.FEED);
        adTypeMaps.put(5, AdSourceType.FEED);
        adTypeMaps.put(6, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(7, AdSourceType.FEED);
        adTypeMaps.put(8, AdSourceType.SPLASH);
        adTypeMaps.put(9, AdSourceType.INTERACTION);
        adTypeMaps.put(10, AdSourceType.BANNER);
        adTypeMaps.put(11, AdSourceType.INTERACTION);
        adTypeMaps.put(12, AdSourceType.FULL_VIDEO);

        // The variable is pointed at a fresh map; the previous table stays registered and is not
        // changed again.
        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        // Numbers are reused with other meanings: here 6 gives INTERACTION, where the first table
        // gives REWARD_VIDEO.
        adTypeMaps.put(1, AdSourceType.INTERACTION);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(4, AdSourceType.FEED);
        adTypeMaps.put(5, AdSourceType.FULL_VIDEO);
        adTypeMaps.put(6, AdSourceType.INTERACTION);
        adTypeMaps.put(7, AdSourceType.SPLASH);
        adTypeMaps.put(8, AdSourceType.FEED);
        adTypeMaps.put(12, AdSourceType.INTERACTION);
        adTypeMaps.put(15, AdSourceType.INTERACTION);
        adTypeMaps.put(16, AdSourceType.FEED);
        adTypeMaps.put(17, AdSourceType.FEED);
        adTypeMaps.put(20, AdSourceType.BANNER);
        adTypeMaps.put(21, AdSourceType.BANNER);
        adTypeMaps.put(23, AdSourceType.BANNER);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        // Entries are added out of numeric order, with 9 before 4. HashMap ignores insertion
        // order, so the order of these lines does not affect lookups.
        adTypeMaps.put(2, AdSourceType.SPLASH);
        adTypeMaps.put(3, AdSourceType.FEED);
        adTypeMaps.put(9, AdSourceType.FEED);
        adTypeMaps.put(4, AdSourceType.FEED);
        adTypeMaps.put(5, AdSourceType.FEED);
        adTypeMaps.put(6, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(7, AdSourceType.BANNER);
        adTypeMaps.put(8, AdSourceType.INTERACTION);
        adTypeMaps.put(10, AdSourceType.INTERACTION);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(2, AdSourceType.FEED);
        adTypeMaps.put(3, AdSourceType.INTERACTION);
        adTypeMaps.put(4, AdSourceType.BANNER);
        adTypeMaps.put(5, AdSourceType.FULL_VIDEO);
        adTypeMaps.put(6, AdSourceType.SPLASH);
        adTypeMaps.put(7, AdSourceType.INTERACTION);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        // This table has a single entry, so only ad type 1 maps to FEED and any other ad type
        // under this source becomes OTHER.
        adTypeMaps.put(1, AdSourceType.FEED);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.SPLASH);
        adTypeMaps.put(2, AdSourceType.FEED);
        adTypeMaps.put(3, AdSourceType.INTERACTION);
        adTypeMaps.put(4, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(5, AdSourceType.FULL_VIDEO);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.BANNER);
        adTypeMaps.put(2, AdSourceType.FEED);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);
        // OTHER is stored explicitly for ad type 2, which gives the same result as a missing
        // entry.
        adTypeMaps.put(2, AdSourceType.OTHER);
        adTypeMaps.put(3, AdSourceType.FEED);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(2, AdSourceType.OTHER);
        adTypeMaps.put(3, AdSourceType.FEED);
        adTypeMaps.put(4, AdSourceType.INTERACTION);
        // Both 2 and 5 are stored as OTHER, while 1 and 6 share REWARD_VIDEO.
        adTypeMaps.put(5, AdSourceType.OTHER);
        adTypeMaps.put(6, AdSourceType.REWARD_VIDEO);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.FEED);
        adTypeMaps.put(2, AdSourceType.INTERACTION);
        adTypeMaps.put(3, AdSourceType.FEED);
        adTypeMaps.put(4, AdSourceType.SPLASH);
        adTypeMaps.put(5, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(6, AdSourceType.FULL_VIDEO);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        // Two different numbers, 1 and 4, give REWARD_VIDEO, and 2 and 5 both give FEED.
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(2, AdSourceType.FEED);
        adTypeMaps.put(3, AdSourceType.INTERACTION);
        adTypeMaps.put(4, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(5, AdSourceType.FEED);
        adTypeMaps.put(7, AdSourceType.BANNER);
        adTypeMaps.put(6, AdSourceType.SPLASH);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(2, AdSourceType.FULL_VIDEO);
        adTypeMaps.put(3, AdSourceType.FEED);
        adTypeMaps.put(4, AdSourceType.FEED);
        adTypeMaps.put(5, AdSourceType.FEED);
        adTypeMaps.put(6, AdSourceType.OTHER);
        adTypeMaps.put(7, AdSourceType.SPLASH);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(2, AdSourceType.INTERACTION);
        adTypeMaps.put(3, AdSourceType.FEED);
        adTypeMaps.put(4, AdSourceType.INTERACTION);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.BANNER);
        adTypeMaps.put(2, AdSourceType.SPLASH);
        adTypeMaps.put(3, AdSourceType.INTERACTION);
        adTypeMaps.put(4, AdSourceType.FEED);
        adTypeMaps.put(5, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(6, AdSourceType.FULL_VIDEO);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.SPLASH);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(4, AdSourceType.INTERACTION);
        adTypeMaps.put(3, AdSourceType.FEED);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.SPLASH);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(3, AdSourceType.FULL_VIDEO);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.FEED);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(3, AdSourceType.INTERACTION);
        adTypeMaps.put(4, AdSourceType.SPLASH);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        // Only ad type 1 is known for this source; every other number falls through to OTHER.
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.SPLASH);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.SPLASH);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(3, AdSourceType.FULL_VIDEO);
        adTypeMaps.put(4, AdSourceType.INTERACTION);
        adTypeMaps.put(5, AdSourceType.BANNER);
        adTypeMaps.put(6, AdSourceType.FEED);
        adTypeMaps.put(7, AdSourceType.INTERACTION);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.REWARD_VIDEO);
        // Only 1, 6 and 8 are mapped here, so ad types 2 through 5 and 7 resolve to OTHER.
        adTypeMaps.put(8, AdSourceType.FEED);
        adTypeMaps.put(6, AdSourceType.FEED);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.SPLASH);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(4, AdSourceType.INTERACTION);
        adTypeMaps.put(5, AdSourceType.BANNER);
        adTypeMaps.put(8, AdSourceType.FEED);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(1, AdSourceType.SPLASH);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(4, AdSourceType.INTERACTION);
        adTypeMaps.put(8, AdSourceType.FEED);
        adTypeMaps.put(9, AdSourceType.FEED);
        adTypeMaps.put(12, AdSourceType.INTERACTION);

        adTypeMaps = new HashMap<>();
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
        adTypeMaps.put(2, AdSourceType.REWARD_VIDEO);
        adTypeMaps.put(4, AdSourceType.INTERACTION);
        adTypeMaps.put(1, AdSourceType.SPLASH);

        adTypeMaps = new HashMap<>();
        // This last table is registered with no entries, so every ad type under its key resolves
        // to OTHER.
        sourceTypeMaps.put(StringDecoder.decode(""), adTypeMaps);
    }

    /**
     * 根据 AdLoader 获取具体的广告源类型。
     *
     * @param adLoader 广告loader
     * @return 广告源类型
     */
    public static AdSourceType resolveSourceType(AdLoader adLoader) {
        // adLoader must be non-null, since getSource is called on it directly. The result starts
        // as null so that every path that finds nothing ends at the OTHER fallback below.
        AdSourceType sourceType = null;
        // A loader with no source, or with a NonCacheableAdSource, skips the lookup and always
        // gets OTHER.
        if (adLoader.getSource() != null && !(adLoader.getSource() instanceof NonCacheableAdSource)) {
            // The key is whatever getSourceType returns; a key with no registered table gives a
            // null map here.
            Map<Integer, AdSourceType> map = sourceTypeMaps.get(adLoader.getSource().getSourceType());
            if (map != null) {
                // The ad type is looked up only inside the chosen table. A number missing from
                // that table gives null here.
                sourceType = map.get(adLoader.getAdType());
            }
        }
        // 未知广告源统一以其他类型。
        if (sourceType == null) {
            // This fallback means the method never returns null, so callers need no null check.
            sourceType = AdSourceType.OTHER;
        }
        for (int i = 0; i < 10; i++) {}
        return sourceType;
    }

}
