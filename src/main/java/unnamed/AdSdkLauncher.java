/*
 * Runs the app's start-up through one AppInitDelegate in a fixed order. The static init, called
 * when the Application is created, stores the app and the delegate. preInit, called before privacy
 * consent, starts the ad SDK in audit mode. start, called after consent, does the full setup once.
 * The instance methods answer the start-up flow through IResponse callbacks. All of them except
 * reportIntent call the delegate without a null check, so init must run first.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.MmkvStore;
import com.xm.ark.adcore.core.SdkBootstrap;

/**
 * 广告 sdk 的启动: 按启动流程的各个时点, 把应用自己的初始化步骤 (AppInitDelegate) 依次交出去
 */
public final class AdSdkLauncher {

    private static final String KEY_GROUP_INFO = "ad_sdk_launcher_group_info";

    private static final AdSdkLauncher INSTANCE = new AdSdkLauncher();
    /**
     * GroupManager keeps no fields and writes only to MmkvStore, so one shared instance serves
     * every caller.
     */
    private static final GroupManager MANAGER = new GroupManager();

    /**
     * These are held statically for the life of the process and shared by the static and the
     * instance methods.
     */
    private static Application application;
    private static AppInitDelegate delegate;
    private static boolean started;

    private AdSdkLauncher() {
    }

    public static AdSdkLauncher getInstance() {
        return INSTANCE;
    }

    public static GroupManager getManager() {
        return MANAGER;
    }

    /**
     * Application 创建时: 网络、界面生命周期的分发, 以及应用登记的界面监听
     */
    public static void init(Application app, AppInitDelegate appInitDelegate) {
        application = app;
        delegate = appInitDelegate;
        NetworkManager.getInstance().init(app);
        ActivityLifecycleDispatcher.init(app);
        delegate.onApplicationAttached(app);
        delegate.registerActivityWatcher(app);
    }

    /**
     * 隐私协议同意之前: sdk 以审核模式初始化, 不加载广告
     */
    public static void preInit() {
        delegate.initAdSdk(application, true);
    }

    /**
     * 隐私协议同意之后: sdk、各模块、友盟与开关配置
     */
    public static void start() {
        // A second call returns at once. The flag lives only in memory, so a new process goes
        // through start again.
        if (started) {
            return;
        }
        started = true;
        // After consent, initAdSdk and initUmeng follow DeviceEnv's audit mode, instead of the
        // fixed true that preInit passes.
        delegate.initAdSdk(application, DeviceEnv.isAuditMode());
        delegate.initModules(application);
        delegate.initUmeng(application, DeviceEnv.isAuditMode());
        delegate.onFetchSwitchConfig();
    }

    /**
     * 上报带来本次打开的 intent 来源
     */
    public static void reportIntent(Intent intent, String source) {
        // Returns quietly before init or when there is no intent. Only the source string is
        // reported; the intent itself is not sent.
        if (delegate != null && intent != null) {
            delegate.onStringEvent(source);
        }
    }

    /**
     * 激活之后: 上报设备, 非审核模式下拉取分组后初始化广告源
     */
    public void init(Context context, boolean force, String channel, boolean auditMode, IResponse<Object> response) {
        delegate.reportDevice(context);
        // In audit mode the group step is skipped, yet response still succeeds with the channel,
        // so the flow continues either way.
        if (!auditMode) {
            delegate.onGroupInfo(application);
        }
        response.onSuccess(channel);
    }

    /**
     * 同步统计的白名单与开关
     */
    public void prepare(Context context) {
        delegate.onSyncStatistics();
    }

    /**
     * 启动配置: 正常模式下走 imei 权限一步 (它自己再按系统版本与间隔决定是否申请), 审核模式直接激活
     */
    public void requestConfig(IResponse<Object> response) {
        response.onSuccess(!DeviceEnv.isAuditMode());
    }

    /**
     * 激活状态: 激活拿到了渠道即已激活
     */
    public void queryActivateStatus(Context context, IResponse<Boolean> response) {
        // Worked case: a null or empty channel gives false, and any other string gives true.
        response.onSuccess(!TextUtils.isEmpty(DeviceEnv.getActivityChannel()));
    }

    /**
     * 渠道信息: 服务端的回答是一个对象时交出, 否则为空
     */
    public void queryChannelInfo(IResponse<JSONObject> response) {
        delegate.onApiResponse(new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                // An answer that is not a JSONObject, such as an array or a string, is passed on
                // as null rather than reported as a failure.
                response.onSuccess(data instanceof JSONObject ? (JSONObject) data : null);
            }

            @Override
            public void onFailure(String code, String msg) {
                response.onFailure(code, msg);
            }
        });
    }

    /**
     * 广告分组: 记下分组, 分组确定后初始化广告源
     */
    public static final class GroupManager {

        public void saveGroupInfo(String groupInfo) {
            MmkvStore.putString(KEY_GROUP_INFO, groupInfo);
        }

        public void initAfterGroup(Application app) {
            // This calls SdkBootstrap.legacyInit without reading what saveGroupInfo stored, so the
            // two calls do not depend on their order.
            SdkBootstrap.legacyInit();
        }
    }
}
