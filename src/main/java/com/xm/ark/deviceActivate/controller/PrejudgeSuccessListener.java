/*
 * Receives the server's reply to a prejudge report and keeps the report type and content it was
 * sent with; onResponse reads neither the reply nor those fields.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

public final class PrejudgeSuccessListener implements Response.Listener<JSONObject> {

    public final int code;
    public final String message;

    public PrejudgeSuccessListener(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public final void onResponse(JSONObject response) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }
}
