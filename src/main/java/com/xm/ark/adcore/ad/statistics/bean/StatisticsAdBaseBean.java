/*
 * Holds session and ad-position fields shared by every statistics record. equals and hashCode both
 * cover the same eleven fields, so the two stay consistent. Because all fields are mutable,
 * changing one after the bean has been put in a hash-based collection changes its hash.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import java.util.Objects;

/**
 * 广告统计 bean 的公共部分: 会话与广告位信息
 */
public class StatisticsAdBaseBean extends AdBeanSnapshot {

    private String sessionId;
    private String reqSessionId;
    private String positionId;
    private String adPosId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    private String adPosDbId;
    private int adPositionType;
    private String adPositionTypeName;
    private String loadMode;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    /**
     * The lowercase v in this accessor pair is unlike AdInfoBean's getVAdPosId, which reads
     * AdInfoBean's own separate field.
     */
    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Because the check uses instanceof, a subclass instance such as AdInfoBean can equal a
        // plain base bean when the base fields match.
        if (!(o instanceof StatisticsAdBaseBean)) {
            return false;
        }
        StatisticsAdBaseBean other = (StatisticsAdBaseBean) o;
        // Objects.equals treats two null fields as equal, so two freshly built beans are equal.
        return Objects.equals(sessionId, other.sessionId) && Objects.equals(reqSessionId, other.reqSessionId) && Objects.equals(positionId, other.positionId) && Objects.equals(adPosId, other.adPosId) && Objects.equals(adPosName, other.adPosName) && Objects.equals(vAdPosId, other.vAdPosId) && Objects.equals(vAdPosName, other.vAdPosName) && Objects.equals(adPosDbId, other.adPosDbId) && adPositionType == other.adPositionType && Objects.equals(adPositionTypeName, other.adPositionTypeName) && Objects.equals(loadMode, other.loadMode);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, which keeps equal beans in the same hash
        // bucket.
        return Objects.hash(sessionId, reqSessionId, positionId, adPosId, adPosName, vAdPosId, vAdPosName, adPosDbId, adPositionType, adPositionTypeName, loadMode);
    }
}
