/*
 * Adds result info and error type to AdBeanSnapshot, which fastjson maps to the result_info and
 * error_type keys.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StatisticsResultBean extends AdBeanSnapshot {

    @JSONField(name = "result_info")
    public String resultInfo;

    @JSONField(name = "error_type")
    public String errorType;

}
