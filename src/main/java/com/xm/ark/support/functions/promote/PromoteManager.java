/*
 * Resolves a numeric promote id to a link and either hands it to a callback or opens it. A single
 * shared instance keeps a map from id to the link string the server returned. getLink answers from
 * that map when it can; otherwise it asks PromoteNetController and stores each successful response
 * before reporting. dispatchLink turns a stored link into success or failure. jumpLink wraps a
 * successful link between two decoded strings before routing it, or shows a toast on failure.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.utils.toast.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteManager {

    private static volatile PromoteManager instance;

    private PromoteNetController netController;
    /**
     * Filled only from successful responses, empty values included, so an id whose link came back
     * empty keeps failing without a new request. Failed requests are not stored and are retried on
     * the next call.
     */
    private Map<Integer, String> linkCache = new HashMap<>();
    private Context appContext;

    public PromoteManager(Context ctx) {
        netController = new PromoteNetController(ctx);
        appContext = ctx.getApplicationContext();
    }

    /**
     * The context passed on the first call builds the instance; contexts passed on later calls are
     * ignored.
     */
    public static PromoteManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (PromoteManager.class) {
                if (instance == null) {
                    instance = new PromoteManager(ctx);
                }
            }
        }
        return instance;
    }

    private void dispatchLink(String link, IPromoteCallback callback) {
        // A link counts as usable only when it is non-empty and differs from the decoded constant.
        if (TextUtils.isEmpty(link) || link.equals(StringDecoder.decode(""))) {
            callback.getLinkResult(false, null);
        } else {
            callback.getLinkResult(true, link);
        }
    }

    public void getLink(final int promoteId, final IPromoteCallback callback) {
        // Ids of zero or below fail at once, without touching the cache or the network.
        if (promoteId <= 0) {
            callback.getLinkResult(false, null);
            return;
        }
        if (linkCache.containsKey(promoteId)) {
            dispatchLink(linkCache.get(promoteId), callback);
            return;
        }
        netController.getPromoteLink(promoteId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                String link = response.optString(StringDecoder.decode(""));
                linkCache.put(promoteId, link);
                dispatchLink(link, callback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.getLinkResult(false, null);
            }
        });
    }

    public void jumpLink(int promoteId) {
        getLink(promoteId, new IPromoteCallback() {
            @Override
            public void getLinkResult(boolean success, String link) {
                if (success) {
                    String url = StringDecoder.decode("") + link +
                            StringDecoder.decode("");
                    LaunchRouter.routeLaunch(appContext, url);
                } else {
                    ToastUtils.makeText(appContext,
                            StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
