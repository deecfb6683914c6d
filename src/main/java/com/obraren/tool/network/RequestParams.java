/*
 * Builds the shared parts of outgoing API requests. It picks the host: a local override, or else
 * the test or release host from the data service. It assembles one JSON object of common app,
 * device, channel and signature values, and creates post request objects addressed by body or by
 * query. buildParams passes the timestamp it stores to signParams, so the sent time and the
 * signature always match.
 */
package com.obraren.tool.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AesCipher;
import com.obraren.tool.utils.AppSwitch;
import com.obraren.tool.utils.AppUtils2;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.SignUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiPostRequest;
import unnamed.ApiRequest;
import unnamed.AndroidIdHelper;
import unnamed.ChannelUtils;
import unnamed.DeviceEnv;
import unnamed.HostConfig;

public class RequestParams {

    private static ApiPostRequest newBuilder() {
        ApiPostRequest builder = new ApiPostRequest();
        return builder;
    }

    /**
     * When isTestEnv is false, the release host is returned straight away. When it is true, a
     * non-empty local host wins, then net mode 0 picks the test host and any other mode picks the
     * release host; for example, an empty local host with net mode 1 still gives the release host.
     */
    public static String getBaseUrl(boolean isTestEnv) {
        if (isTestEnv) {
            // a locally configured host takes precedence
            String localUrl = HostConfig.getLocalHost();
            // An empty local host means no override is set, so the choice falls through to the net
            // mode check.
            boolean isEmpty = localUrl.isEmpty();
            if (!isEmpty) {
                return localUrl;
            }
            if (ProviderRouter.getInstance().getDataService().getNetMode() == 0) {
                return ProviderRouter.getInstance().getDataService().getTestHost();
            } else {
                return ProviderRouter.getInstance().getDataService().getReleaseHost();
            }
        }
        return ProviderRouter.getInstance().getDataService().getReleaseHost();
    }

    public static String withPrefix(String url) {
        // AppSwitch.getEnabled() decides whether the test-side rules of getBaseUrl apply; url is
        // appended exactly as given, with no separator added.
        return getBaseUrl(AppSwitch.getEnabled()) + url;
    }

    /**
     * 根据参数生成签名
     */
    private static String signParams(String prdId, String androidId, long ts, String sign_k) {
        // The source string joins decoded separators with the product id, raw Android ID,
        // timestamp and key in this fixed order; changing the order or any part changes the
        // signature.
        String src = StringDecoder.decode("") + prdId
                + StringDecoder.decode("") + androidId
                + StringDecoder.decode("") + ts
                + StringDecoder.decode("") + sign_k;
        String retSign = null;
        try {
            // The joined string is URL-encoded with a decoded charset name before signing; if that
            // charset is unsupported, the exception is caught and null is returned instead of a
            // signature.
            String _token = URLEncoder.encode(src, StringDecoder.decode(""));
            retSign = SignUtils.sign(_token);
        } catch (UnsupportedEncodingException e) {
            src += e;
        }
        return retSign;
    }

    /**
     * 公共参数
     */
    public static JSONObject buildParams(Context context) {
        JSONObject params = new JSONObject();
        // With a null context no fields are added and an empty object is returned.
        if (context != null) {
            try {
                // A single timestamp serves as both the sent time field and the signed time, so
                // the two always agree.
                long ts = System.currentTimeMillis();
                params.put(StringDecoder.decode(""), ProviderRouter.getInstance().getDataService().getPrdId());
                params.put(StringDecoder.decode(""), ProviderRouter.getInstance().getDataService().getPrdId());

                // The Android ID is sent only in encrypted form, while signParams below receives
                // the raw value.
                String mM = AesCipher.getInstance().encryptWithDefaultKey(AndroidIdHelper.getAndroidId(context), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), mM);

                params.put(StringDecoder.decode(""), ts);
                String sign = signParams(ProviderRouter.getInstance().getDataService().getPrdId(), AndroidIdHelper.getAndroidId(context), ts, StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), sign);
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));

                params.put(StringDecoder.decode(""), ProviderRouter.getInstance().getDataService().getSoftwareId());
                params.put(StringDecoder.decode(""), ProviderRouter.getInstance().getDataService().getSoftwareName());

                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
                params.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
                params.put(StringDecoder.decode(""), AppUtils.getAppVersionName());

                params.put(StringDecoder.decode(""), DeviceInfo.getSystemVersion());
                params.put(StringDecoder.decode(""), DeviceInfo.getSystemVersion());
                String modelKey = StringDecoder.decode("");
                DeviceInfo.getDeviceModel();
                // The same Build.MODEL value is reused further down under a second key.
                String model = Build.MODEL;
                params.put(modelKey, model);
                params.put(StringDecoder.decode(""), Build.BRAND);

                params.put(StringDecoder.decode(""), DeviceEnv.getEnv());

                params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));

                params.put(StringDecoder.decode(""), ChannelUtils.getChannel(context));
                String secondModelKey = StringDecoder.decode("");
                DeviceInfo.getDeviceModel();
                params.put(secondModelKey, model);
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
                params.put(StringDecoder.decode(""), getDefaultString());
                params.put(StringDecoder.decode(""), getDefaultString());

                params.put(StringDecoder.decode(""), ProviderRouter.getInstance().getDataService().getOaid());

                params.put(StringDecoder.decode(""), DeviceInfo.getUserAgent(context));
                params.put(StringDecoder.decode(""), AppUtils2.getNetworkTypeName(context));
                //获取rom信息
                String rom = RomUtils.getRomInfo().getName() + StringDecoder.decode("") + RomUtils.getRomInfo().getVersion();
                params.put(StringDecoder.decode(""), rom);
                //包名
                params.put(StringDecoder.decode(""), context.getPackageName());
                String cshad_unitid = ProviderRouter.getInstance().getDataService().getCshadUnitId();
                params.put(StringDecoder.decode(""), cshad_unitid);

                String cshad_splashid = ProviderRouter.getInstance().getDataService().getCshadSplashId();
                params.put(StringDecoder.decode(""), cshad_splashid);
                String cshad_cjplanid = ProviderRouter.getInstance().getDataService().getCshadPlanId();
                params.put(StringDecoder.decode(""), cshad_cjplanid);

                params.put(StringDecoder.decode(""), ChannelUtils.getChannelCode(context));
                // The IMEI field is added only when DeviceInfo returns a non-empty value, and then
                // only encrypted; otherwise that key is absent from the object.
                String cImei = DeviceInfo.getImei(context);
                if (!TextUtils.isEmpty(cImei)) {
                    params.put(StringDecoder.decode(""), AesCipher.getInstance().encryptWithDefaultKey(cImei, StringDecoder.decode("")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    public static String getDefaultString() {
        // The local starts as null, so the empty check always passes and every call returns an
        // empty string.
        String defaultString = null;
        if (TextUtils.isEmpty(defaultString)) {
            defaultString = "";
        }
        return defaultString;
    }

    public static ApiRequest createBody(String method) {
        // Both factories build the same ApiPostRequest type; they differ only in whether method is
        // set as the body URL or the query URL.
        ApiPostRequest result = newBuilder();
        result.setBodyUrl(method);
        return result;
    }

    public static ApiRequest createQuery(String method) {
        ApiPostRequest result = newBuilder();
        result.setQueryUrl(method);
        return result;
    }
}
