/*
 * Holds the arguments of a pending activation request until a DeviceInfoManager callback supplies
 * a local buvid. It then forwards all of them, with that value, to
 * DeviceActivateNetController.sendRequest. Every field is fixed at construction, so the request
 * uses the body, URL, listeners and timestamp captured when the callback was created.
 */
package com.xm.ark.deviceActivate.controller;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.DeviceInfoManager;

public final class ActivateResultCallback implements DeviceInfoManager.DeviceInfoCallback {
    public final DeviceActivateNetController controller;
    public final JSONObject body;
    public final String url;
    public final Response.Listener<JSONObject> successListener;
    public final Response.ErrorListener errorListener;
    public final long timestamp;

    public ActivateResultCallback(
        DeviceActivateNetController controller,
        JSONObject body,
        String url,
        Response.Listener<JSONObject> successListener,
        Response.ErrorListener errorListener,
        long timestamp) {
        this.controller = controller;
        this.body = body;
        this.url = url;
        this.successListener = successListener;
        this.errorListener = errorListener;
        this.timestamp = timestamp;
    }

    @Override
    public final void onResult(String buvidLocal) {
        // The request is sent only from here, so it waits until the device info lookup reports
        // back.
        controller.sendRequest(body, url, successListener, errorListener, timestamp, buvidLocal);
    }
}
