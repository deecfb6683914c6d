/*
 * Plugs this ad network into the shared AdSource lifecycle. init resolves an app id from the scene
 * parameters and starts the network's SDK asynchronously; only a successful callback marks the
 * source as initialized. On an activity start where the inherited needHandleActivityStart flag is
 * set, it asks at runtime for any of four permissions that are still missing. personalEnable
 * pushes a personalization setting to the already-initialized SDK. The isVideoAd and canCache
 * queries classify ad type numbers, the same numbers the loader generator switches on, and a
 * nested controller hands device identifiers to the SDK.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @Override
    public String getSourceType() {

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return StringDecoder.decode("");
    }

    @Override
    public void init(Context context, SceneAdParams params) {
        String sourceType = StringDecoder.decode("");
        // The app id comes from the explicit setting first, then from the first key registered
        // under this source type. If both are empty, init returns early, the SDK is never started
        // and initSucceed is never called.
        String appId = params.getCsjAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> keys = params.getKeysByAdSource(sourceType);
            if (keys != null && keys.size() > 0) {
                appId = keys.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }
        TTAdConfig.Builder configBuilder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName(params.getAppName()) //appName APP的名字
                .titleBarTheme(1)  //落地页主题
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true)
                .debug(params.isDebug())
                .directDownloadNetworkType(4, 3, 5, 2) //允许直接下载的网络状态集合
                .supportMultiProcess(true);   //是否支持多进程，true支持
        // The custom controller decides which device data the SDK may read or is handed directly.
        configBuilder.customController(new DeviceInfoController(context));
        // Initialization is asynchronous, so code that needs a ready SDK must wait for
        // initSucceed, which only success triggers.
        TTAdSdk.init(context, configBuilder.build(), new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                String failMsg = StringDecoder.decode("");
                // The decoded text is used as a format pattern, with the error code and message
                // filled in under the Chinese locale.
                failMsg = String.format(Locale.CHINA, failMsg, code, msg);
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }

            @Override
            public void success() {
                initSucceed();
                if (0x4000000L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

            }
        });
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);

        // The flag is cleared after every call, so permissions are requested only on a start where
        // the inherited flag was set.
        if (needHandleActivityStart) {
            //申请部分权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkAndRequestPermission(activity);
            }
        }
        needHandleActivityStart = false;

    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity activity) {
        // 1025 is the request code the activity sees again when the permission result comes back.
        int REQUEST_CODE_PERMISSION_APP = 1025;
        List<String> lackedPermission = new ArrayList();
        // Each of the four decoded permissions is checked on its own, and only the ungranted ones
        // are collected.
        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (!(activity.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // The dialog is shown only when something is missing, so a user who already granted all
        // four sees nothing. The ones still missing go in a single request.
        if (lackedPermission.size() > 0) {
            // 权限都没有授权，统一发起权限申请
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, REQUEST_CODE_PERMISSION_APP);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    @Override
    public void personalEnable(boolean personalEnable) {
        // Personalization is updated at runtime through a builder that carries only the data
        // payload, not a full re-initialization.
        String resultData = configData(personalEnable);
        TTAdConfig.Builder configBuilder = new TTAdConfig.Builder().data(resultData);
        // 设置穿山甲个性化开启状态
        TTAdSdk.updateAdConfig(configBuilder.build());

        getSourceType();
        String eventString = StringDecoder.decode("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Wraps one JSON object holding two decoded key/value pairs in an array; the value of the
     * second pair is chosen by flag. If a put throws, the error is printed and the object is never
     * added, so the result is the empty array "[]".
     */
    private String configData(boolean flag) {
        String resultData;
        JSONArray array = new JSONArray();
        try {
            JSONObject sdkConfigData = new JSONObject();
            sdkConfigData.put(StringDecoder.decode(""), StringDecoder.decode(""));
            sdkConfigData.put(StringDecoder.decode(""), StringDecoder.decode(flag ? "" : ""));
            array.put(sdkConfigData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultData = array.toString();

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return resultData;
    }


    @Override
    public boolean isVideoAd(int adType) {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Types 2 and 5 are the ones the loader generator serves with its reward-video and
        // full-screen-video workers.
        return adType == 2 || adType == 5;
    }

    @Override
    public boolean canCache(int adType) {

        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // The cacheable types are 2, 4, 6, 8 and 12, which the generator maps to reward video,
        // BaseSplashLoader, interstitial, feed and native interaction workers. Any other type is
        // not cached.
        return adType == 2 || adType == 4 ||
                adType == 6 || adType == 8 ||
                adType == 12;
    }

    /**
     * Keeps the application context rather than the context passed in, so the controller handed to
     * the SDK does not keep an activity alive.
     */
    private static final class DeviceInfoController extends TTCustomController {

        private Context applicationContext;
        DeviceInfoController(Context context) {
            super();
            applicationContext = context.getApplicationContext();
        }

        @Override
        public boolean isCanUsePhoneState() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // The SDK is told it may not read phone state itself, and getDevImei below supplies
            // the identifier directly instead.
            return false;
        }

        @Override
        public String getDevImei() {

            String str = Machine.getIMEI(applicationContext);

            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return str;
        }

        @Override
        public String getDevOaid() {

            // The OAID comes from the shared SDK bootstrap's device identifier info, not from this
            // network's SDK.
            String oaid = SdkBootstrap.getMdidInfo().getOaid();

            for (int cs  = 0; cs < 10; cs ++) {};

            return oaid;
        }
    }
}
