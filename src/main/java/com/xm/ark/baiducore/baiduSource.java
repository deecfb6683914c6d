/*
 * Sets up the Baidu ad SDK and answers per-type questions about it for the ad core. init needs an
 * app id; it gives WebView a per-process data directory and initialises the Baidu SDK only in the
 * app's own processes. It then starts the identifier SDK with OaidListener. initWhenActivityStart
 * sets Baidu permission flags while the inherited needHandleActivityStart flag is set, then clears
 * it. canCache and isVideoAd classify ad types.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class baiduSource extends AdSource {
    private static final String appListPermissionKey = StringDecoder.decode("");

    private static final String sourceType = StringDecoder.decode("");

    /**
     * A compile-time constant that OaidListener also reads.
     */
    public static final int sourceId = 0;

    @Override
    public void init(final Context context, SceneAdParams sceneAdParams) {

        String baiduAppId = sceneAdParams.getBaiduAppId();
        // Without a Baidu app id nothing happens: no WebView suffix, no SDK init, no initSucceed
        // call, and the identifier SDK is not started either.
        if (TextUtils.isEmpty(baiduAppId)) {
            StringDecoder.decode("");
            return;
        }
        String processName = AppUtils.getCurProcessName(context);
        // From API 28 WebView cannot share one data directory across processes. Any process whose
        // name differs from the package name therefore gets a suffix named after the process,
        // while the main process keeps the default.
        if (Build.VERSION.SDK_INT >= 28 && !context.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
        // Init runs in the main process and in any process whose name begins with the package
        // name, e.g. "com.app:remote" for package "com.app". A null process name skips it, and
        // initSucceed is reported only on this path.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            new BDAdConfig.Builder()
                    .setAppName(sceneAdParams.getAppName())
                    .setAppsid(baiduAppId)
                    .build(context.getApplicationContext())
                    .init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            initSucceed();
        }

        // Catching Throwable also covers errors such as a missing class. Identifier SDK failures
        // are printed and swallowed, so init still returns normally.
        try {
            //初始化SDK
            MdidSdkHelper.InitSdk(SdkBootstrap.getApplication(), true, OaidListener.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public String getSourceType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // needHandleActivityStart is cleared below even on devices under API 23, so later activity
        // starts skip this block until the base class sets it again.
        if (needHandleActivityStart) {
            // checkSelfPermission exists from API 23; older devices set none of these flags.
            if (Build.VERSION.SDK_INT >= 23) {
                if (activity.checkSelfPermission(
                        StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionReadDeviceID(true);
                }
                if (activity.checkSelfPermission(
                        StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionStorage(true);
                }
                if (activity.checkSelfPermission(
                        StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED
                        || activity.checkSelfPermission(
                        StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
                    MobadsPermissionSettings.setPermissionLocation(true);
                }

                // The stored boolean survives restarts, so the app-list flag is set on only one
                // start per install until the app's data is cleared.
                SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(activity, StringDecoder.decode(""));
                if (!prefenceUtils.getBoolean(appListPermissionKey, false)) {
                    // 仅在首次时开启应用列表权限
                    prefenceUtils.putBoolean(appListPermissionKey, true);
                    MobadsPermissionSettings.setPermissionAppList(true);
                }
                for (int i = 0; i < 10; i++) {
                }
            }
        }
        needHandleActivityStart = false;
    }


    @Override
    public boolean canCache(int adType) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 5 and 6 count as video; any other type, for example 14, does not.
        boolean isVideo = adType == 6 || (adType == 5);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isVideo;
    }

}
