/*
 * Builds and sends an analytics upload. The caller's event is tagged, nested with its name and the
 * service's request header plus a product-and-device identifier, wrapped with two zero-valued
 * fields, and POSTed through Volley to the address from getUrl. Errors while building or queueing
 * are swallowed, so the method never throws from that block and the caller gets no feedback.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class WyddzStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");

    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String event, JSONObject eventObj) {
        IModuleSceneAdService moduleSceneAdService = getService();
        int i = 0;
        try {
            JSONObject wypro_event = new JSONObject();
            JSONObject header = new JSONObject();

            JSONObject reqHeader = moduleSceneAdService.getRequestHeader();
            header.put(StringDecoder.decode(""), reqHeader);
            // The identifier is the product id, a fixed separator and the Android ID, so the same
            // device yields different identifiers under different products.
            header.put(StringDecoder.decode(""), moduleSceneAdService.getPrdId()
                    + StringDecoder.decode("") + Machine.getAndroidId(context));
            // The incoming eventObj is altered directly. A flag is always set, and a field from
            // the request header is added only if that header is non-null.
            eventObj.put(StringDecoder.decode(""), true);
            if (reqHeader != null) {
                eventObj.put(StringDecoder.decode(""),
                        reqHeader.optString(StringDecoder.decode("")));
            }
            header.put(StringDecoder.decode(""), eventObj);
            header.put(StringDecoder.decode(""), event);

            wypro_event.put(StringDecoder.decode(""), header);
            wypro_event.put(StringDecoder.decode(""), 0);
            wypro_event.put(StringDecoder.decode(""), 0);

            // Volley serializes the wrapper as the request body. With null listeners, neither the
            // server response nor network errors are handled.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getUrl(), wypro_event, null, null);
            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            requestQueue.add(request);

        } catch (Exception e) {
        }
        for (; i < 10; i++) {
        }
    }

    /**
     * Returns the test address when isTest is true and the production address otherwise, checked
     * on every call.
     */
    public String getUrl() {
        IModuleSceneAdService moduleSceneAdService = getService();
        if (moduleSceneAdService.isTest()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return TEST_URL;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return OFFICIAL_URL;
    }
}
