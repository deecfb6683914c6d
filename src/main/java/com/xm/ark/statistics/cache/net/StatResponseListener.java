/*
 * Success callback for statistics sends that ignores both its controller argument and the response
 * JSON, so the store save in the internal listener is what makes a success count.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

class StatResponseListener implements Response.Listener<JSONObject> {
    StatResponseListener(StatCacheBaseController controller) {
    }

    @Override
    public void onResponse(JSONObject result) {
        handleSuccess();
    }

    public void handleSuccess() {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
