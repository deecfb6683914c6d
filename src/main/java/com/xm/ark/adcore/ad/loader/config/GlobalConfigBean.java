/*
 * Plain data holder for the global ad configuration. Every field is public and mutable, and
 * nothing here validates values or fills defaults. Absent numbers become 0 or false in primitive
 * fields but stay null in the boxed Integer and Double fields, so callers must null-check those
 * before unboxing. The nested classes mirror the nested objects and lists of the configuration.
 */
package com.xm.ark.adcore.ad.loader.config;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局广告配置 (fastjson 解析): 关闭的广告位、频控与缓存配置、竞价胜出/失败价、上报率、
 * 广告源 appId 配置、各广告类型的超时与缓存配置、各广告位的展示次数限制
 */
public class GlobalConfigBean {
    /** 关闭的广告位 */
    public List<String> closePositionList;
    public FrequencyConfig adFrequencyConfig;
    /** 不受上报率控制的广告位 */
    public List<String> sourceRequestUploadMissPosition;
    /** 广告源请求上报率 (0-100) */
    public Integer sourceRequestRate;
    public String winPrice;
    public String lossPrice;
    /** 广告源 appId 配置 (加密的 json) */
    public String appSourceConfig;
    public String projectId;
    /** 各广告类型的配置 */
    public List<ConfigItem> configs;
    /** 各广告位类型、各广告源的展示次数限制 */
    public List<ImpressionLimitItem> impressionLimits;

    /**
     * Relies on String.valueOf, so a null list becomes "null" and a list of a and b becomes "[a,
     * b]".
     */
    public static String listToString(List<?> list) {
        return String.valueOf(list);
    }

    /** 频控与缓存配置 */
    public static class FrequencyConfig {
        public boolean optimizeEnabled;
        public boolean cacheEnabled;
        public boolean frequencyControlOn;
        /** 进入共享池的 ecpm 阈值 */
        public Double frequencyValue;
        public int intervalNormal;
        public int intervalShort;
        public int shortPeriod;
        public ArrayList<String> frequencyPositions;
        public int frequencySwitch;
        public int preloadFromInterval;
        public int cacheMonitorSwitch;
        /** 缓存最长保留分钟数 */
        public int cacheExpireMinutes;
        /**
         * One entry per position type. The list may be null or may lack a type, and callers must
         * handle either case.
         */
        public List<EcpmThreshold> ecpmThresholds;
    }

    /** 某广告类型的配置 */
    public static class ConfigItem {
        public int adType;
        public int maxCount;
        public int timeoutMillis;
        public int cacheExpireTime;
        public int bestWaitingTime;
        public int stratifyBestWaiting;
    }

    /** 某广告位类型缓存保留的最低 ecpm */
    public static class EcpmThreshold {
        public int positionType;
        public double minEcpm;
    }

    /** 某广告位类型下各广告源的展示次数限制 */
    public static class ImpressionLimitItem {
        public String positionType;
        public List<SourceLimit> sourceLimits;
    }

    /**
     * One source type's cap inside an ImpressionLimitItem.
     */
    public static class SourceLimit {
        public String sourceType;
        /**
         * Boxed so that a missing limit stays null and can be told apart from a limit of 0.
         */
        public Integer limit;
        /** 竞价/多层比价的广告是否也受限制 */
        public boolean enableForBidding;
    }
}
