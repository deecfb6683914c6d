/*
 * Uploads one analytics event to an HTTP endpoint. execUpload wraps the caller's event in a nested
 * JSON envelope built from the scene-ad service's request header, product id and the device's
 * Android ID, then queues it on the shared Volley queue as a POST. getUrl picks the endpoint when
 * each request is built. Any exception while building or queueing is caught and ignored, so a
 * failing event is dropped without notice.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.utils.device.Machine;

import org.json.JSONObject;

public class CysgStatistics extends BaseThirdPartyStatistics {

    private static final String TEST_URL = StringDecoder.decode("");
    private static final String OFFICIAL_URL = StringDecoder.decode("");

    @Override
    public void execUpload(Context context, String event, JSONObject eventObj) {
        IModuleSceneAdService moduleSceneAdService = getService();
        try {
            JSONObject event_upload = new JSONObject();
            JSONObject header = new JSONObject();
            JSONObject reqHeader = moduleSceneAdService.getRequestHeader();
            header.put(StringDecoder.decode(""), reqHeader);
            // This identifier joins the product id and the Android ID around a fixed separator, so
            // one device reports separately under each product.
            header.put(StringDecoder.decode(""), moduleSceneAdService.getPrdId() +
                    StringDecoder.decode("") + Machine.getAndroidId(context));
            // The caller's eventObj is changed in place. A boolean flag is set, and when a request
            // header exists one of its fields is copied in, so a caller reusing the object will
            // see these keys.
            eventObj.put(StringDecoder.decode(""), true);
            if (reqHeader != null) {
                eventObj.put(StringDecoder.decode(""),
                        reqHeader.optString(StringDecoder.decode("")));
            }
            header.put(StringDecoder.decode(""), eventObj);
            header.put(StringDecoder.decode(""), event);
            event_upload.put(StringDecoder.decode(""), header);
            event_upload.put(StringDecoder.decode(""), 0);
            event_upload.put(StringDecoder.decode(""), 0);

            // Both listeners are null, so the response and any network error are ignored once the
            // request is queued.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, getUrl(), event_upload, null, null);
            RequestQueue requestQueue = NetWorker.getRequestQueue(context);
            requestQueue.add(request);

        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reads isTest from the service on every call, so a mode change takes effect on the next
     * upload without rebuilding this object.
     */
    public String getUrl() {
        IModuleSceneAdService moduleSceneAdService = getService();
        if (moduleSceneAdService.isTest()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return TEST_URL;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return OFFICIAL_URL;
    }
}
