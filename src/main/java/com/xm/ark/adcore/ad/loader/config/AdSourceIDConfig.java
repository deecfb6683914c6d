/*
 * Public mutable holder for one platform's credentials. The boxed bidType stays null when it is
 * absent.
 */
package com.xm.ark.adcore.ad.loader.config;

/**
 * 服务端下发的广告源配置: 平台名与其 appId/appKey/appSecret、竞价方式
 */
public class AdSourceIDConfig {
    public String platform;
    public String appId;
    public String appKey;
    public String appSecret;
    public Integer bidType;

}
