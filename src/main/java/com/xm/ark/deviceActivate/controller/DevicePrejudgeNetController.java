/*
 * Builds and sends two POST requests to the SDK host: one asks the server to prejudge whether this
 * device should be activated, and one reports a prejudge outcome. requestPrejudge gathers device
 * signals into a JSON body and hands the caller's listeners to a SecurityNetRequest. Those signals
 * are user agents, install time, developer options, USB debugging, VPN, SIM readiness and a
 * blacklisted installed package. reportPrejudge sends a report type and content through the base
 * builder with its own listeners. Exceptions raised while building either body are printed and
 * swallowed.
 */
package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.BlackPkgManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EventTracker;

/**
 * 激活预判断接口
 */
public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    @Override
    protected String getUrl(String path) {
        // The given path is appended after the SDK host and the function name from getFunName.
        return NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), path);
    }

    public void requestPrejudge(Response.Listener<JSONObject> listen, Response.ErrorListener errorListener) {
            // Resolved before the try block, so a failure in getUrl reaches the caller instead of
            // being printed.
            String funUrl = getUrl(StringDecoder.decode(""));
            try {
                JSONObject jsonObject = new JSONObject();
                String userAgent = Machine.getUserAgentWeb();
                String userAgent2 = Machine.getUserAgentHttp();
                // Each user agent is added only when it is non-null and non-empty, and it is
                // URL-encoded first, so spaces and semicolons become escaped characters in the
                // value.
                if (!TextUtils.isEmpty(userAgent)) {
                    jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgent));
                }
                if (!TextUtils.isEmpty(userAgent2)) {
                    jsonObject.put(StringDecoder.decode(""), URLEncoder.encode(userAgent2));
                }

                jsonObject.put(StringDecoder.decode(""), Machine.getInstallTime(mContext));
                jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));
                jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));
                jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());

                // When EventTracker reports this check as disabled, the key is omitted entirely,
                // so the server sees a missing field rather than false.
                if (!EventTracker.isSimCheckDisabled()) {
                    jsonObject.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
                }

                if (!EventTracker.isPkgCheckDisabled()) {
                    // 黑名单包
                    String installedPkg = BlackPkgManager.getInstance().getInstalledPkg();
                    if (!TextUtils.isEmpty(installedPkg)) {
                        JSONArray array = new JSONArray();
                        array.put(installedPkg);
                        jsonObject.put(StringDecoder.decode(""), array);
                    }
                }

                jsonObject.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));
                StringDecoder.decode("");
                StringDecoder.decode("");
                jsonObject.toString();

                // Uses SecurityNetRequest rather than the base requestBuilder that reportPrejudge
                // uses; the caller's listeners receive the response or the error.
                SecurityNetRequest netRequest = SecurityNetRequest.requestBuilder(mContext)
                        .Url(funUrl).Json(jsonObject)
                        .Success(listen).Fail(errorListener).Method(Request.Method.POST).build();
                netRequest.request();
            } catch (Exception e) {
                // Any JSON or build failure is only logged, so neither of the caller's listeners
                // is called.
                e.printStackTrace();
            }
    }

    /**
     * 上报预判断数据
     */
    public void reportPrejudge(int reportType, String conetnt) {
        // As in requestPrejudge, the URL is resolved outside the try block.
        String funUrl = getUrl(StringDecoder.decode(""));
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put(StringDecoder.decode(""), reportType);
            jsonObject.put(StringDecoder.decode(""), conetnt);
            // Success goes to a PrejudgeSuccessListener that holds the same type and content, and
            // errors go to the anonymous listener below, so the caller receives no result either
            // way.
            requestBuilder().Url(funUrl).Json(jsonObject)
                    .Success(new PrejudgeSuccessListener(reportType, conetnt))
                    .Fail(new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            error.getMessage();
                        }
                    }).Method(Request.Method.POST).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
