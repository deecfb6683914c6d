/*
 * Mutable per-worker load record. Callers fill it through setters, then derive three durations
 * from the stored time points. Equality and hash come from StatisticsAdBaseBean and use only its
 * fields, so two records that differ only in fields declared here are equal.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import org.json.JSONObject;

/**
 * 一个广告位 (AdWorker) 从开始跟踪到加载出结果的统计: 场景、广告位与策略、各阶段耗时、结果
 */
public class AdInfoBean extends StatisticsAdBaseBean {

    private String sceneKey;
    private String sceneId;
    private String adPos;
    /**
     * This field and vAdPosName are separate from the private fields of the same names in
     * StatisticsAdBaseBean. getVAdPosId reads this one, while the base class's getvAdPosId reads
     * the other, so the two can hold different values.
     */
    private String vAdPosId;
    private String vAdPosName;
    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    private String adScene;
    private int priorityS;
    private int domainType;
    private int loaderCode;
    private int finishLoaderCode;
    private int initState;
    private boolean success;
    private boolean hasSucceedLoader;
    private int resultCode;
    private String resultMessage;
    private int errorType;
    /**
     * The two ecpm values are independent doubles and both default to 0.
     */
    private double adEcpm;
    private double adEcpmReveal;
    /**
     * A value of 0 means the start time was never set, and calculateLoadDuration then yields 0.
     */
    private long startTime;
    /**
     * A value of 0 means tracking never started, and both calculateTrackDuration and
     * calculateTotalDuration then yield 0.
     */
    private long trackStartTime;
    /**
     * This is the end point for both loadDuration and trackDuration. It must be set before either
     * is calculated, and on the same clock as startTime and trackStartTime.
     */
    private long loadUptime;
    /**
     * Boxed so that null can mean there has been no first load yet. calculateTotalDuration then
     * yields 0.
     */
    private Long firstLoadUptime;
    private Long firstLoadDuration;
    /**
     * The three duration fields are written by the calculate methods, but their setters can also
     * overwrite them directly.
     */
    private long loadDuration;
    private long trackDuration;
    private long totalDuration;
    private int cacheSize;
    private int cacheLimit;
    private String poolType;
    private String poolState;
    private long cacheTake;
    private int loadCount;
    private int showCount;
    private int fillTime;
    private int sortBy;
    /**
     * Held by reference, so later changes to the caller's JSONObject show up here.
     */
    private JSONObject extra;

    /** 本次加载距开始加载 (startTime) 的耗时 */
    public void calculateLoadDuration() {
        // For example, a startTime of 1000 and a loadUptime of 1350 give 350. If loadUptime is
        // still 0 while startTime is set, the result is negative.
        loadDuration = startTime > 0 ? loadUptime - startTime : 0;
    }

    /** 本次加载距开始跟踪的耗时 */
    public void calculateTrackDuration() {
        // For example, a trackStartTime of 500 and a loadUptime of 1350 give 850.
        trackDuration = trackStartTime > 0 ? loadUptime - trackStartTime : 0;
    }

    /** 首次加载距开始跟踪的耗时 */
    public void calculateTotalDuration() {
        // Uses firstLoadUptime rather than loadUptime, so the result stays fixed after later
        // loads. A trackStartTime of 500 and a firstLoadUptime of 900 give 400.
        totalDuration = trackStartTime > 0 && firstLoadUptime != null ? firstLoadUptime - trackStartTime : 0;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public void setSceneKey(String sceneKey) {
        this.sceneKey = sceneKey;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getAdPos() {
        return adPos;
    }

    public void setAdPos(String adPos) {
        this.adPos = adPos;
    }

    /**
     * Capital V, unlike the base class's getvAdPosId, which returns a different field.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getVAdPosName() {
        return vAdPosName;
    }

    /**
     * Spelled with a lowercase a, unlike getVAdPosName. Callers must use these exact names.
     */
    public void setVadPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public String getAdModule() {
        return adModule;
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
    }

    public String getAdScene() {
        return adScene;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public int getPriorityS() {
        return priorityS;
    }

    public void setPriorityS(int priorityS) {
        this.priorityS = priorityS;
    }

    public int getDomainType() {
        return domainType;
    }

    public void setDomainType(int domainType) {
        this.domainType = domainType;
    }

    public int getLoaderCode() {
        return loaderCode;
    }

    public void setLoaderCode(int loaderCode) {
        this.loaderCode = loaderCode;
    }

    public int getFinishLoaderCode() {
        return finishLoaderCode;
    }

    public void setFinishLoaderCode(int finishLoaderCode) {
        this.finishLoaderCode = finishLoaderCode;
    }

    public int getInitState() {
        return initState;
    }

    public void setInitState(int initState) {
        this.initState = initState;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isHasSucceedLoader() {
        return hasSucceedLoader;
    }

    public void setHasSucceedLoader(boolean hasSucceedLoader) {
        this.hasSucceedLoader = hasSucceedLoader;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public double getAdEcpm() {
        return adEcpm;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public double getAdEcpmReveal() {
        return adEcpmReveal;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getTrackStartTime() {
        return trackStartTime;
    }

    public void setTrackStartTime(long trackStartTime) {
        this.trackStartTime = trackStartTime;
    }

    public long getLoadUptime() {
        return loadUptime;
    }

    public void setLoadUptime(long loadUptime) {
        this.loadUptime = loadUptime;
    }

    public Long getFirstLoadUptime() {
        return firstLoadUptime;
    }

    /**
     * Accepts null, which resets the record to having no first load.
     */
    public void setFirstLoadUptime(Long firstLoadUptime) {
        this.firstLoadUptime = firstLoadUptime;
    }

    public Long getFirstLoadDuration() {
        return firstLoadDuration;
    }

    /**
     * Accepts null. No method here derives this value.
     */
    public void setFirstLoadDuration(Long firstLoadDuration) {
        this.firstLoadDuration = firstLoadDuration;
    }

    public long getLoadDuration() {
        return loadDuration;
    }

    /**
     * Replaces whatever calculateLoadDuration stored, and the next calculate call replaces this
     * value in turn.
     */
    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public long getTrackDuration() {
        return trackDuration;
    }

    public void setTrackDuration(long trackDuration) {
        this.trackDuration = trackDuration;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public int getCacheLimit() {
        return cacheLimit;
    }

    public void setCacheLimit(int cacheLimit) {
        this.cacheLimit = cacheLimit;
    }

    public String getPoolType() {
        return poolType;
    }

    public void setPoolType(String poolType) {
        this.poolType = poolType;
    }

    public String getPoolState() {
        return poolState;
    }

    public void setPoolState(String poolState) {
        this.poolState = poolState;
    }

    public long getCacheTake() {
        return cacheTake;
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getFillTime() {
        return fillTime;
    }

    public void setFillTime(int fillTime) {
        this.fillTime = fillTime;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

    public JSONObject getExtra() {
        return extra;
    }

    /**
     * Stores the reference as given, without a copy.
     */
    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }
}
