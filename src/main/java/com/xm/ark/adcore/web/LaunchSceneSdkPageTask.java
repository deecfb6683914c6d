/*
 * Opens an in-app page chosen by the route path that the web page sends, passing the page's
 * parameters as string extras through ARouter. It reports false when no path is given or when
 * ARouter calls onLost before navigation returns.
 */
package com.xm.ark.adcore.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

import java.util.Iterator;

import unnamed.RouteTaskRunner;

/**
 * Opens the page the web page names by its route path, with the page's parameters as extras; false when no page
 * has that route.
 */
final class LaunchSceneSdkPageTask implements RouteTaskRunner.RouteTask {
    final SceneSdkBaseWebInterface webInterface;
    final JSONObject params;

    LaunchSceneSdkPageTask(SceneSdkBaseWebInterface webInterface, JSONObject params) {
        this.webInterface = webInterface;
        this.params = params;
    }

    @Override
    public boolean run() {
        // optJSONObject returns null when the entry is missing or is not an object, so the path is
        // null and run returns false.
        JSONObject param = params.optJSONObject(StringDecoder.decode(""));
        String path = param != null ? param.optString(StringDecoder.decode("")) : null;
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        Bundle extras = new Bundle();
        // Every key is copied, including the one holding the path, and each value becomes a
        // string, so a nested object arrives as its JSON text.
        for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
            String key = keys.next();
            extras.putString(key, param.optString(key));
        }
        // An array lets the callback, an anonymous class, change the result; it starts as true.
        final boolean[] found = {true};
        Postcard postcard = ARouter.getInstance().build(path).with(extras);
        postcard.navigation(webInterface.mContext, new NavCallback() {
            @Override
            public void onLost(Postcard postcard) {
                found[0] = false;
            }

            @Override
            public void onArrival(Postcard postcard) {
            }
        });
        // Read straight after navigation returns, so false only if onLost has already run by then.
        return found[0];
    }
}
