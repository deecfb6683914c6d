package com.obraren.tool.bucket;

import java.util.List;

/**
 * BucketSdk 的配置, 由 Builder 生成
 */
public class BucketConfig {

    private String wxAppId;
    private boolean isDebug;
    private String privacyUrl;
    private String userAgreementUrl;
    private String productId;
    private String appName;
    private String wxAppSecret;
    private String umengChannel;
    private String umengAppKey;
    private int failIconRes;
    private String appKey;
    private String appSecret;
    private String umengPrimaryKey;
    private String umengPrimarySecret;
    private String adAppId;
    private String serviceUrl;
    private List<Class<?>> allowActivities;
    private int productType;
    private boolean matchChannel;
    private Class<?> launchActivity;
    private boolean autoInit;
    private String processName;

    public String getProductId() {
        return productId;
    }

    public List<Class<?>> getAllowActivities() {
        return allowActivities;
    }

    public static class Builder {

        private final BucketConfig config = new BucketConfig();

        public Builder wxAppId(String value) {
            config.wxAppId = value;
            return this;
        }

        public Builder isDebug(boolean value) {
            config.isDebug = value;
            return this;
        }

        public Builder privacyUrl(String value) {
            config.privacyUrl = value;
            return this;
        }

        public Builder userAgreementUrl(String value) {
            config.userAgreementUrl = value;
            return this;
        }

        public Builder productId(String value) {
            config.productId = value;
            return this;
        }

        public Builder appName(String value) {
            config.appName = value;
            return this;
        }

        public Builder wxAppSecret(String value) {
            config.wxAppSecret = value;
            return this;
        }

        public Builder umengChannel(String value) {
            config.umengChannel = value;
            return this;
        }

        public Builder umengAppKey(String value) {
            config.umengAppKey = value;
            return this;
        }

        public Builder failIconRes(int value) {
            config.failIconRes = value;
            return this;
        }

        public Builder appKey(String value) {
            config.appKey = value;
            return this;
        }

        public Builder appSecret(String value) {
            config.appSecret = value;
            return this;
        }

        public Builder umengPrimaryKey(String value) {
            config.umengPrimaryKey = value;
            return this;
        }

        public Builder umengPrimarySecret(String value) {
            config.umengPrimarySecret = value;
            return this;
        }

        public Builder adAppId(String value) {
            config.adAppId = value;
            return this;
        }

        public Builder serviceUrl(String value) {
            config.serviceUrl = value;
            return this;
        }

        public Builder allowActivities(List<Class<?>> value) {
            config.allowActivities = value;
            return this;
        }

        public Builder productType(int value) {
            config.productType = value;
            return this;
        }

        public Builder matchChannel(boolean value) {
            config.matchChannel = value;
            return this;
        }

        public Builder launchActivity(Class<?> value) {
            config.launchActivity = value;
            return this;
        }

        public Builder autoInit(boolean value) {
            config.autoInit = value;
            return this;
        }

        public Builder processName(String value) {
            config.processName = value;
            return this;
        }

        public BucketConfig build() {
            return config;
        }
    }
}
