/*
 * Reports the first installed blacklisted package, together with the given device id, as a JSON
 * POST to the black-pkg endpoint of the device service whose URL rules it inherits.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.deviceActivate.BlackPkgManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把设备上装有的黑名单包连同同盾设备 id 报给服务端 (与设备激活同一服务)
 */
public class BlackPkgNetController extends DeviceActivateNetController {

    public BlackPkgNetController(Context context) {
        super(context);
    }

    public void postPkgName(String deviceId, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        // The first call may trigger the package scan inside BlackPkgManager.
        String blackPkg = BlackPkgManager.getInstance().getInstalledPkg();
        if (blackPkg == null) {
            // With no listed package installed, nothing is sent and neither listener is ever
            // called, so callers must not wait for a reply.
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("td_device_id", deviceId);
            body.put("black_pkg", blackPkg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the inherited requestBuilder, unlike the activation call, which goes through
        // SecurityNetRequest.
        requestBuilder().Url(getUrl("black-pkg")).Json(body)
                .Success(listener).Fail(errorListener).Method(Request.Method.POST)
                .build().request();
    }
}
