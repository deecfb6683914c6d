/*
 * Network controller whose sendEvent passes events to StatisticsCacheManager through the inherited
 * mContext, not straight to the network. getFunName supplies the decoded function name this
 * BaseNetController subclass must provide.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatisticsCacheManager;

public class StatsNetController extends BaseNetController {

    protected StatsNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    public void sendEvent(String eventName, JSONObject eventData) {
        StatisticsCacheManager.getInstance(mContext).report(eventName,eventData);
    }
}
