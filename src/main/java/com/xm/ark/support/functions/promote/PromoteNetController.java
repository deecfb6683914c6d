/*
 * Sends the promote-link request for PromoteManager. It resolves the endpoint from urlPath through
 * the base controller's getUrl and builds a JSON body holding the scene ad service's product id
 * and the promote id. It then hands both listeners to the request builder, so the response goes
 * straight back to the caller.
 */
package com.xm.ark.support.functions.promote;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public class PromoteNetController extends BaseNetController {

    String urlPath = StringDecoder.decode("");

    protected PromoteNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    protected void getPromoteLink(int promoteId,
                                     Response.Listener<JSONObject> successListener,
                                     Response.ErrorListener errorListener) {
        String url = getUrl(urlPath);

        try {
            JSONObject paramJson = new JSONObject();
            IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            paramJson.put(StringDecoder.decode(""), sceneAdService.getPrdId());
            paramJson.put(StringDecoder.decode(""), promoteId);

            // 1 is the POST method
            requestBuilder()
                    .Url(url)
                    .Json(paramJson)
                    .Success(successListener)
                    .Fail(errorListener)
                    .Method(1)
                    .build()
                    .request();

        } catch (Exception e) {
            // If building the body fails, the exception is only printed, no request is sent and
            // neither listener runs, so the caller's callback is never called.
            e.printStackTrace();
        }
    }
}
