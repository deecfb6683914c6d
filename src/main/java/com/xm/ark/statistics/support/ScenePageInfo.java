package com.xm.ark.statistics.support;

/**
 * 场景统计信息
 */
public interface ScenePageInfo {
}
