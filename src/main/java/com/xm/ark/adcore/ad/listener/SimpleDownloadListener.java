package com.xm.ark.adcore.ad.listener;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * 穿山甲应用下载类广告的下载监听，下载进度无需处理
 */
public class SimpleDownloadListener implements TTAppDownloadListener {
}
