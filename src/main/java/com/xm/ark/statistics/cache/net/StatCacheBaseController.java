/*
 * Forwards flush and report calls to a StatCacheStore built around this controller, and hands out
 * request builders whose internal listener saves each successful response into that same store.
 * Requests a subclass builds through newRequestBuilder therefore give their response JSON to the
 * store before the subclass's own success listener runs.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.StatCacheStore;
import unnamed.StatSink;

abstract class StatCacheBaseController
        extends BaseNetController implements StatSink, EventReporter {

    @Override
    protected final String getFunName() {
        return StringDecoder.decode("");
    }

    /**
     * Field initializers run after super(ctx) returns and before the constructor body, so the
     * store exists before any subclass code can call flush, report or send.
     */
    private final StatCacheStore cacheStore = new StatCacheStore(this);

    protected StatCacheBaseController(Context ctx) {
        super(ctx);
    }

    @Override
    public void flush() {
        cacheStore.flush();
    }

    @Override
    public final void report(String event, JSONObject data) {
        cacheStore.report(event, data);
    }

    /**
     * The builder comes back with the internal listener already set; callers still add the URL,
     * body, method and their own listeners before building a StatCacheRequest.
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        StatCacheRequest.StatCacheRequestBuilder builder = new StatCacheRequest.StatCacheRequestBuilder(mContext);
        builder.setInternalListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleSuccess(response);
            }

            void handleSuccess(JSONObject response) {
                cacheStore.save(response);
            }
        });
        return builder;
    }
}
