/*
 * Keeps two static, unsynchronised lookups shared by every loader: the elapsed-realtime moment of
 * the last successful load for each position id, and impression limits keyed first by position
 * type and then by source type. recordLoadTime stamps a load, and isLoadStillValid compares that
 * stamp's age with the limit, in seconds, that getImpressionLimit resolves. updateImpressionLimits
 * rebuilds the limit lookup from a GlobalConfigBean. Until it has run with a non-empty list, no
 * limit resolves, so every recorded load counts as expired.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 负责统一管理从广告加载成功开始内部各种需要记录的事情
 */
public class AdLoadRecordManager {
    private static final String logTag = StringDecoder.decode("");

    // 记录最后一次加载成功的时间
    // 用 element - by - position 来记录
    private static final Map<String, Long> loadTimeByPosition = new HashMap<>();

    // 曝光限制配置
    // positionType ＝＞ sourceType ＝＞ SourceLimit
    private static final Map<String, Map<String, GlobalConfigBean.SourceLimit>> impressionLimitsByPosition = new HashMap<>();

    /**
     * 广告加载成功，在统一的地方记录
     */
    public static void recordLoadTime(AdLoader loader) {
        String positionId = loader.getPositionId();

        // elapsedRealtime counts from boot and ignores wall-clock changes. A later load for the
        // same position id overwrites the earlier stamp.
        loadTimeByPosition.put(positionId, SystemClock.elapsedRealtime());
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 判断可用的缓存
     */
    public static boolean isLoadStillValid(AdLoader loader) {
        Long value = loadTimeByPosition.get(loader.getPositionId());
        // A position with no recorded load has no cached result to reuse.
        if (value == null) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionType();
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return false;
        }

        // 限制以秒为单位
        Integer limit = getImpressionLimit(loader, true);
        // A missing limit becomes 0 ms, so only a load whose measured age is 0 ms passes the
        // inclusive check below. A limit of 30 becomes 30000 ms.
        long limitMillis = limit != null ? limit * 1000L : 0L;

        // true 表示值有效
        boolean result = (SystemClock.elapsedRealtime() - value <= limitMillis);
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getPositionType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return result;
    }

    /**
     * 尝试获取对应源的曝光限制
     */
    public static Integer getImpressionLimit(AdLoader loader, boolean log) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Nothing resolves until updateImpressionLimits has stored at least one position type.
        if (impressionLimitsByPosition.isEmpty()) {
            if (log) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        }

        // The position type is turned into a string because the config keys are strings copied
        // from ImpressionLimitItem.positionType.
        String positionKey = String.valueOf(loader.getPositionType());
        String sourceKey = loader.getSource().getSourceType();
        // Bidding and multilevel loaders both fall under the enableForBidding switch checked
        // below.
        boolean ignoreOffset = loader.isBiddingMode() || loader.isMultilevelMode();

        // 尝试获取配置
        Map<String, GlobalConfigBean.SourceLimit> limitItem = impressionLimitsByPosition.get(positionKey);
        // The position type may be missing or present with an empty source map; both give no
        // limit.
        if (limitItem == null || limitItem.size() == 0) {
            if (log) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return null;
        }

        GlobalConfigBean.SourceLimit sourceLimit = limitItem.get(sourceKey);
        if (sourceLimit == null) {
            if (log) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return null;
        } else if (!sourceLimit.enableForBidding && ignoreOffset) {
            if (log) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return null;
        } else {
            if (log) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The value is read as seconds by isLoadStillValid.
        return sourceLimit.limit;
    }

    /**
     * Replaces the whole limit lookup with the contents of config.impressionLimits.
     */
    public static void updateImpressionLimits(GlobalConfigBean config) {
        StringDecoder.decode("");

        // Clearing first means position types absent from the new config stop resolving. A null
        // list leaves the lookup empty.
        impressionLimitsByPosition.clear();

        List<GlobalConfigBean.ImpressionLimitItem> rawSettings = config.impressionLimits;
        if (rawSettings != null) {
            for (GlobalConfigBean.ImpressionLimitItem item : rawSettings) {
                Map<String, GlobalConfigBean.SourceLimit> sourceMap = new HashMap<>();

                for (GlobalConfigBean.SourceLimit si : item.sourceLimits) {
                    // If two entries share a sourceType, the later one wins.
                    sourceMap.put(si.sourceType, si);
                }

                StringDecoder.decode("");
                // If two items share a positionType, the later item's source map replaces the
                // earlier one.
                impressionLimitsByPosition.put(item.positionType, sourceMap);
            }
        }
    }

    /**
     * Resolves the limit without logging. True only when a limit is configured and not excluded by
     * the bidding rule.
     */
    public static boolean hasImpressionLimit(AdLoader loader) {
        boolean result = getImpressionLimit(loader, false) != null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
