/*
 * Handles a successful Volley response the same way ArrayResponseListener does. The response is
 * cast to a JSONObject and the array under a fixed key is passed to the success callback. When
 * that array is missing, the error callback receives a CommonResp with code -1.
 */
package com.xm.ark.support.functions.innerbuy;

import com.android.volley.Response;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LoggingArrayResponseListener implements Response.Listener {
    public final CallBackListener callback;
    public final CallBackErrorListener errorListener;

    public LoggingArrayResponseListener(CallBackListener callBackListener, CallBackErrorListener warper) {
        this.callback = callBackListener;
        this.errorListener = warper;
    }

    @Override
    public final void onResponse(Object response) {
        CallBackListener callBackListener = this.callback;
        CallBackErrorListener errorListener = this.errorListener;
        // The cast fails with ClassCastException on a non-JSONObject response. optJSONArray
        // returns null rather than throwing when the key is absent or its value is not an array.
        JSONArray array = ((JSONObject) response).optJSONArray(StringDecoder.decode(""));

        if (array != null) {
            callBackListener.onSuccess(array);
        } else {
            errorListener.onError(new CommonResp(-1, StringDecoder.decode("")));
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
