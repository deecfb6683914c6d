/*
 * Holds the configuration of one ad position, with fastjson annotations mapping JSON keys onto
 * fields. The outer bean carries pool, scene, module, audience and cache switches, plus two lists
 * of PositionConfigItem: one read from the key configs and one from bidConfigs. isEmpty looks at
 * both lists, while isBidStrategy looks only at the bid list. Each item can build a show-count key
 * from its own crowdId, vAdPosId or adPositionID, and adId, then keep it for reuse. Both classes
 * base equals and hashCode on every instance field, read through the getters, so item lists
 * compare element by element in order.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.StringUtils;

/**
 * Serializable, so writing a bean also writes both item lists. The nested PositionConfigItem is
 * Serializable too, which serializing those ArrayLists requires.
 */
public class PositionConfigBean implements Serializable {
    /**
     * 视频静音配置：无配置
     */
    public static final int MUTED_NO_CONFIG = 0;

    /**
     * 视频静音配置：静音
     */
    public static final int MUTED_CONFIG_ON = 1;

    /**
     * 视频静音配置：非静音
     */
    public static final int MUTED_CONFIG_OFF = 2;

    /**
     * 广告配置列表
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();

    /**
     * 竞价广告配置
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();

    /**
     * 广告池ID
     */
    @JSONField(name = "adPoolId")
    private String adPoolId;
    /**
     * 广告池名称
     */
    @JSONField(name = "adPoolName")
    private String adPoolName;

    /**
     * 请求间隔时间
     */
    @JSONField(name = "intervalTime")
    private int intervalTime;

    /**
     * Scene id and name are read from JSON keys of the same spelling. Both go into equals and
     * hashCode, so two beans that differ only in scene are unequal and usually hash apart.
     */
    @JSONField(name = "stgId")
    private String stgId;// 场景ID
    @JSONField(name = "stgName")
    private String stgName;// 场景名称
    /**
     * Crowd id for the whole position. Each PositionConfigItem has a separate crowdId field, and
     * neither class copies one into the other, so an item's show-count key uses only the item's
     * own value.
     */
    @JSONField(name = "crowdId")
    private String crowdId;// 人群包ID
    /**
     * Module id and name map to identically named JSON keys. PositionConfigItem declares the same
     * pair with the same keys, stored separately for each item.
     */
    @JSONField(name = "moduleId")
    private String moduleId;// moduleId 广告位模型id
    @JSONField(name = "moduleName")
    private String moduleName;// 广告位模型名称
    /**
     * The JSON key is vadPosId, while the field is vAdPosId with accessors getVAdPosId and
     * setVAdPosId. The annotation carries the key, so these Java names can differ from it without
     * breaking the mapping.
     */
    @JSONField(name = "vadPosId")
    private String vAdPosId;// 虚拟广告位ID
    @JSONField(name = "vadPosName")
    private String vadPosName;// 虚拟广告位名称
    /**
     * SDK ad position id, read from cpAdPosId. Each item has its own cpAdPosId too; the two are
     * compared only within their own class's equals.
     */
    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;//广告Sdk广告位ID
    @JSONField(name = "audienceId")
    private String audienceId;//受众ID
    /**
     * An int with no initializer, so it stays 0 when the key is missing. Its text label lives
     * separately in adPositionTypeName, and nothing here checks that the two agree.
     */
    @JSONField(name = "adPositionType")
    private int adPositionType;//广告位配置类型
    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;
    @JSONField(name = "adPosName")
    private String adPosName;//广告位名称

    /**
     * The four cache switches read JSON keys that differ from their Java names: supportCacheStatus
     * fills enableCache, highStatus fills enableCacheHighEcpmAdPool, cacheAfterShow fills
     * cacheEmptyAutoPush, and priceRatioStatus fills cacheNotEmptyAutoBidding. Each is false when
     * its key is absent.
     */
    @JSONField(name = "supportCacheStatus")
    private boolean enableCache;//是否支持缓存
    @JSONField(name = "highStatus")
    private boolean enableCacheHighEcpmAdPool;//是否支持开启缓存最高eCPM广告池
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush; // 缓存池为空时是否自动填充
    /**
     * Counted in equals and hashCode like the other three cache switches, adding 79 when true and
     * 97 when false.
     */
    @JSONField(name = "priceRatioStatus")
    private boolean cacheNotEmptyAutoBidding;   // 缓存池不为空时是否开启自动竞价


    /**
     * Unlike the fields above, this has no JSONField annotation and starts false. setCache and
     * isCache are its accessors, and equals, hashCode and toString all include it.
     */
    private boolean isCache = false;    // 是否包含缓存标签

    /**
     * Deprecated cap that starts at 0. equals and hashCode still include it, so beans that differ
     * only here remain unequal.
     */
    @JSONField(name = "showLimit")
    @Deprecated
    private int showLimit = 0; // 展示次数上限
    /**
     * Starts at Integer.MAX_VALUE, not 0. hashCode adds it straight into a running int that is
     * multiplied by 59 at every step, so the sum can overflow; int arithmetic wraps silently, and
     * the result is still deterministic.
     */
    @JSONField(name = "ecpmLimit")
    @Deprecated
    private int ecpmLimit = Integer.MAX_VALUE; // ecpm限制


    /**
     * From here down to muted, no field has a JSONField annotation, and each has a public setter.
     * All of them still take part in equals, hashCode and toString.
     */
    private boolean usePreStg;      // 场景是否预配置

    /**
     * limitStg is a single string, while limitPlatform and limitAdId are lists. None of the three
     * has an initializer, so each is null until its setter runs.
     */
    private String limitStg;        // 广告限制场景

    private List<String> limitPlatform; // 广告限制平台

    private List<String> limitAdId; // 广告限制广告

    /**
     * Field name isLocalCacheConfig, setter setLocalCacheConfig, getter isLocalCacheConfig. Keep
     * these three names aligned when renaming.
     */
    private boolean isLocalCacheConfig; // 是否使用本地数据

    /**
     * False by default. It is set only through setAlgStrategy and read through isAlgStrategy.
     */
    private boolean algStrategy; // 是否使用ecpm自动优化策略

    /**
     * ecpm 预测map，key：广告id，value：预测值
     */
    private Map<String, Double> predictEcpmMap;
    /**
     * 预测id
     */
    private String predictId;

    /**
     * 静音配置：0：场景无配置，1：静音，2：非静音
     */
    private int muted = MUTED_NO_CONFIG;


    /**
     * Returns the stored list itself, not a copy. Adding or removing items through it changes this
     * bean, including its equals result and hashCode. It starts as an empty ArrayList but becomes
     * null after setAdConfig(null).
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.adConfig;
    }

    /**
     * Null when the JSON lacks adPoolId. equals treats two null pool ids as a match.
     */
    public String getAdPoolId() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adPoolId;
    }

    public String getAdPoolName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.adPoolName;
    }

    public String getAdPosName() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.adPosName;
    }

    /**
     * Returns 0 when the adPositionType key was absent, since the field has no initializer.
     */
    public int getAdPositionType() {
        for (int i = 0; i < 10; i++) {

        }
        return this.adPositionType;
    }

    public String getAdPositionTypeName() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.adPositionTypeName;
    }

    public String getAudienceId() {
        for (int i = 0; i < 10; i++) {

        }
        return this.audienceId;
    }

    /**
     * Same list instance that isBidStrategy and isEmpty inspect. Changing it through this
     * reference changes what those two methods report.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.bidConfigs;
    }

    public String getCpAdPosId() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.cpAdPosId;
    }

    public String getCrowdId() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.crowdId;
    }

    /**
     * Returns Integer.MAX_VALUE for a bean whose ecpmLimit was never set by JSON or setter.
     */
    @Deprecated
    public int getEcpmLimit() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.ecpmLimit;
    }

    public int getIntervalTime() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.intervalTime;
    }

    /**
     * Can return null, because limitAdId has no initializer. Callers must check before iterating.
     */
    public List<String> getLimitAdId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.limitAdId;
    }

    /**
     * Can return null for the same reason as getLimitAdId: the list is never created here.
     */
    public List<String> getLimitPlatform() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.limitPlatform;
    }

    public String getLimitStg() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.limitStg;
    }

    public String getModuleId() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.moduleId;
    }

    public String getModuleName() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.moduleName;
    }

    /**
     * Returns MUTED_NO_CONFIG, which is 0, unless setMuted stored something else. Any int that
     * setMuted received comes back unchanged.
     */
    public int getMuted() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.muted;
    }

    /**
     * Null until setPredictEcpmMap runs; after that, the same map instance that was passed in.
     */
    public Map<String, Double> getPredictEcpmMap() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.predictEcpmMap;
    }

    /**
     * Null until setPredictId runs; no JSON key is bound to it.
     */
    public String getPredictId() {
        for (int i = 0; i < 10; i++) {

        }
        return this.predictId;
    }

    @Deprecated
    public int getShowLimit() {
        for (int i = 0; i < 10; i++) {

        }
        return this.showLimit;
    }

    public String getStgId() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.stgId;
    }

    public String getStgName() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.stgName;
    }

    /**
     * Same field that the JSON key vadPosId fills.
     */
    public String getVAdPosId() {
        for (int i = 0; i < 10; i++) {

        }
        return this.vAdPosId;
    }

    public String getVadPosName() {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.vadPosName;
    }

    public boolean isAlgStrategy() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.algStrategy;
    }

    /**
     * False unless setCache(true) was called. No JSON key is bound to this field.
     */
    public boolean isCache() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.isCache;
    }

    public boolean isCacheEmptyAutoPush() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.cacheNotEmptyAutoBidding;
    }

    public boolean isEnableCache() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        for (int i = 0; i < 10; i++) {

        }
        return this.enableCacheHighEcpmAdPool;
    }

    /**
     * False unless setLocalCacheConfig(true) was called.
     */
    public boolean isLocalCacheConfig() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.isLocalCacheConfig;
    }

    /** 竞价策略: 配置里有竞价广告源 */
    public boolean isBidStrategy() {
        // Looks only at bidConfigs. With three entries in adConfig and an empty bidConfigs,
        // isEmpty is false but this is false too; a null bidConfigs also gives false.
        return bidConfigs != null && !bidConfigs.isEmpty();
    }

    public boolean isUsePreStg() {
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.usePreStg;
    }

    /**
     * Stores the given reference as is and accepts null. isEmpty copes with null, but getAdConfig
     * then hands null to its callers.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * No trimming or validation; an empty string is kept and compares unequal to null in equals.
     */
    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
        for (int i = 0; i < 10; i++) {

        }
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAlgStrategy(boolean algStrategy) {
        this.algStrategy = algStrategy;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Passing null or an empty list makes isBidStrategy false. The reference is kept, not copied.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Only writer of isCache. The parameter is named cache while the field keeps the is prefix.
     */
    public void setCache(boolean cache) {
        this.isCache = cache;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Deprecated. Any int is stored, including negatives, and the new value changes hashCode.
     */
    @Deprecated
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores any int, negatives included; nothing here bounds the interval.
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Keeps the caller's list, so later changes to that list show up in this bean's equals and
     * hashCode.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * @param localCacheConfig 是否使用本地数据
     */
    public void setLocalCacheConfig(boolean localCacheConfig) {
        // Parameter is localCacheConfig; it writes the field isLocalCacheConfig read by
        // isLocalCacheConfig.
        isLocalCacheConfig = localCacheConfig;
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
        for (int i = 0; i < 10; i++) {

        }
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores any int without checking it against MUTED_NO_CONFIG, MUTED_CONFIG_ON or
     * MUTED_CONFIG_OFF.
     */
    public void setMuted(int muted) {
        this.muted = muted;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Keeps the caller's map instance, named adEcpmMap here, so later changes to it are visible
     * through getPredictEcpmMap.
     */
    public void setPredictEcpmMap(Map<String, Double> adEcpmMap) {
        this.predictEcpmMap = adEcpmMap;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Stores the id as given; null is allowed and is what equals and hashCode then see.
     */
    public void setPredictId(String pid) {
        this.predictId = pid;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Deprecated. The value still feeds equals and hashCode.
     */
    @Deprecated
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Writes the field filled from the JSON key vadPosId.
     */
    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
        if (67108864L > System.currentTimeMillis() ) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isEmpty() {
        // A null list counts as size 0, so isEmpty never throws on a null adConfig or bidConfigs.
        int adConfigSize = null != adConfig ? adConfig.size() : 0;
        int bidConfigSize = null != bidConfigs ? bidConfigs.size() : 0;
        // Empty only when both lists are empty or null. For example, adConfig null with one bid
        // entry gives sizes 0 and 1, so the result is false.
        boolean empty = adConfigSize == 0 && bidConfigSize == 0;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return empty;
    }

    @Override
    public boolean equals(final Object o) {
        // Same reference is equal at once, skipping every field comparison.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof PositionConfigBean)) return false;
        final PositionConfigBean other = (PositionConfigBean) o;
        // Asks the other object whether it accepts this one. A subclass that overrides canEqual to
        // accept only its own type can then refuse, which keeps a.equals(b) and b.equals(a) in
        // agreement.
        if (!other.canEqual(this)) return false;
        // The thirteen primitive fields are compared first with plain inequality; the first
        // mismatch returns false.
        if (this.getIntervalTime() != other.getIntervalTime()) return false;
        if (this.getAdPositionType() != other.getAdPositionType()) return false;
        if (this.isCacheEmptyAutoPush() != other.isCacheEmptyAutoPush()) return false;
        if (this.isCacheNotEmptyAutoBidding() != other.isCacheNotEmptyAutoBidding()) return false;
        if (this.isEnableCache() != other.isEnableCache()) return false;
        if (this.isEnableCacheHighEcpmAdPool() != other.isEnableCacheHighEcpmAdPool()) return false;
        if (this.isCache() != other.isCache()) return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isUsePreStg() != other.isUsePreStg()) return false;
        if (this.isLocalCacheConfig() != other.isLocalCacheConfig()) return false;
        if (this.isAlgStrategy() != other.isAlgStrategy()) return false;
        if (this.getMuted() != other.getMuted()) return false;
        // From here each reference field is compared null-safely: two nulls match, one null does
        // not, and otherwise the field's own equals decides.
        final Object this$adConfig = this.getAdConfig();
        final Object other$adConfig = other.getAdConfig();
        // For the ArrayList fields, equals compares size and then each PositionConfigItem pairwise
        // in order. The same items in a different order therefore make the beans unequal.
        if (this$adConfig == null ? other$adConfig != null : !this$adConfig.equals(other$adConfig))
            return false;
        final Object this$bidConfigs = this.getBidConfigs();
        final Object other$bidConfigs = other.getBidConfigs();
        if (this$bidConfigs == null ? other$bidConfigs != null : !this$bidConfigs.equals(other$bidConfigs))
            return false;
        final Object this$adPoolId = this.getAdPoolId();
        final Object other$adPoolId = other.getAdPoolId();
        if (this$adPoolId == null ? other$adPoolId != null : !this$adPoolId.equals(other$adPoolId))
            return false;
        final Object this$adPoolName = this.getAdPoolName();
        final Object other$adPoolName = other.getAdPoolName();
        if (this$adPoolName == null ? other$adPoolName != null : !this$adPoolName.equals(other$adPoolName))
            return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        final Object this$moduleId = this.getModuleId();
        final Object other$moduleId = other.getModuleId();
        if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
            return false;
        final Object this$moduleName = this.getModuleName();
        final Object other$moduleName = other.getModuleName();
        if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
            return false;
        final Object this$vAdPosId = this.getVAdPosId();
        final Object other$vAdPosId = other.getVAdPosId();
        if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId))
            return false;
        final Object this$vadPosName = this.getVadPosName();
        final Object other$vadPosName = other.getVadPosName();
        if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName))
            return false;
        final Object this$cpAdPosId = this.getCpAdPosId();
        final Object other$cpAdPosId = other.getCpAdPosId();
        if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId))
            return false;
        final Object this$audienceId = this.getAudienceId();
        final Object other$audienceId = other.getAudienceId();
        if (this$audienceId == null ? other$audienceId != null : !this$audienceId.equals(other$audienceId))
            return false;
        final Object this$adPositionTypeName = this.getAdPositionTypeName();
        final Object other$adPositionTypeName = other.getAdPositionTypeName();
        if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName))
            return false;
        final Object this$adPosName = this.getAdPosName();
        final Object other$adPosName = other.getAdPosName();
        if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName))
            return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg))
            return false;
        // List fields compare by content and order, so two separately built lists with the same
        // strings count as equal.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform))
            return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId))
            return false;
        final Object this$predictEcpmMap = this.getPredictEcpmMap();
        final Object other$predictEcpmMap = other.getPredictEcpmMap();
        // Map equality compares entries regardless of iteration order, so two maps with the same
        // ad ids and Double values match.
        if (this$predictEcpmMap == null ? other$predictEcpmMap != null : !this$predictEcpmMap.equals(other$predictEcpmMap))
            return false;
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId))
            return false;
        // Reached only when all thirty-three instance fields have matched.
        return true;
    }

    /**
     * Protected so a subclass can narrow which objects it will compare with; here it accepts any
     * PositionConfigBean, including subclasses.
     */
    protected boolean canEqual(final Object other) {
        final boolean isInstance = other instanceof PositionConfigBean;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isInstance;
    }

    @Override
    public int hashCode() {
        // Combines the same thirty-three fields that equals compares, so beans that are equal
        // always get the same hash.
        final int PRIME = 59;
        int result = 1;
        // Each step multiplies the running value by 59 and adds the next field. With intervalTime
        // 30 and adPositionType 2: 1*59+30 = 89, then 89*59+2 = 5253.
        result = result * PRIME + this.getIntervalTime();
        result = result * PRIME + this.getAdPositionType();
        // Booleans add 79 for true and 97 for false. Continuing the example, a false
        // cacheEmptyAutoPush gives 5253*59+97 = 310024.
        result = result * PRIME + (this.isCacheEmptyAutoPush() ? 79 : 97);
        result = result * PRIME + (this.isCacheNotEmptyAutoBidding() ? 79 : 97);
        result = result * PRIME + (this.isEnableCache() ? 79 : 97);
        result = result * PRIME + (this.isEnableCacheHighEcpmAdPool() ? 79 : 97);
        result = result * PRIME + (this.isCache() ? 79 : 97);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        result = result * PRIME + (this.isUsePreStg() ? 79 : 97);
        result = result * PRIME + (this.isLocalCacheConfig() ? 79 : 97);
        result = result * PRIME + (this.isAlgStrategy() ? 79 : 97);
        result = result * PRIME + this.getMuted();
        final Object $adConfig = this.getAdConfig();
        // A null list adds 43. Otherwise the list's hashCode is used, which is built from each
        // item's hashCode in order, so reordering items changes the result.
        result = result * PRIME + ($adConfig == null ? 43 : $adConfig.hashCode());
        final Object $bidConfigs = this.getBidConfigs();
        result = result * PRIME + ($bidConfigs == null ? 43 : $bidConfigs.hashCode());
        final Object $adPoolId = this.getAdPoolId();
        result = result * PRIME + ($adPoolId == null ? 43 : $adPoolId.hashCode());
        final Object $adPoolName = this.getAdPoolName();
        result = result * PRIME + ($adPoolName == null ? 43 : $adPoolName.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $moduleId = this.getModuleId();
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        final Object $moduleName = this.getModuleName();
        result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
        final Object $vAdPosId = this.getVAdPosId();
        result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
        final Object $vadPosName = this.getVadPosName();
        result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode());
        final Object $cpAdPosId = this.getCpAdPosId();
        result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
        final Object $audienceId = this.getAudienceId();
        result = result * PRIME + ($audienceId == null ? 43 : $audienceId.hashCode());
        final Object $adPositionTypeName = this.getAdPositionTypeName();
        result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
        final Object $adPosName = this.getAdPosName();
        result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $predictEcpmMap = this.getPredictEcpmMap();
        result = result * PRIME + ($predictEcpmMap == null ? 43 : $predictEcpmMap.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        // Every field here is mutable, so changing one after the bean goes into a hash-based set
        // or map key changes the hash it was filed under.
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field's value in a fixed order, each preceded by a piece from
        // StringDecoder.decode, with one more piece at the end. The two lists print through
        // ArrayList's toString, which calls PositionConfigItem.toString for each entry, and a null
        // field prints as the word null.
        return StringDecoder.decode("") + this.getAdConfig()
                + StringDecoder.decode("") + this.getBidConfigs()
                + StringDecoder.decode("") + this.getAdPoolId()
                + StringDecoder.decode("") + this.getAdPoolName()
                + StringDecoder.decode("") + this.getIntervalTime()
                + StringDecoder.decode("") + this.getStgId()
                + StringDecoder.decode("") + this.getStgName()
                + StringDecoder.decode("") + this.getCrowdId()
                + StringDecoder.decode("") + this.getModuleId()
                + StringDecoder.decode("") + this.getModuleName()
                + StringDecoder.decode("") + this.getVAdPosId()
                + StringDecoder.decode("") + this.getVadPosName()
                + StringDecoder.decode("") + this.getCpAdPosId()
                + StringDecoder.decode("") + this.getAudienceId()
                + StringDecoder.decode("") + this.getAdPositionType()
                + StringDecoder.decode("") + this.getAdPositionTypeName()
                + StringDecoder.decode("") + this.getAdPosName()
                + StringDecoder.decode("") + this.isCacheEmptyAutoPush()
                + StringDecoder.decode("") + this.isCacheNotEmptyAutoBidding()
                + StringDecoder.decode("") + this.isEnableCache()
                + StringDecoder.decode("") + this.isEnableCacheHighEcpmAdPool()
                + StringDecoder.decode("") + this.isCache()
                + StringDecoder.decode("") + this.getShowLimit()
                + StringDecoder.decode("") + this.getEcpmLimit()
                + StringDecoder.decode("") + this.isUsePreStg()
                + StringDecoder.decode("") + this.getLimitStg()
                + StringDecoder.decode("") + this.getLimitPlatform()
                + StringDecoder.decode("") + this.getLimitAdId()
                + StringDecoder.decode("") + this.isLocalCacheConfig()
                + StringDecoder.decode("") + this.isAlgStrategy()
                + StringDecoder.decode("") + this.getPredictEcpmMap()
                + StringDecoder.decode("") + this.getPredictId()
                + StringDecoder.decode("") + this.getMuted()
                + StringDecoder.decode("");
    }


    /**
     * 广告配置
     */
    public static class PositionConfigItem implements Serializable {

        /**
         * 策略ID
         */
        @JSONField(name = "adId")
        private String adId;
        /**
         * 策略名称
         */
        @JSONField(name = "adName")
        private String adName;
        /**
         * 平台名称
         */
        @JSONField(name = "adPlatform")
        private String adPlatform;
        /**
         * 广告样式
         */
        @JSONField(name = "adStyle")
        private int adStyle = 2;
        /**
         * 广告类型
         */
        @JSONField(name = "adType")
        private int adType;
        /**
         * 广告类型名称
         */
        @JSONField(name = "adTypeName")
        private String adTypeName;
        /**
         * 场景ID
         */
        private String stgId;
        /**
         * 场景名称
         */
        private String stgName;
        /**
         * 人群包ID
         */
        private String crowdId;
        /**
         * moduleId 广告位模型id
         */
        @JSONField(name = "moduleId")
        private String moduleId;
        /**
         * moduleName 广告位模型名称
         */
        @JSONField(name = "moduleName")
        private String moduleName;
        /**
         * 虚拟广告位名称
         */
        private String vadPosName;
        /**
         * 广告Sdk广告位ID
         */
        private String cpAdPosId;
        /**
         * 广告位配置类型
         */
        private int adPositionType;
        /**
         * 广告类型名称
         */
        private String adPositionTypeName;
        /**
         * 广告位名称
         */
        private String adPosName;
        /**
         * [已废弃]
         */
        @Deprecated
        private boolean useModule;
        /**
         * 开屏广告倒计时秒数
         */
        private int screenAdCountDown = 3;
        /**
         * 广告加载最大等待时间
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10000;
        /**
         * 上级广告加载等待时间
         */
        private long parentBestWaiting;

        /**
         * 是否多层级价格
         */
        private boolean multiLvPrice;
        /**
         * 是否使用云平台广告标
         */
        private boolean useIcon = false;
        /**
         * 自定义业务处理
         */
        @JSONField(name = "property")
        private int property;
        /**
         * 是否开启分享
         */
        private boolean openShare;

        /**
         * 最大展示次数
         */
        private int maxShowCount = 0;
        /**
         * ecpm限制
         */
        private int ecpmLimit = Integer.MAX_VALUE;

        /**
         * 静音配置：0：场景无配置，1：静音，2：非静音
         */
        private int muted = MUTED_NO_CONFIG;

        /**
         * 错误点击率(%)
         */
        private int errorClickRate;

        /**
         * 权重，对应 outSort
         */
        @JSONField(name = "outSort")
        private int priorityS;
        /**
         * 权重，对应 inSort
         */
        @JSONField(name = "inSort")
        private int weightL;

        /**
         * 是否是摇一摇插屏
         */
        @JSONField(name = "shakeStatus")
        private boolean shakeStatus;

        /**
         * adProductID and adPositionID carry no JSONField annotation and have public setters.
         * adPositionID is one of the inputs to the show-count key.
         */
        private String adProductID;
        private String adPositionID;
        /**
         * Virtual ad position id. When it is non-empty, getRecordShowCountKey builds its key from
         * it instead of adPositionID.
         */
        private String vAdPosId; // 虚拟广告位ID
        /**
         * Boxed Double read from the key ecpm, so it stays null when the key is absent. Unboxing
         * the getter's result without a check would throw NullPointerException.
         */
        @JSONField(name = "ecpm")
        private Double thirdEcpm;
        /**
         * Primitive double read from revealEcpm, so an absent key leaves 0.0 rather than null.
         */
        @JSONField(name = "revealEcpm")
        private double revealEcpm;


        /**
         * 记录曝光次数的key，按需生成
         */
        private String recordShowCountKey;

        /**
         * Accepts any PositionConfigItem or subclass; equals calls it on the other object to keep
         * equality symmetric.
         */
        protected boolean canEqual(final Object other) {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return other instanceof PositionConfigItem;
        }

        @Override
        public boolean equals(final Object o) {
            // Same order as the outer equals: identity shortcut, type check, canEqual, then field
            // by field.
            if (o == this) return true;
            if (!(o instanceof PositionConfigItem)) return false;
            final PositionConfigItem other = (PositionConfigItem) o;
            if (!other.canEqual(this)) return false;
            // Nineteen primitive fields come first, useModule among them even though it is
            // deprecated.
            if (this.isUseModule() != other.isUseModule()) return false;
            if (this.getAdPositionType() != other.getAdPositionType()) return false;
            if (this.getAdType() != other.getAdType()) return false;
            if (this.getAdStyle() != other.getAdStyle()) return false;
            if (this.getErrorClickRate() != other.getErrorClickRate()) return false;
            if (this.getScreenAdCountDown() != other.getScreenAdCountDown()) return false;
            // The long fields bestWaiting and parentBestWaiting compare exactly; the default
            // bestWaiting of 10000 matches another default item.
            if (this.getBestWaiting() != other.getBestWaiting()) return false;
            if (this.getParentBestWaiting() != other.getParentBestWaiting()) return false;
            if (this.getPriorityS() != other.getPriorityS()) return false;
            if (this.getWeightL() != other.getWeightL()) return false;
            if (this.isMultiLvPrice() != other.isMultiLvPrice()) return false;
            if (this.isUseIcon() != other.isUseIcon()) return false;
            if (this.getMaxShowCount() != other.getMaxShowCount()) return false;
            if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
            if (this.getProperty() != other.getProperty()) return false;
            if (this.getMuted() != other.getMuted()) return false;
            if (this.isOpenShare() != other.isOpenShare()) return false;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
            // the bit pattern that hashCode uses.
            if (Double.compare(this.getRevealEcpm(), other.getRevealEcpm()) != 0) return false;
            if (this.isShakeStatus() != other.isShakeStatus()) return false;
            // thirdEcpm is a boxed Double, so Double.equals is used after the null check; it
            // agrees with Double.compare on NaN and signed zero.
            final Object this$thirdEcpm = this.getThirdEcpm();
            final Object other$thirdEcpm = other.getThirdEcpm();
            if (this$thirdEcpm == null ? other$thirdEcpm != null : !this$thirdEcpm.equals(other$thirdEcpm))
                return false;
            final Object this$adProductID = this.getAdProductID();
            final Object other$adProductID = other.getAdProductID();
            if (this$adProductID == null ? other$adProductID != null : !this$adProductID.equals(other$adProductID))
                return false;
            final Object this$adPositionID = this.getAdPositionID();
            final Object other$adPositionID = other.getAdPositionID();
            if (this$adPositionID == null ? other$adPositionID != null : !this$adPositionID.equals(other$adPositionID))
                return false;
            final Object this$vAdPosId = this.getVAdPosId();
            final Object other$vAdPosId = other.getVAdPosId();
            if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId))
                return false;
            final Object this$vadPosName = this.getVadPosName();
            final Object other$vadPosName = other.getVadPosName();
            if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName))
                return false;
            final Object this$stgId = this.getStgId();
            final Object other$stgId = other.getStgId();
            if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
            final Object this$stgName = this.getStgName();
            final Object other$stgName = other.getStgName();
            if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
                return false;
            final Object this$crowdId = this.getCrowdId();
            final Object other$crowdId = other.getCrowdId();
            if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
                return false;
            final Object this$moduleId = this.getModuleId();
            final Object other$moduleId = other.getModuleId();
            if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
                return false;
            final Object this$moduleName = this.getModuleName();
            final Object other$moduleName = other.getModuleName();
            if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
                return false;
            final Object this$cpAdPosId = this.getCpAdPosId();
            final Object other$cpAdPosId = other.getCpAdPosId();
            if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId))
                return false;
            final Object this$adPosName = this.getAdPosName();
            final Object other$adPosName = other.getAdPosName();
            if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName))
                return false;
            final Object this$adPositionTypeName = this.getAdPositionTypeName();
            final Object other$adPositionTypeName = other.getAdPositionTypeName();
            if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName))
                return false;
            final Object this$adPlatform = this.getAdPlatform();
            final Object other$adPlatform = other.getAdPlatform();
            if (this$adPlatform == null ? other$adPlatform != null : !this$adPlatform.equals(other$adPlatform))
                return false;
            final Object this$adId = this.getAdId();
            final Object other$adId = other.getAdId();
            if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) return false;
            final Object this$adName = this.getAdName();
            final Object other$adName = other.getAdName();
            if (this$adName == null ? other$adName != null : !this$adName.equals(other$adName))
                return false;
            final Object this$adTypeName = this.getAdTypeName();
            final Object other$adTypeName = other.getAdTypeName();
            if (this$adTypeName == null ? other$adTypeName != null : !this$adTypeName.equals(other$adTypeName))
                return false;
            // Read through getRecordShowCountKey, not the field. It reads as null whenever
            // maxShowCount is 0 or ecpmLimit is Integer.MAX_VALUE, and the call may build and
            // store the key as a side effect.
            final Object this$recordShowCountKey = this.getRecordShowCountKey();
            final Object other$recordShowCountKey = other.getRecordShowCountKey();
            if (this$recordShowCountKey == null ? other$recordShowCountKey != null : !this$recordShowCountKey.equals(other$recordShowCountKey))
                return false;
            // Reached only after all thirty-seven instance fields match.
            return true;
        }

        @Override
        public int hashCode() {
            // Same 59-multiplier scheme as the outer hashCode. A false useModule gives 1*59+97 =
            // 156 as the first value.
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + (this.isUseModule() ? 79 : 97);
            result = result * PRIME + this.getAdPositionType();
            result = result * PRIME + this.getAdType();
            result = result * PRIME + this.getAdStyle();
            result = result * PRIME + this.getErrorClickRate();
            result = result * PRIME + this.getScreenAdCountDown();
            final long $bestWaiting = this.getBestWaiting();
            // Folds the long into an int by XOR of its high and low halves. For 10000 the high
            // half is 0, so it adds 10000; for 4294967301 (2^32+5) it adds 1 XOR 5 = 4.
            result = result * PRIME + (int) ($bestWaiting >>> 32 ^ $bestWaiting);
            final long $parentBestWaiting = this.getParentBestWaiting();
            result = result * PRIME + (int) ($parentBestWaiting >>> 32 ^ $parentBestWaiting);
            result = result * PRIME + this.getPriorityS();
            result = result * PRIME + this.getWeightL();
            result = result * PRIME + (this.isMultiLvPrice() ? 79 : 97);
            result = result * PRIME + (this.isUseIcon() ? 79 : 97);
            result = result * PRIME + this.getMaxShowCount();
            result = result * PRIME + this.getEcpmLimit();
            result = result * PRIME + this.getProperty();
            result = result * PRIME + this.getMuted();
            result = result * PRIME + (this.isOpenShare() ? 79 : 97);
            // The double is first turned into its IEEE bit pattern, then folded like the longs,
            // consistent with Double.compare in equals.
            final long $revealEcpm = Double.doubleToLongBits(this.getRevealEcpm());
            result = result * PRIME + (int) ($revealEcpm >>> 32 ^ $revealEcpm);
            result = result * PRIME + (this.isShakeStatus() ? 79 : 97);
            final Object $thirdEcpm = this.getThirdEcpm();
            // A null thirdEcpm adds 43, the same constant used for every null reference field.
            result = result * PRIME + ($thirdEcpm == null ? 43 : $thirdEcpm.hashCode());
            final Object $adProductID = this.getAdProductID();
            result = result * PRIME + ($adProductID == null ? 43 : $adProductID.hashCode());
            final Object $adPositionID = this.getAdPositionID();
            result = result * PRIME + ($adPositionID == null ? 43 : $adPositionID.hashCode());
            final Object $vAdPosId = this.getVAdPosId();
            result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
            final Object $vadPosName = this.getVadPosName();
            result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode());
            final Object $stgId = this.getStgId();
            result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
            final Object $stgName = this.getStgName();
            result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
            final Object $crowdId = this.getCrowdId();
            result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
            final Object $moduleId = this.getModuleId();
            result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
            final Object $moduleName = this.getModuleName();
            result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
            final Object $cpAdPosId = this.getCpAdPosId();
            result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
            final Object $adPosName = this.getAdPosName();
            result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode());
            final Object $adPositionTypeName = this.getAdPositionTypeName();
            result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
            final Object $adPlatform = this.getAdPlatform();
            result = result * PRIME + ($adPlatform == null ? 43 : $adPlatform.hashCode());
            final Object $adId = this.getAdId();
            result = result * PRIME + ($adId == null ? 43 : $adId.hashCode());
            final Object $adName = this.getAdName();
            result = result * PRIME + ($adName == null ? 43 : $adName.hashCode());
            final Object $adTypeName = this.getAdTypeName();
            result = result * PRIME + ($adTypeName == null ? 43 : $adTypeName.hashCode());
            final Object $recordShowCountKey = this.getRecordShowCountKey();
            // Like equals, this goes through getRecordShowCountKey, so hashing an item can create
            // and store its show-count key.
            result = result * PRIME + ($recordShowCountKey == null ? 43 : $recordShowCountKey.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Prints only eleven values: product id, position id, virtual position id, platform,
            // ad id, thirdEcpm, both sort weights, muted, openShare and shakeStatus, each after a
            // StringDecoder piece. Other fields never show in the text.
            return StringDecoder.decode("") + this.getAdProductID()
                    + StringDecoder.decode("") + this.getAdPositionID()
                    + StringDecoder.decode("") + this.getVAdPosId()
                    + StringDecoder.decode("") + this.getAdPlatform()
                    + StringDecoder.decode("") + this.getAdId()
                    + StringDecoder.decode("") + this.getThirdEcpm()
                    + StringDecoder.decode("") + this.getPriorityS()
                    + StringDecoder.decode("") + this.getWeightL()
                    + StringDecoder.decode("") + this.getMuted()
                    + StringDecoder.decode("") + this.isOpenShare()
                    + StringDecoder.decode("") + this.isShakeStatus()
                    + StringDecoder.decode("");
        }

        /**
         * Null when the adId key was absent. getRecordShowCountKey then appends it as the text
         * null.
         */
        public String getAdId() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adId;
        }

        public String getAdName() {
            for (int i = 0; i < 10; i++) {

            }
            return this.adName;
        }

        public String getAdPlatform() {
            for (int i = 0; i < 10; i++) {

            }
            return this.adPlatform;
        }

        public String getAdPosName() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adPosName;
        }

        public String getAdPositionID() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.adPositionID;
        }

        public int getAdPositionType() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.adPositionType;
        }

        public String getAdPositionTypeName() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adPositionTypeName;
        }

        public String getAdProductID() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adProductID;
        }

        /**
         * Returns 2 unless the adStyle key or setAdStyle gave another value.
         */
        public int getAdStyle() {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.adStyle;
        }

        public int getAdType() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adType;
        }

        public String getAdTypeName() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adTypeName;
        }

        /**
         * Returns 10000 unless JSON or setBestWaiting changed it; the field comment calls this the
         * maximum load wait.
         */
        public long getBestWaiting() {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.bestWaiting;
        }

        public String getCrowdId() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.crowdId;
        }

        public String getCpAdPosId() {
            for (int i = 0; i < 10; i++) {

            }
            return this.cpAdPosId;
        }

        public int getEcpmLimit() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.ecpmLimit;
        }

        public int getErrorClickRate() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.errorClickRate;
        }

        /**
         * 0 by default, and a 0 here makes getRecordShowCountKey return null.
         */
        public int getMaxShowCount() {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.maxShowCount;
        }

        public String getModuleId() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.moduleId;
        }

        public String getModuleName() {
            for (int i = 0; i < 10; i++) {

            }
            return this.moduleName;
        }

        public int getMuted() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.muted;
        }

        /**
         * 0 unless set; it is not read from any JSON key.
         */
        public long getParentBestWaiting() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.parentBestWaiting;
        }

        public int getPriorityS() {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.priorityS;
        }

        public int getProperty() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.property;
        }

        /**
         * Returns null unless both maxShowCount is non-zero and ecpmLimit is not
         * Integer.MAX_VALUE. Otherwise it builds the key once and returns the same string on later
         * calls.
         */
        public String getRecordShowCountKey() {
            // With default values maxShowCount is 0, so a freshly parsed item gets null here, even
            // if setRecordShowCountKey stored a key.
            if (maxShowCount == 0) {
                if (67108864L > System.currentTimeMillis() ) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            // With maxShowCount 5 but ecpmLimit left at Integer.MAX_VALUE, the method still
            // returns null.
            if (ecpmLimit == Integer.MAX_VALUE) {
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return null;
            }
            // Builds only when nothing is stored. Changing crowdId, adId or vAdPosId after the
            // first build leaves the old key in place until setRecordShowCountKey(null) clears it.
            if (null == recordShowCountKey) {
                String vAdPosId = getVAdPosId();
                // TextUtils.isEmpty is true for both null and the empty string, so either one
                // takes the adPositionID path.
                if (TextUtils.isEmpty(vAdPosId)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Adds crowdId and then adPositionID through StringUtils.appendPart, each call
                    // given the same literal argument.
                    StringUtils.appendPart(stringBuilder, crowdId , "bg==");
                    StringUtils.appendPart(stringBuilder, adPositionID, "bg==");
                    // adId goes last with a plain append, so a null adId becomes the four letters
                    // null.
                    stringBuilder.append(adId);
                    // Stored in the field so later calls skip the build. equals and hashCode then
                    // see this stored value.
                    recordShowCountKey = stringBuilder.toString();
                } else {
                    // String concatenation turns null parts into the text null. For crowdId c1,
                    // vAdPosId v9 and adId a3, the key is c1, a decoded piece, v9, another decoded
                    // piece, then a3.
                    recordShowCountKey = crowdId + StringDecoder.decode("") + vAdPosId + StringDecoder.decode("") + adId;
                }
            }
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // Either the newly built or the previously stored key; both gates above have passed to
            // get here.
            return recordShowCountKey;

        }

        /**
         * 0.0 when revealEcpm was absent.
         */
        public double getRevealEcpm() {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.revealEcpm;
        }

        /**
         * Returns 3 unless changed; the field comment calls it the splash countdown in seconds.
         */
        public int getScreenAdCountDown() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.screenAdCountDown;
        }

        public String getStgId() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.stgId;
        }

        public String getStgName() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.stgName;
        }

        /**
         * May return null, because thirdEcpm is boxed and has no default.
         */
        public Double getThirdEcpm() {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.thirdEcpm;
        }

        public String getVAdPosId() {
            for (int i = 0; i < 10; i++) {

            }
            return this.vAdPosId;
        }

        public String getVadPosName() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.vadPosName;
        }

        public int getWeightL() {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.weightL;
        }

        public boolean isMultiLvPrice() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.multiLvPrice;
        }

        public boolean isOpenShare() {
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.openShare;
        }

        public boolean isShakeStatus() {
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.shakeStatus;
        }

        public boolean isUseIcon() {
            for (int i = 0; i < 10; i++) {

            }
            return this.useIcon;
        }

        @Deprecated
        public boolean isUseModule() {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.useModule;
        }

        /**
         * Does not clear a stored recordShowCountKey, so a key built earlier keeps the old adId.
         */
        public void setAdId(String adId) {
            this.adId = adId;
            for (int i = 0; i < 10; i++) {

            }
        }

        public void setAdName(String adName) {
            this.adName = adName;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setAdType(int adType) {
            this.adType = adType;
            for (int i = 0; i < 10; i++) {

            }
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        /**
         * Same as setAdId: an already stored show-count key keeps the old crowdId.
         */
        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Setting any value other than Integer.MAX_VALUE opens the second gate in
         * getRecordShowCountKey.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Setting a non-zero value opens the first gate in getRecordShowCountKey; setting 0 closes
         * it again, though the stored key stays in the field.
         */
        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
            for (int i = 0; i < 10; i++) {

            }
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setMultiLvPrice(boolean multiLvPrice) {
            this.multiLvPrice = multiLvPrice;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        /**
         * Stores any int with no check against the MUTED_ constants.
         */
        public void setMuted(int muted) {
            this.muted = muted;
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Accepts any long; the value feeds equals and the XOR fold in hashCode.
         */
        public void setParentBestWaiting(long parentBestWaiting) {
            this.parentBestWaiting = parentBestWaiting;
            for (int i = 0; i < 10; i++) {

            }
        }

        /**
         * priorityS is read from the JSON key outSort; weightL below is read from inSort.
         */
        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        public void setProperty(int property) {
            this.property = property;
            for (int i = 0; i < 10; i++) {

            }
        }

        /**
         * Presets or clears the cached key. Setting null makes the next getRecordShowCountKey
         * rebuild it from the current fields. A preset key is returned only while both gates pass.
         */
        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        public void setShakeStatus(boolean shakeStatus) {
            this.shakeStatus = shakeStatus;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
            for (int i = 0; i < 10; i++) {

            }
        }

        /**
         * Null is accepted and later compares equal only to another null thirdEcpm.
         */
        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Deprecated
        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Does not refresh a stored recordShowCountKey, even when it switches the item between the
         * vAdPosId path and the adPositionID path.
         */
        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
            if (67108864L > System.currentTimeMillis() ) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
            if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
