/*
 * Loads ads of one kind over HTTP and sends tracking requests through the shared Volley queue. A
 * single lazily created instance holds the application context and a SceneConfigController. loadAd
 * posts to a URL, parses one field of the JSON reply into an HdAdBean, and gives the listener
 * either an HdAdData or an error message on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.common.HdAdBean;

import org.json.JSONObject;

public class HdAdManager {
    static {
        StringDecoder.decode("");
    }

    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully built instance.
     */
    private volatile static HdAdManager instance;

    private Context context;
    private final SceneConfigController api;

    private HdAdManager(Context context) {
        // The singleton keeps the application context rather than the one passed in, so it does
        // not hold on to an Activity for its whole lifetime.
        this.context = context.getApplicationContext();
        api = new SceneConfigController(this.context);
    }

    public static HdAdManager getInstance(Context context) {
        // The context argument only matters on the first call. Later calls return the existing
        // instance whatever they pass.
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    public void sendRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Method 0 is GET in Volley. Neither listener acts on the result, so the caller learns
        // nothing about success or failure.
        JsonObjectRequest request = new JsonObjectRequest(0,
                url,
                new JSONObject(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ErrorFormatter.concat("", "");
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        error.getMessage();
                    }
                });

        NetWorker.getRequestQueue(context).add(request);
    }

    public void loadAd(String url, HdAdListener callback) {
        api.postJson(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String result = response.optString(StringDecoder.decode(""));
                HdAdBean hdAdBean = JSON.parseObject(result, HdAdBean.class);
                // A reply that parses to null, or a bean with an empty jump protocol, is reported
                // as a failure instead of a loaded ad.
                if (hdAdBean == null) {
                    notifyFailure(callback, StringDecoder.decode(""));
                    return;
                }
                if (TextUtils.isEmpty(hdAdBean.getJumpProtocol())) {
                    notifyFailure(callback, StringDecoder.decode(""));
                    return;
                }
                // Deliver the loaded ad on the UI thread
                if (callback != null) {
                    // With a null callback nothing is delivered and the parsed ad is dropped.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onLoaded(new HdAdData(hdAdBean, callback));
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                notifyFailure(callback, error.getMessage());
            }
        });
    }
    
    /**
     * Does nothing for a null callback. Otherwise it posts onFail to the UI thread, the same way
     * successes are delivered.
     */
    private void notifyFailure(HdAdListener callback, String msg) {
        if (callback == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                callback.onFail(msg);
            }
        });
    }
}
