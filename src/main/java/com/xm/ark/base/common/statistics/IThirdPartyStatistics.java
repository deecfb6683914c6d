package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 第三方统计：把一条事件上报到接入方指定的统计平台
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject eventObj);
}
