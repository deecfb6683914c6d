/*
 * Fields record the failing type, the cache key and the raw content read.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 读取本地缓存出错时上报的日志: 出错的类型、缓存的 key 与读到的内容
 */
public class ErrorLogBean extends AdBeanSnapshot {
    public String type;
    public String key;
    public String content;
}
