/*
 * Turns a successful Volley response into one of two callbacks. The response is read as a JSON
 * object, and the array under a fixed key goes to the success listener. When that array is absent,
 * the error listener gets a CommonResp with code -1.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArrayResponseListener implements Response.Listener {

    public final CallBackListener callback;

    public final CallBackErrorListener errorListener;

    public ArrayResponseListener(CallBackListener callback, CallBackErrorListener errorListener) {
        this.callback = callback;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(Object object) {
        CallBackListener callback = this.callback;
        CallBackErrorListener errorListener = this.errorListener;
        // The cast throws ClassCastException if the request delivered anything other than a
        // JSONObject.
        JSONObject jSONObject = (JSONObject) object;
        // optJSONArray returns null both when the key is missing and when its value is not an
        // array, so either case takes the error branch.
        JSONArray jSONArray = jSONObject.optJSONArray(StringDecoder.decode(""));


        if (jSONArray != null) {
            callback.onSuccess(jSONArray);
        } else {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
            }
    }
}
