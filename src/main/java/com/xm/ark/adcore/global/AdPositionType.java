package com.xm.ark.adcore.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注广告位类型编号（与 AdSourceType#getType 同一套编号）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
