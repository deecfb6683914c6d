/*
 * Drives the launch screen. startLaunch either waits for the privacy agreement or, when an
 * activity channel is already stored, starts the ad SDK, requests config and tracks the referrer.
 * Activation chains onward: requestImeiPermission leads to startDeviceActivation, whose listener
 * wraps handleActivateResult. That method either records the channel and requests an activation
 * callback, or falls back through fetchChannelInfo and fetchActivateStatus to navigateNext, which
 * calls the subclass's onLaunchResult. The activity stored by startLaunch is read by most later
 * steps and by initAds, so startLaunch must run first.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.rn.io.utils.InstalledAppsManager;
import com.rn.io.utils.ReferrerUtils;
import com.rn.io.utils.StatUtils;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.deviceActivate.ActivationConfig;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.privacyAgreement.PrivacyStateListener;
import com.xm.ark.standard.StandardConfig;
import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.SensorsDataInitializer;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开屏页流程控制类
 *
 */
public abstract class LaunchFlow {

    /**
     * Null until startLaunch sets it. Same-package helpers read it through getActivity.
     */
    private AppCompatActivity activity;

    /**
     * 供同包类读取当前页面
     */
    static AppCompatActivity getActivity(LaunchFlow launchFlow) {
        return launchFlow.activity;
    }

    /**
     * 初始化广告sdk
     */
    static void initAds(LaunchFlow launchFlow) {
        // InitTask2 is posted with a 1000 ms delay only outside audit mode. The SDK init below
        // runs in both modes and receives the stored channel and the audit flag.
        if (!DeviceEnv.isAuditMode()) {
            ThreadUtils.postDelayed(InitTask2.INSTANCE, 1000L);
        }
        if (AdSdkLauncher.getInstance() != null) {
            // Uses the application context of the stored activity, so startLaunch must already
            // have run. prepare follows init on the same context.
            AdSdkLauncher.getInstance().init(launchFlow.activity.getApplicationContext(), false, DeviceEnv.getActivityChannel(), DeviceEnv.isAuditMode(), new ActionResponseListener(launchFlow));
            AdSdkLauncher.getInstance().prepare(launchFlow.activity.getApplicationContext());
        }
    }

    /**
     * 发起设备激活
     */
    public void startDeviceActivation() {
        StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        ActivateListener activateListener = new ActivateListener(this::handleActivateResult);
        int defaultCode = SdkBootstrap.DEFAULT_CODE;
        // The ActivateListener is built around handleActivateResult, which is where the outcome of
        // this request is processed.
        DeviceActivateManager.getInstance().requestActivate(1, activateListener);
    }

    /**
     * 启动流程
     */
    public void startLaunch(AppCompatActivity activity) {
        // The activity is stored first because both branches below and every chained step read it.
        this.activity = activity;
        // Pre-initialisation is guarded by DeviceEnv's flag, so repeated launches skip it once the
        // flag is set.
        if (!DeviceEnv.isPreInitDone()) {
            AdSdkLauncher.preInit();
            DeviceEnv.setPreInitDone(true);
        }
        StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        // 隐私协议未处理，弹出隐私协议
        if (TextUtils.isEmpty(DeviceEnv.getActivityChannel())) {
            StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            long number2 =0x4000000L;
            // onAgree repeats the startup steps of the else branch, but first records the
            // agreement through SdkBootstrap.setAgreementState.
            PrivacyStateListener privacyStateListener = new PrivacyStateListener() {
                /**
                 * 同意隐私后
                 */
                @Override
                public void onAgree() {
                    SdkBootstrap.setAgreementState(activity.getApplication(), false);
                    DeviceEnv.setPrivacyAgreed(true);
                    AdSdkLauncher.start();
                    StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    // LaunchFlow.this is needed because a plain this here would refer to the
                    // anonymous listener, not the flow.
                    AdSdkLauncher.getInstance().requestConfig(new BoolResponseListener(LaunchFlow.this));
                    if (ProviderRouter.getInstance().getStartupService() != null) {
                        ProviderRouter.getInstance().getStartupService().initialize(activity.getApplicationContext());
                    }
                    ReferrerUtils.trackReferrer(activity);
                    if (!DeviceEnv.isAuditMode()) {
                        // continueLaunch does nothing unless a subclass overrides it, and it is
                        // skipped in audit mode.
                        continueLaunch();
                    }
                }

                /**
                 * 用户不同意隐私协议
                 */
                @Override
                public void onDisagree(int i) {
                    // Only code 2 resets state, clearing the channel, the privacy flag and the
                    // analytics super property. Other codes leave everything unchanged.
                    if (i == 2) {
                        DeviceEnv.setActivityChannel("");
                        DeviceEnv.setPrivacyAgreed(false);
                        SensorsDataInitializer.registerSuperProperty("");
                    }
                }
            };
            int defaultCode = SdkBootstrap.DEFAULT_CODE;
            // In this branch, the SDK start, the config request and continueLaunch run only from
            // onAgree, never directly from startLaunch.
            ActivationConfig.getInstance().checkPrivacyAgreement(activity, privacyStateListener);
            if (number2 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // These are the same steps as onAgree but without setAgreementState, and the privacy
            // flag is set only after the SDK has started.
            AdSdkLauncher.start();
            DeviceEnv.setPrivacyAgreed(true);
            StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
            AdSdkLauncher.getInstance().requestConfig(new BoolResponseListener(this));
            if (ProviderRouter.getInstance().getStartupService() != null) {
                ProviderRouter.getInstance().getStartupService().initialize(activity.getApplicationContext());
            }
            ReferrerUtils.trackReferrer(activity);
            if (!DeviceEnv.isAuditMode()) {
                continueLaunch();
            }
        }

    }

    /**
     * 获取激活状态
     */
    public void fetchActivateStatus() {
        // Success and failure both continue to navigateNext. Only success updates the stored
        // activate status; on failure the previously stored status is kept.
        AdSdkLauncher.getInstance().start();
        StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        if (AdSdkLauncher.getInstance() != null) {
            AdSdkLauncher.getInstance().queryActivateStatus(activity.getApplicationContext(), new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode("") + aBoolean);
                    DeviceEnv.setActivateStatus(aBoolean);
                    navigateNext();
                }

                @Override
                public void onFailure(String code, String msg) {
                    StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                    navigateNext();
                }
            });
        }
    }

    /**
     * 获取渠道信息
     */
    public void fetchChannelInfo() {
        // The config flag changes only when the response contains the key. Either outcome then
        // proceeds to fetchActivateStatus, so a failure here does not stop the chain.
        AdSdkLauncher.getInstance().queryChannelInfo(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jo) {
                if (jo != null && jo.containsKey(StringDecoder.decode(""))) {
                    DeviceEnv.setConfigFlag(jo.getBoolean(StringDecoder.decode("")));
                }
                StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode("") + DeviceEnv.getConfigFlag());
                fetchActivateStatus();
            }

            @Override
            public void onFailure(String code, String msg) {
                StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
                fetchActivateStatus();
            }
        });
    }

    /**
     * 向用户申请imei权限
     */
    public void requestImeiPermission() {
        // 86,400,000 × 2 = 172,800,000 ms, which is 48 hours despite the variable name.
        long hour24 = 86400000L * 2;
        long lastTime = MmkvStore.getLong(StringDecoder.decode(""));
        // The guide opens only when 48 hours have passed since the stored time and the device runs
        // Android 9 (API 28) or lower. Otherwise a false flag is reported and activation starts at
        // once.
        if (System.currentTimeMillis() - lastTime > hour24 && android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //两天才申请一次权限
            StatUtils.reportFlag(StringDecoder.decode(""), false);
            PermissionGuideActivity.start(this.activity, this.activity.getResources().getString(R.string.imei_permission_tips), new PermissionGuideActivity.PermissionCallback() {
                @Override
                public void onResult(boolean isFullGranted, List<String> grantedList, List<String> deniedList) {
                    StatUtils.reportFlag(StringDecoder.decode(""), isFullGranted);
                    // The time is saved whatever the user chose, so a denial also waits another 48
                    // hours. Activation proceeds regardless of the grant.
                    MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    startDeviceActivation();
                }
            }, new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
        } else {
            StatUtils.reportFlag(StringDecoder.decode(""), false);
            startDeviceActivation();
        }
    }

    /**
     * 导航到下一个页面
     */
    public void navigateNext() {
        // Both branches pass the activation state to onLaunchResult. The activated branch first
        // sets SdkBootstrap's activate flag, while only the other branch opens the main screen and
        // finishes the launch through the main service.
        InstalledAppsManager.collect(activity);
        if (DeviceEnv.isActivated()) {
            SdkBootstrap.setActivateFlag(true);
            onLaunchResult(DeviceEnv.isActivated());
        } else {
            onLaunchResult(DeviceEnv.isActivated());
            ProviderRouter.getInstance().getMainService().openMain(AppContextHolder.getApplication(), AppContextHolder.getInstance().getEntryParam());
            ProviderRouter.getInstance().getMainService().finishLaunch();
        }
    }

    /**
     * 隐私协议处理之后、非审核模式下继续启动; 页面需要时覆盖
     */
    public void continueLaunch() {
    }

    /**
     * 激活/初始化完成，跳转到下个页面
     */
    public abstract void onLaunchResult(boolean goNext);

    /**
     * 设备激活后对激活结果的处理
     */
    public void handleActivateResult(DeviceActivateBean ret) {
        // A null result, or one without a channel, skips recording and falls back to
        // fetchChannelInfo, which leads on to navigateNext.
        if (ret == null || TextUtils.isEmpty(ret.activityChannel)) {
            fetchChannelInfo();
            return;
        }
        String channel = ret.activityChannel;
        StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode("") + channel + StringDecoder.decode("") + AndroidIdHelper.getAndroidId(activity) + StringDecoder.decode("") + ret.isNatureChannel);
        // Once the channel is stored, later launches take the startLaunch branch that skips the
        // privacy dialog.
        DeviceEnv.setActivityChannel(channel);
        SensorsDataInitializer.registerSuperProperty(channel);
        DeviceEnv.setNatureChannel(ret.isNatureChannel);
        DeviceEnv.setWinningIdea(ret.winningIdea);

        StatUtils.reportWithDuration(StringDecoder.decode(""), StringDecoder.decode(""));
        ActivateCallbackAdapter callbackAdapter = new ActivateCallbackAdapter(this);
        if (!SdkBootstrap.isSdkInitialized() && !SdkBootstrap.isCoreInitialized()) {
            StringDecoder.decode("");
        }
        StandardConfig.setType(0);
        // StandardConfig's type is set to 0 before the callback request, and the adapter passed
        // here is built around this flow instance.
        ActivateOperationManager.getInstance().requestCallback(callbackAdapter);
    }
}
