/*
 * Requests the widget config through BaseNetController's request builder. It sends a GET to the
 * URL that getUrl builds from a decoded api name, with an empty JSON object as the body, and
 * passes results to the caller's listeners. getFunName supplies the decoded name that the base
 * class asks for.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

class WidgetNetController extends BaseNetController {
    private final String className = getClass().getSimpleName();

    WidgetNetController(Context context) {
        super(context);
    }

    /**
     * 请求组件配置项
     */
    void requestConfig(Response.Listener<JSONObject> resultRunnable, Response.ErrorListener errorListener) {

        final String apiName = StringDecoder.decode("");

        String url = getUrl(apiName);
        JSONObject postData = new JSONObject();

        try {
            requestBuilder()
                    .Url(url)
                    .Json(postData)
                    .Success(resultRunnable)
                    .Fail(errorListener)
                    .Method(Request.Method.GET)
                    .build()
                    .request();
        } catch (Exception e) {
            // Exceptions while building or sending the request are only printed, so neither
            // listener is called in that case.
            e.printStackTrace();
        }
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }
}
