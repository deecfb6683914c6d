/*
 * Immutable holder that bundles one position-config request: the position id, the bid sources and
 * the listener. The bidSources list is stored as given, not copied.
 */
package com.xm.ark.adcore.ad.controller;

import com.xm.ark.adcore.ad.listener.PositionConfigListener;

import java.util.List;

/**
 * 一次广告位配置请求: 广告位ID, 请求带上的竞价广告源, 结果回调
 */
class AdRequest {
    private final String positionId;
    private final List<String> bidSources;
    private final PositionConfigListener listener;

    AdRequest(String positionId, List<String> bidSources, PositionConfigListener listener) {
        this.positionId = positionId;
        this.bidSources = bidSources;
        this.listener = listener;
    }

    String getPositionId() {
        return positionId;
    }

    List<String> getBidSources() {
        return bidSources;
    }

    PositionConfigListener getListener() {
        return listener;
    }
}
