/*
 * Error callback for statistics sends that accepts its controller argument without keeping it and
 * reads only the error's message.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

class StatErrorListener implements Response.ErrorListener {

    StatErrorListener(StatCacheBaseController controller) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        error.getMessage();
    }
}
