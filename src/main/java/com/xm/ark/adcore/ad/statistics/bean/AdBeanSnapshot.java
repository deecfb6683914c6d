package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 上报的广告统计 bean 的基类: 由 AdStatisticsReporter.reportAdBean 按子类的字段序列化后上传
 */
public class AdBeanSnapshot {
}
