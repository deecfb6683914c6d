/*
 * Holds the host Application and SceneAdParams in static fields and answers the rest of the SDK's
 * questions about parameters, state and services. init must run first: until it does, the getters
 * return empty strings, null or false, and legacyInit returns without doing anything. init
 * registers module services, lifecycle callbacks and the config listener only once, guarded by
 * sCoreInitialized, while later calls only replace the stored application, params and debug flag.
 * legacyInit then starts every ad source and sets sSdkInitialized. Most other methods hand the
 * work to ModuleService services, DeviceEnv, ConfigManager, StatisticsManager or EventBus.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.obraren.tool.utils.AppUtils2;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.core.managers.AdCacheConfigListener;
import com.xm.ark.adcore.core.managers.AppLifecycleNotifier;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.sensorsdata.SensorsActivityLifecycle;
import com.xm.ark.statistics.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AdEvent;
import unnamed.ChannelUtils;
import unnamed.DeviceEnv;
import unnamed.StringPair;

/**
 * 广告 SDK 的入口: 保存 Application 与 {@link SceneAdParams}, 回答 SDK 各处对参数与状态的询问,
 * 并在 {@link #init} 时启动模块服务
 */
public final class SdkBootstrap {

    /** 未取到配置时的默认编号 */
    public static final int DEFAULT_CODE = -1;

    /**
     * Created eagerly; it carries only the oaid and cdid values, and everything else in this class
     * is static.
     */
    private static final SdkBootstrap INSTANCE = new SdkBootstrap();

    private static Application sApplication;
    private static SceneAdParams sParams;
    /**
     * Set once init has done its one-time registration and never reset in this class, so that
     * block runs at most once.
     */
    private static boolean sCoreInitialized;
    /**
     * Set by legacyInit after initAllSources; stays false if legacyInit is never called or runs
     * before init.
     */
    private static boolean sSdkInitialized;
    /**
     * Defaults to false; only setTrackingEnabled changes it, and package code reads it through
     * isTrackingEnabled.
     */
    private static boolean sTrackingEnabled;
    /**
     * Written by setToken and read back through getStartFrom; null until setToken is called.
     */
    private static String sStartFrom;
    private static String sAndroidId;
    private static Activity sBoundActivity;

    /**
     * Volatile so a value written on one thread is visible to getOaid or getCdid on any other
     * thread.
     */
    private volatile String oaid;
    private volatile String cdid;

    private SdkBootstrap() {
    }

    /** 审核模式下的启动 */
    public static void init(Application application, SceneAdParams params) {
        // A null application or null params makes init a no-op, and any earlier stored values stay
        // in place.
        if (application == null || params == null) {
            return;
        }
        // These lines run on every call, so a second init swaps the params and debug flag even
        // though the registration below is skipped.
        sApplication = application;
        sParams = params;
        LogUtils.setDebug(params.isDebug());
        if (!sCoreInitialized) {
            // Registers the service implementations, SdkConfigService among them, so that the
            // ModuleService.getService lookups elsewhere in this class can find them.
            ModuleService.init(application, SceneAdService.class, SdkConfigService.class,
                    SupportService.class, WeChatService.class, AliSdkService.class);
            AppLifecycleNotifier.register();
            StatisticsManager.getInstance(application).reportInit();
            // Registering lifecycle callbacks again would deliver every Activity event to each
            // copy, which the sCoreInitialized guard prevents.
            application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(params));
            application.registerActivityLifecycleCallbacks(new SensorsActivityLifecycle());
            OaidHelper.getInstance(application).requestOaid(application, null);
            // Only obtains the manager with the params here; the sources themselves are started by
            // legacyInit through initAllSources.
            AdSourceManager.getInstance(params);
            ConfigManager.getInstance().initProductIds();
            ConfigManager.getInstance().refreshConfig();
            EventBus.getDefault().register(new AdCacheConfigListener());
            // Set last, so if any step above throws, the next init call runs the whole block
            // again.
            sCoreInitialized = true;
        }
    }

    /** 非审核模式下的启动: 与 {@link #init} 相同, 广告源在激活后由 {@link #legacyInit()} 初始化 */
    public static void initWithParams(Application application, SceneAdParams params) {
        // Does nothing beyond init, so calling both is the same as calling init twice: the second
        // call only updates the params and debug flag.
        init(application, params);
    }

    /** 激活为非自然量或退出审核后初始化广告源 */
    public static void legacyInit() {
        // Without init there are no stored params to hand to AdSourceManager, so this returns and
        // sSdkInitialized stays false.
        if (!sCoreInitialized) {
            return;
        }
        // Nothing guards against repeat calls: each call runs initAllSources again.
        AdSourceManager.getInstance(sParams).initAllSources();
        sSdkInitialized = true;
    }

    public static SdkBootstrap getInstance() {
        return INSTANCE;
    }

    /** 设备标识 (OAID / CDID) */
    public static SdkBootstrap getMdidInfo() {
        // Same object as getInstance; callers read getOaid and getCdid from it.
        return INSTANCE;
    }

    public String getOaid() {
        // Null until setOaid has been called.
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public static void setOaid(String oaid) {
        // Static setter writing into the single instance, so getInstance().getOaid() sees the
        // value.
        INSTANCE.oaid = oaid;
    }

    public static void setCdid(String cdid) {
        INSTANCE.cdid = cdid;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static SceneAdParams getSceneParams() {
        return sParams;
    }

    public static boolean isCoreInitialized() {
        return sCoreInitialized;
    }

    public static boolean isSdkInitialized() {
        return sSdkInitialized;
    }

    public static boolean isDebugMode() {
        // False before init, since sParams is still null.
        return sParams != null && sParams.isDebug();
    }

    public static boolean isDebug() {
        return isDebugMode();
    }

    public static String getProductId() {
        // Empty string before init, but a null productId inside the params is returned as null.
        return sParams == null ? "" : sParams.productId;
    }

    public static String getChannel() {
        // Unlike getProductId, a null channel inside the params also comes back as an empty
        // string.
        return sParams == null || sParams.channel == null ? "" : sParams.channel;
    }

    /** 激活返回的渠道, 参数里没有时取激活时保存的 */
    public static String getActivityChannel() {
        // The params value wins when non-empty; otherwise, and also before init, the value comes
        // from DeviceEnv.
        if (sParams != null && !TextUtils.isEmpty(sParams.activityChannel)) {
            return sParams.activityChannel;
        }
        return DeviceEnv.getActivityChannel();
    }

    /** 包里写入的渠道 */
    public static String resolveChannel(Context context) {
        // Reads through ChannelUtils from the given context, independent of init and of the
        // channel in the params.
        return ChannelUtils.getChannel(context);
    }

    public static String getWxAppId() {
        // Null before init.
        return sParams == null ? null : sParams.getWxAppId();
    }

    public static boolean getConfigFlag() {
        return DeviceEnv.getConfigFlag();
    }

    public static boolean isDeviceActivated() {
        return DeviceEnv.isActivated();
    }

    public static void setActivateFlag(boolean activated) {
        DeviceEnv.setActivateStatus(activated);
    }

    public static void setAgreementState(Application application, boolean agreed) {
        DeviceEnv.setPrivacyAgreed(agreed);
    }

    /** SDK 的启动来源 (网页或启动协议带来) */
    public static void setToken(String startFrom) {
        // Stored as the start source returned by getStartFrom; nothing here treats the value as a
        // token.
        sStartFrom = startFrom;
    }

    static String getStartFrom() {
        return sStartFrom;
    }

    /** 登录 (绑定微信) 后的用户标识 */
    public static String getUserIdentify() {
        // Looks up IUserService on every call; the result is null when the service has no WeChat
        // user info.
        WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
        return userInfo == null ? null : userInfo.getUserId();
    }

    public static boolean hasUserIdentify() {
        // True only for a non-empty user id: null and an empty string both count as no identity.
        return !TextUtils.isEmpty(getUserIdentify());
    }

    public static void setAndroidId(String androidId) {
        sAndroidId = androidId;
    }

    static String getAndroidId() {
        return sAndroidId;
    }

    public static void setTrackingEnabled(boolean enabled) {
        sTrackingEnabled = enabled;
    }

    static boolean isTrackingEnabled() {
        return sTrackingEnabled;
    }

    public static LogoutUiStyle getLogoutStyle() {
        // Always the Default style, whatever the params hold.
        return LogoutUiStyle.Default;
    }

    /** 公共请求头 */
    public static JSONObject buildRequestHeader() {
        // sApplication is passed on as it is, so before init this call receives null.
        return NetSeverUtils.getPheadJson(sApplication);
    }

    /** 网页统计用的公共参数 */
    public static JSONObject getSceneStatisticsParams() {
        // Same source as buildRequestHeader: the common request header JSON.
        return buildRequestHeader();
    }

    public static JSONObject getBiParams() {
        return buildRequestHeader();
    }

    public static String signRequest(String body) {
        return EncodeUtils.signRequestBody(body);
    }

    public static String hashString(String value) {
        return Md5Utils.MD5Encode(value);
    }

    public static boolean isNetworkAvailable() {
        // Before init there is no context to ask, so no network is reported.
        if (sApplication == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and getActiveNetworkInfo is null when no network is
        // active; both cases answer false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isMainProcess(Context context) {
        // The main process is the one whose process name equals the package name; a null context
        // answers false.
        return context != null && TextUtils.equals(context.getPackageName(), AppUtils2.getProcessName());
    }

    /** 网页发来的消息交给正在显示的网页 */
    public static void postEvent(String event, String data) {
        // Wraps the event name and data in a StringPair inside an AdEvent with type 0 on the
        // default EventBus, where subscribers pick it up.
        EventBus.getDefault().post(new AdEvent(0, new StringPair(event, data)));
    }

    public static void reportError(int code, String value) {
        JSONObject errorInfo = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null value sends an object
            // without a value field.
            errorInfo.put("code", code);
            errorInfo.put("value", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even when building the object failed, carrying whatever fields were set before the
        // exception.
        ModuleService.getService(com.xm.ark.base.services.IModuleSceneAdService.class).trackError(errorInfo);
    }

    public static IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(IInnerBuyService.class);
    }

    public static void loginWechat(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 0, callback);
    }

    public static void loginAlipay(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, false, callback);
    }

    /** 网页授权微信登录: 结果回到网页 */
    public static void getWxLoginCallback() {
        // Before init there is no context to start the login with, so the call is dropped; no
        // callback is passed.
        if (sApplication != null) {
            loginWechat(sApplication, null);
        }
    }

    public static void gotoLogin() {
        // Same as getWxLoginCallback.
        getWxLoginCallback();
    }

    public static void showWinningDialog(GeneralWinningDialogBean bean, SceneAdRequest request) {
        // Without a request the dialog gets a default SceneAdPath; otherwise the entrance and
        // source are copied from the request.
        SceneAdPath path = request == null ? new SceneAdPath()
                : new SceneAdPath(request.getActivityEntrance(), request.getActivitySource());
        ModuleService.getService(ISupportService.class).showGeneralWinningDialog(bean, path);
    }

    public static void bindActivity(Activity activity) {
        sBoundActivity = activity;
    }

    /** 重新拉取全局广告配置 */
    public static void refreshAdConfig() {
        ConfigManager.getInstance().refreshConfig();
    }

    /** 按启动 json 打开页面 (网页、SDK 页面、弹窗或主页) */
    public static void openLaunchPage(Context context, String launch) {
        LaunchRouter.routeLaunch(context, launch);
    }

    /** 打开注销账号页 */
    public static void openWebPage(Activity activity) {
        // Opens LogoutHintActivity for the given activity rather than a general web page.
        LogoutHintActivity.launch(activity);
    }

    public static void trackEvent2(String eventName, JSONObject properties) {
        // Passes sApplication, which is null before init.
        StatisticsManager.getInstance(sApplication).dispatchEvent(eventName, properties);
    }
}
