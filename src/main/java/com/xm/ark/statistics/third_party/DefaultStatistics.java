/*
 * execUpload is a no-op, so events handed to this implementation are dropped here.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 接入方没有指定第三方统计时使用: 事件只进 SDK 自己的统计, 不另外上报
 */
public class DefaultStatistics extends BaseThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String event, JSONObject eventObj) {
    }
}
