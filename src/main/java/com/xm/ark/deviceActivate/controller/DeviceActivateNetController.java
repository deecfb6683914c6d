/*
 * Builds the device-activation request. postDeviceInfo collects device identifiers and any
 * blacklisted package into a JSON body. It then hands that body, the activate URL, both listeners
 * and a start timestamp to DeviceInfoManager inside an ActivateResultCallback. sendRequest is the
 * package-private step that finishes the request: it stamps the same body with the timestamp and
 * device id and posts it through SecurityNetRequest. All URLs combine the getHostSdkYingzhong
 * host, the "device" function name and a path.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.BlackPkgManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeviceInfoManager;

/**
 * 设备激活接口: 上报设备信息, 回答归因结果、审核状态与运营状态
 */
public class DeviceActivateNetController extends BaseNetController {

    public DeviceActivateNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Function-name segment of every URL; BlackPkgNetController inherits it, so its endpoint
        // sits under the same segment.
        return "device";
    }

    @Override
    protected String getUrl(String path) {
        // Overridden so this class and its subclass combine the getHostSdkYingzhong host, the
        // "device" name and the path, e.g. "activate" or "black-pkg".
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
    }

    /**
     * 拿到同盾设备 id (或等待超时) 后再发出请求
     */
    public void postDeviceInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject body = new JSONObject();
        try {
            body.put("android_id", Machine.getAndroidId(mContext));
            body.put("imei", Machine.getIMEI(mContext));
            body.put("install_time", Machine.getInstallTime(mContext));
            // May run the first package scan; a null or empty result leaves the key out entirely
            // rather than sending an empty value.
            String blackPkg = BlackPkgManager.getInstance().getInstalledPkg();
            if (!TextUtils.isEmpty(blackPkg)) {
                body.put("black_pkg", blackPkg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The timestamp is taken now, before the device-id step, and only written into the body
        // later by sendRequest.
        DeviceInfoManager.requestDeviceInfo(new ActivateResultCallback(this, body, getUrl("activate"),
                listener, errorListener, System.currentTimeMillis()));
    }

    /**
     * Mutates the body it is given, adding timestamp and, when present, td_device_id to the object
     * built in postDeviceInfo.
     */
    void sendRequest(JSONObject body, String url, Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener, long timestamp, String buvid) {
        try {
            body.put("timestamp", timestamp);
            // A null or empty buvid just leaves td_device_id out of the body.
            if (!TextUtils.isEmpty(buvid)) {
                body.put("td_device_id", buvid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SecurityNetRequest.requestBuilder(mContext)
                .Url(url).Json(body)
                .Success(listener).Fail(errorListener).Method(Request.Method.POST)
                .build().request();
    }
}
