/*
 * Static helpers for the network layer: choosing server hosts, building request URLs, and
 * assembling JSON request bodies. Each host getter returns HostConfig.getMachineHost() when it is
 * non-empty. Otherwise it picks a decoded host by the net mode reported by IModuleSceneAdService.
 * getRequsetJson puts the device and app header from getPheadJson into the caller's params, then
 * wraps them under one decoded key with getParamJsonObject. parseParamJsonObject reads an object
 * back out from under a decoded key.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.encode.AESUtils;
import com.xm.ark.encode.EncodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.HostConfig;
import unnamed.StringUtils;

public class NetSeverUtils {
    @Deprecated
    static final int HANDLE = 0;
    static final int SHANDLE = 0;
    /**
     * Returns the mid-info device id from the scene-ad service, or the Android ID from Machine
     * when that id is null or empty. Unlike getPheadJson, it does not check isDisableAndroidId.
     */
    public static String getAndroidId(Context context){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String id = service.getMidInfoDeviceId();
        // TextUtils.isEmpty is true for both null and "", so either case uses the fallback.
        if(TextUtils.isEmpty(id)){
            id = Machine.getAndroidId(context);
        }
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return id;
    }
    // the backend on this machine (HostConfig.getMachineHost, a setting) stands before each net mode's host
    public static String getBaseHost() {
        // getMachineHost() is read twice, once for the test and once for the return, so both reads
        // must give the same value for the override to be returned as tested.
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        // getNetMode() is called anew for each comparison. Modes 0, 2 and 3 each have their own
        // host. Any other value, such as 1 or -1, falls through to the final else branch.
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if ((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else if (service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            if((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return strT;
        } else if (service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        } else {
            String strT = StringDecoder.decode("");
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return strT;
        }
    }
    /**
     * Same selection as getBaseHost, with its own set of decoded hosts for modes 0, 2, 3 and the
     * rest.
     */
    public static String getHost2(){
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        }else if(service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        }else if(service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return strT;
        }else {
            String strT = StringDecoder.decode("");
            if((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return strT;
        }
    }

    /**
     * Another host family with the same order: the machine-host override, then mode 0, 2, 3, then
     * every other mode.
     */
    public static String getHost3(){
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        IModuleSceneAdService service = getService();
        if(service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        }else if(service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        }else if(service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return strT;
        }else {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        }
    }

    /**
     * Host for a separate service family. The override and net-mode order match the other host
     * getters, so a non-empty machine host also replaces this one.
     */
    public static String getHostCommerceNew() {
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        } else if (service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else if (service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else {
            String strT = StringDecoder.decode("");
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return strT;
        }
    }

    /**
     * Mode-keyed host lookup with the same four cases as getBaseHost. A non-empty machine host
     * again takes priority.
     */
    public static String getHostSdkYingzhong() {
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else if (service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else if (service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        }
    }


    /**
     * Same pattern as the other host getters. Only the decoded strings differ per mode.
     */
    public static String getHostXmsensors() {
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return strT;
        } else if (service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else if (service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        } else {
            String strT = StringDecoder.decode("");
            if((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        }
    }


    /**
     * Only two cases here: mode 0 gets one host, and every other mode, including 2 and 3, shares
     * the second.
     */
    public static String getHuSanHost(){
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        if (getService().getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return strT;
        } else {
            String strT = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return strT;
        }
    }


    /**
     * Four-way net-mode lookup like getBaseHost. A non-empty machine host is returned in its
     * place.
     */
    public static String getJPush(){
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        } else if (service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            if((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return strT;
        } else if (service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
            return strT;
        } else {
            String strT = StringDecoder.decode("");
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return strT;
        }
    }

    /**
     * Wraps the array as the single value of a new object under a decoded key. If put throws, the
     * exception is swallowed and the empty object is returned.
     */
    public static JSONObject getParamJsonArray(JSONArray paramsArray) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put(StringDecoder.decode(""), paramsArray);
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {
        }
        return paramsJson;
    }

    /**
     * Wraps params under a decoded key, for example {"a":1} becomes {key:{"a":1}}. Unlike
     * getParamJsonArray, a failed put returns the caller's object unwrapped instead of an empty
     * one.
     */
    public static JSONObject getParamJsonObject(JSONObject paramsArray) {
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put(StringDecoder.decode("") ,paramsArray);
            // Only hand back the wrapper if the put succeeded
            paramsArray = paramsJson;
        } catch (Exception e) {
        }
        if((64 * 1024 * 1024) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // On success this is the wrapper built above. On failure it is still the argument.
        return paramsArray;
    }

    /**
     * Builds the common header object of device, app, channel and user fields. With a null context
     * nothing is added and an empty object is returned.
     */
    public static JSONObject getPheadJson(Context context) {
        JSONObject param = new JSONObject();
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        IUserService userService = ModuleService.getService(IUserService.class);
        if (context != null) {
            try {
                String str = "";
                // When Android ID use is disabled, a fixed decoded value replaces the device id.
                // Otherwise the mid-info id comes first and the Android ID is the fallback.
                if(sceneAdService.isDisableAndroidId()){
                    str = StringDecoder.decode("");
                }else {
                    str = sceneAdService.getMidInfoDeviceId();

                    if (TextUtils.isEmpty(str)) {
                        str = Machine.getAndroidId(context);
                    }
                }

                // The same id is encrypted with two schemes and stored under two keys. An empty id
                // yields "" for both rather than encrypting an empty string.
                try {
                    // If encryption throws, the exception is caught here and the rest of the
                    // header is still built. The second key may then be missing.
                    String androidIdAeskeyStr = !TextUtils.isEmpty(str)
                            ? AESUtils.encrypt(str) : "";
                    param.put(StringDecoder.decode(""), androidIdAeskeyStr);

                    String androidIdAeskeyNewStr = !TextUtils.isEmpty(str)
                            ? EncodeUtils.encryptAesText(str) : "";
                    param.put(StringDecoder.decode(""), androidIdAeskeyNewStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // IMEI has its own try block, so a failure reading or encrypting it skips only
                // this field.
                try {
                    String imeiStr = Machine.getIMEI(context);
                    String imeiAeskeyStr = !TextUtils.isEmpty(imeiStr)
                            ? AESUtils.encrypt(imeiStr) : "";
                    param.put(StringDecoder.decode(""), imeiAeskeyStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // From here on, fields share the outer try. The first exception stops the
                // sequence, and the object keeps only the fields put before it.
                param.put(StringDecoder.decode(""), StringDecoder.decode(""));
                param.put(StringDecoder.decode("") , sceneAdService.getPrdId());
                param.put(StringDecoder.decode(""), sceneAdService.getActivityChannel());
                param.put(StringDecoder.decode(""), sceneAdService.getCurChannel());
                param.put(StringDecoder.decode(""), sceneAdService.getSDKVersionName());
                param.put(StringDecoder.decode(""), sceneAdService.getSDKVersionCode());
                // The app version name is read from the package manager by package name. The
                // version codes come from the scene-ad service.
                param.put(StringDecoder.decode(""), AppUtils.getAppVersionName(context, context.getPackageName()));
                param.put(StringDecoder.decode(""), sceneAdService.getAppVersionCode());
                param.put(StringDecoder.decode(""), sceneAdService.getAppPversionCode());
                param.put(StringDecoder.decode(""), sceneAdService.getOaId());

                // startFrom is URL-encoded with a decoded charset name before storing. An unknown
                // charset throws UnsupportedEncodingException, which is caught below and ends the
                // header early.
                String startFrom = sceneAdService.getStartFrom();
                String startFromValue = "";
                if (!TextUtils.isEmpty(startFrom)) {
                    startFromValue =  URLEncoder.encode(startFrom, StringDecoder.decode(""));
                }
                param.put(StringDecoder.decode(""), startFromValue);
                param.put(StringDecoder.decode(""), android.os.Build.BRAND);
                param.put(StringDecoder.decode(""), android.os.Build.MANUFACTURER);
                param.put(StringDecoder.decode(""), android.os.Build.MODEL);
                param.put(StringDecoder.decode(""), android.os.Build.VERSION.RELEASE);
                param.put(StringDecoder.decode(""), context.getPackageName());

                // The cd id key is added only when the value is non-empty. Other fields, such as
                // the oaid, are put even when null or empty.
                if (!TextUtils.isEmpty(sceneAdService.getCdId())) {
                    param.put(StringDecoder.decode(""), sceneAdService.getCdId());
                }
                // The user id needs both a user service and a logged-in WeChat user. Otherwise the
                // key is absent rather than empty.
                if (userService != null ) {
                    WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                    if (wxUserInfo != null) {
                        param.put(StringDecoder.decode(""), wxUserInfo.getUserId());
                    }
                }
                param.put(StringDecoder.decode(""), sceneAdService.getShumeiDeviceId());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return param;
    }

    /**
     * Changes the caller's object by adding the header under a decoded key, then wraps it. If that
     * put fails, the params are wrapped without a header.
     */
    static JSONObject getRequsetJson(JSONObject paramsArray , Context context) {
        try {
            paramsArray.put(StringDecoder.decode(""), getPheadJson(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The returned object is normally a new wrapper, not the argument. It is the argument
        // itself only if wrapping fails.
        JSONObject paramsJson = getParamJsonObject(paramsArray);
        if((Build.BRAND.equals("")) && (System.currentTimeMillis() < Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return paramsJson;
    }

    /**
     * Looks up the scene-ad service for the host getters. It returns whatever ModuleService gives,
     * with no null check.
     */
    private static IModuleSceneAdService getService(){
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if((64 * 1024 * 1024) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return service;
    }

    /**
     * Builds a URL from the base and two params via StringUtils. Depending on whether a decoded
     * substring is already present, it picks one of two decoded separators. It then adds a decoded
     * name with the current time in milliseconds, so calls in different milliseconds give
     * different URLs.
     */
    public static String getUrl(String url, String param1, String param2) {
        StringBuilder u = StringUtils.buildUrl(url, param1, param2);
        // indexOf returns -1 when the substring is absent, which selects the first separator.
        if (u.indexOf(StringDecoder.decode("")) == -1) {
            u = u.append(StringDecoder.decode(""));
        } else {
            u = u.append(StringDecoder.decode(""));
        }
        u.append(StringDecoder.decode("")).append(System.currentTimeMillis());
        if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return u.toString();
    }

    /**
     * Host for web pages. It follows the same override-then-net-mode order as getBaseHost, with
     * its own host per mode 0, 2, 3 and the rest.
     */
    public static String getWebHost() {
        if (!HostConfig.getMachineHost().isEmpty()) return HostConfig.getMachineHost();
        IModuleSceneAdService service = getService();
        if (service.getNetMode() == 0) {
            String strT = StringDecoder.decode("");
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return strT;
        } else if (service.getNetMode() == 2) {
            String strT = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return strT;
        } else if (service.getNetMode() == 3) {
            String strT = StringDecoder.decode("");
            if ((64 * 1024 * 1024) > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return strT;
        } else {
            String strT = StringDecoder.decode("");
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return strT;
        }
    }

    /**
     * Plain concatenation with no separator inserted. For example, host "h" and url "/p" give
     * "h/p", so the path must bring its own slash.
     */
    public static String getWebUrl(String url) {
        String url2 = getWebHost() + url;
        if((64 * 1024 * 1024) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url2;
    }

    /**
     * Reads back an object stored under a decoded key, as getParamJsonObject stores one. It
     * returns null for null input, a missing key, or a value that is not a JSON object.
     */
    @Nullable
    public static JSONObject parseParamJsonObject(final JSONObject paramsJson) {
        JSONObject paramsArray = null;
        if (paramsJson != null) {
            paramsArray = paramsJson.optJSONObject(StringDecoder.decode(""));
        }
        for (int i = 0; i < 10; i++) {
        }
        return paramsArray;
    }
}
