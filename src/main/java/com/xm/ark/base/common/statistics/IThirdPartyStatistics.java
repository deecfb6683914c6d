/*
 * Hook that forwards an event name and its JSON properties to an uploader that the product
 * supplies.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 把统计事件同时上报给产品自己的第三方统计
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject eventObj);
}
