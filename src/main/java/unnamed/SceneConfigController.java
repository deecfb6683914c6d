/*
 * A network controller on BaseNetController whose function name is a decoded string. postJson
 * builds the URL from the given address through getUrl, sends an empty JSON object and passes the
 * response to the caller's listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class SceneConfigController extends BaseNetController {
    protected SceneConfigController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void postJson(
            String serverAddress,
            Response.Listener<JSONObject> onSuccess,
            Response.ErrorListener onError
    ) {
        String url = getUrl(StringHelper.concat("", new StringBuilder(), serverAddress));
        JSONObject requestJson = new JSONObject();
        // Although the method is named postJson, the request is built with Request.Method.GET;
        // success and failure go straight to the given listeners.
        requestBuilder()
                .Url(url)
                .Json(requestJson)
                .Success(onSuccess)
                .Fail(onError)
                .Method(Request.Method.GET)
                .build()
                .request();
    }
}
