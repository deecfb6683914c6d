/*
 * Log categories that can be switched separately, each with a tag and a display label.
 */
package com.xm.ark.base.log;

/**
 * 可在调试面板中分别开关的日志类别
 */
public enum LogConfigE {
    USER_TAG("用户"),
    AD_LOAD("广告加载"),
    AD_SOURCE("广告源");

    private final String desc;

    LogConfigE(String desc) {
        this.desc = desc;
    }

    /** 该类别日志使用的标签 */
    public String getValue() {
        // The tag is the constant name; for example, AD_LOAD gives "AD_LOAD", the string
        // LogManagement stores.
        return name();
    }

    public String getDesc() {
        return desc;
    }
}
