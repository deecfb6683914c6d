/*
 * Plain mapping entry pairing one productID with its positionId.
 */
package com.xm.ark.adcore.ad.loader.config;

/**
 * 产品广告位 id 到广告位 id 的映射
 */
public class AdProdID2PosAdIDBean {
    public String productID;
    public String positionId;
}
