/*
 * Holds one feature entry from the configuration JSON. It has no setters, so field names must
 * match the JSON keys for values to arrive.
 */
package com.test.rommatch.entity;

/**
 * 配置里的一条机型特征: key (机型/ROM/SDK/系统特性数) 按 condition 与 value 比较
 */
public class FeatureItem {

    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
