/*
 * Sends one JSON body by POST to the host that getHost resolves. The request is built from the
 * base controller's builder, so a successful response also reaches the cache store; flush only
 * defers to the base controller.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONObject;

public final class StatCacheNetController extends StatCacheBaseController {
    private static final String HOST_KEY = StringDecoder.decode("");

    public StatCacheNetController(Context ctx) {
        super(ctx);
    }

    /**
     * Each call builds and fires a new request and returns nothing; results arrive only through
     * the success and error listeners.
     */
    public void send(JSONObject json) {
        StatCacheRequest.StatCacheRequestBuilder builder = newRequestBuilder();
        builder.setUrl(getHost());
        builder.setJson(json);
        builder.setMethod(Request.Method.POST);
        builder.setSuccessListener(new StatResponseListener(this));
        builder.setErrorListener(new StatErrorListener(this));
        NetRequest req = new StatCacheRequest(builder);
        req.request();
    }

    @Override
    public void flush() {
        super.flush();
    }

    protected String getHost() {
        return getHostXmsensors(HOST_KEY);
    }
}
