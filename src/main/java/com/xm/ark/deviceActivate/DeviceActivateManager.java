/*
 * Drives device activation and channel attribution for the SDK. A singleton waits for three
 * readiness flags (user login, a permission check and a foreground resume) before it posts device
 * info to the server. A separate prejudge path either returns the cached attribution or asks the
 * server, using a device-info request in normal mode and a prejudge request in release mode. Each
 * server reply is parsed from JSON, reported as a statistics event, then passed to BlackPkgManager
 * together with a callback object built from this manager. Attribution fields mirror
 * SharedPreferences values read once at construction. Queued prejudge callers are flushed together
 * by dispatchPrejudge, while the single activate waiter is kept in pendingCallback.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AuditController;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.statistics.StatisticsManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NatureChecker;
import unnamed.AdStatCache;
import unnamed.StringUtils;
import unnamed.EventTracker;
import unnamed.ActivateListener;
import unnamed.DeviceInfoManager;

public class DeviceActivateManager {

    //负责归因&设备激活的管理类
    private static volatile DeviceActivateManager instance = null;
    //最近一次激活结果
    DeviceActivateBean deviceActivateBean;
    //归因参数
    private String activityChannel;
    /**
     * Raw nature flag from the server or storage; isNatureChannel lets natureOverride take
     * precedence over it.
     */
    private boolean natureChannel;
    public int attributionType;
    //是否归因成功
    public boolean attributionSuccess;
    // non-null 时覆盖自然量判断
    public Boolean natureOverride;
    //归因结果回调
    private List<DataCallback> callbacks;
    /**
     * In-flight guard for requestPrejudgeNet; cleared after the one retry, on final failure, or at
     * the end of applyPrejudgeBean's default branch.
     */
    private boolean prejudgeRequesting;
    /**
     * In-flight guard for requestDeviceActivate; cleared before the retry, on final failure, and
     * in applyActivateBean.
     */
    private boolean deviceActivateRunning;
    /**
     * The three retry counters are only ever incremented, so each request path retries at most
     * once for the lifetime of this singleton.
     */
    private int prejudgeRetryCount = 0;
    private int activateRetryCount = 0;
    private int reactivateRetryCount = 0;
    private SharePrefenceUtils prefs;
    /**
     * Makes loadPrefs read storage only on its first call; later calls only re-push the channel to
     * SceneParams.
     */
    private boolean prefsLoaded = false;
    /**
     * Set when attribution turns successful while SdkBootstrap already reports the device
     * activated; the next successful saveAttribution then retries the config refresh.
     */
    private boolean pendingAttribution = false;
    /**
     * Marks a prejudge request that arrived before login or resume; onStatusChanged and
     * setLoggedIn replay it, and dispatchPrejudge clears it.
     */
    private boolean pendingPrejudge;

    /**
     * Bound to the main looper, so the delayed midnight tryActivate runs on the UI thread, as the
     * onStatusChanged work does.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only in markActivated; tryActivate resets it when activateTimeMillis falls on an earlier
     * day, which forces a daily re-report.
     */
    private boolean activated;
    private long activateTimeMillis;
    /**
     * Becomes true only through setLoggedIn(true); it is one of the three conditions tryActivate
     * requires.
     */
    private boolean userLoggedIn = false;
    /**
     * Set by setLoggedIn(false) and never cleared here; afterwards requestActivate and non-release
     * requestPrejudge answer at once with code -2.
     */
    private boolean attributionDisabled;
    /**
     * One of tryActivate's three conditions; set by the constructor's permission check or by
     * status codes 1 and 2.
     */
    private boolean permissionGranted = false;
    /**
     * Third tryActivate condition, set by status codes 3 and 4; it also gates deferred prejudge
     * requests.
     */
    private boolean resumed = false;
    /**
     * In-flight guard for tryActivate; set before posting and cleared by the error listener or by
     * markActivated.
     */
    private boolean activateRequesting;
    /**
     * Holds only one waiter: a later requestActivate replaces an earlier one that has not yet been
     * answered.
     */
    private ActivateListener pendingCallback;
    /**
     * Prevents a second delayed midnight check from being queued while one is pending; the posted
     * task clears it.
     */
    private boolean delayedCheckScheduled;
    /**
     * Spread bucket 0 to 9 derived from the Android ID; 0 also means not yet computed, so bucket-0
     * devices recompute it each time and get the same value.
     */
    private int androidIdBucket;


    private DeviceActivateManager() {
        // Permission state is sampled once here; if it is denied, only onStatusChanged codes 1 or
        // 2 can flip it later.
        if (ContextCompat.checkSelfPermission(
                SdkBootstrap.getApplication(), 
                StringDecoder.decode("")) 
                == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        }
        prefs = new SharePrefenceUtils(SdkBootstrap.getApplication(), StringDecoder.decode(""));
        // A CopyOnWriteArrayList lets dispatchPrejudge iterate while callbacks are added from
        // other paths without a ConcurrentModificationException.
        callbacks = new CopyOnWriteArrayList<>();
        loadPrefs();
    }
    
    public static DeviceActivateManager getInstance() {
        // Double-checked locking: the volatile field is read once into a local, and the lock is
        // taken only while no instance exists.
        DeviceActivateManager localInstance = instance;
        if (localInstance == null) {
            synchronized (DeviceActivateManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new DeviceActivateManager();
                }
            }
        }
        return localInstance;
    }

    private void addCallback(DataCallback dataCallback) {
        // A null callback is ignored; the same callback added twice is called twice on dispatch.
        if (dataCallback == null) {
            return;
        }
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        callbacks.add(dataCallback);
    }
    
    //激活后，初始化SDK
    private void startInnerAttribution() {
        // 自然量不初始化广告源
        if (isNatureChannel()) {
            return;
        }
        
        // Ad sources are initialised only for non-nature traffic, and only when SceneParams
        // exists.
        if (SdkBootstrap.getSceneParams() != null) {
            AdSourceManager.getInstance(SdkBootstrap.getSceneParams()).initAllSources();
        }
    }
    
    private boolean isSameDay(long l1, long l2) {
        // Two timestamps count as the same day when the decoded pattern formats them to identical
        // text, using the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(l1).equals(sdf.format(l2));
    }
    
    public void loadPrefs() {
        if (!prefsLoaded) {
            String string = prefs.getString(StringDecoder.decode(""));
            // Defaults to true, so a device with nothing stored is treated as nature traffic until
            // a result is saved.
            boolean boolean1 = prefs.getBoolean(StringDecoder.decode(""), true);
            this.activityChannel = string;
            this.natureChannel = boolean1;
            this.attributionType = prefs.getInt(StringDecoder.decode(""));
            this.attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // The override is read only when its key exists, so a missing key leaves
            // natureOverride null, meaning no override.
            if (prefs.contains(StringDecoder.decode(""))) {
                this.natureOverride = Boolean.valueOf(prefs.getBoolean(StringDecoder.decode("")));
            }
            prefsLoaded = true;
        }
        // 确保 channel 始终设置到 SceneParams
        if (!TextUtils.isEmpty(this.activityChannel) && SdkBootstrap.getSceneParams() != null) {
            SdkBootstrap.getSceneParams().setActivityChannel(this.activityChannel);
        }
    }
    
    /**
     * 是否是自然量
     */
    public boolean isNatureChannel() {
        // A non-null override wins; for example, natureChannel false with natureOverride TRUE
        // returns true.
        if (natureOverride != null) {
            return natureOverride.booleanValue();
        }
        return natureChannel;
    }
    
    public void onStatusChanged(final int n) {
        // Work is posted to the UI thread, so these flags and the replays it starts are changed
        // there; values other than 1 to 4 do nothing.
        ThreadUtils.runInUIThread(() -> {
            if (n == 1 || n == 2) {
                // Each flag flips only once; repeating a status code after that triggers nothing.
                if (!permissionGranted) {
                    permissionGranted = true;
                    tryActivate();
                }
            } else if (n == 3 || n == 4) {
                if (!resumed) {
                    resumed = true;
                    // Replays a deferred prejudge: release mode uses the net prejudge, otherwise a
                    // device-info request is sent only if already logged in, and setLoggedIn(true)
                    // covers the not-yet-logged-in case.
                    if (pendingPrejudge) {
                        // 补发延迟的预判：放行模式走 net prejudge，否则已登录时走 requestDeviceActivate
                        if (ActivationConfig.getInstance().isReleaseMode()) {
                            requestPrejudgeNet();
                        } else if (userLoggedIn) {
                            requestDeviceActivate();
                        }
                    }
                    // Resume may complete the last of the three activation conditions, so
                    // activation is attempted right after the replay.
                    tryActivate();
                }
            }
        });
    }
    
    public void requestPrejudge(final DataCallback dataCallback, boolean forceActivate) {
        // With inner attribution disabled, the callback is never invoked.
        if (SdkBootstrap.getSceneParams() != null && !SdkBootstrap.getSceneParams().isEnableInnerAttribution()){
            return;
        }
        // 强制请求或没有缓存的渠道时才发起请求，否则直接返回缓存结果
        if (forceActivate || TextUtils.isEmpty(activityChannel)) {
            // Offline callers get code -1 at once and are not queued, so a later dispatch never
            // reaches them.
            if (!Machine.isNetworkOK(SdkBootstrap.getApplication().getApplicationContext())) {
                PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                prejudgeNatureBean.code = -1;
                dataCallback.onResult(prejudgeNatureBean);
                return;
            }
            
            // 非放行模式：先 login，再走设备激活
            if (!ActivationConfig.getInstance().isReleaseMode()) {
                if (attributionDisabled) {
                    // 归因已禁用（login 失败），直接返回 code=-2
                    PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                    prejudgeNatureBean.code = -2;
                    dataCallback.onResult(prejudgeNatureBean);
                    return;
                }
                
                // Queued before the readiness checks so that the eventual dispatchPrejudge,
                // success or failure, reaches this caller.
                addCallback(dataCallback);
                
                // Both login and resume are needed; whichever arrives last (setLoggedIn or
                // onStatusChanged) sends the deferred request.
                if (!userLoggedIn || !resumed) {
                    // 登录或切到前台未完成，等待后续触发
                    pendingPrejudge = true;
                    // The login listeners here are empty; userLoggedIn changes only through
                    // setLoggedIn, so that call is what releases the deferred request.
                    if (!userLoggedIn) {
                        // 前置 login
                        ModuleService.getService(IUserService.class)
                                .loginByAdHead(
                                        new Response.Listener<WxUserLoginResult>() {
                                            @Override
                                            public void onResponse(WxUserLoginResult wxUserLoginResult) {
                                            }
                                        },
                                        new Response.ErrorListener() {
                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                            }
                                        });
                    }
                    return;
                }
                
                // 登录 + 前台均已完成，走 requestDeviceActivate → postDeviceInfo
                requestDeviceActivate();
                return;
            }
            
            // 放行模式：addCallback → requestPrejudgeNet
            addCallback(dataCallback);
            
            // Release mode does not need login; it only waits for resume, unless EventTracker
            // allows requests from the background.
            if (resumed || EventTracker.isBackgroundAllowed()) {
                requestPrejudgeNet();
            } else {
                // 等待切到前台后再请求
                pendingPrejudge = true;
            }
        } else {
            PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
            prejudgeNatureBean.code = 200;
            prejudgeNatureBean.activityChannel = activityChannel;
            // Uses the raw natureChannel field, so natureOverride is not applied to cached
            // answers.
            prejudgeNatureBean.isNatureChannel = natureChannel;
            prejudgeNatureBean.attributionType = attributionType;
            prejudgeNatureBean.isAttributionSuccess = attributionSuccess;
            dataCallback.onResult(prejudgeNatureBean);
        }
    }
    
    public void checkDailyActivate() {
        // 同一天已激活则跳过
        if (activated && isSameDay(System.currentTimeMillis(), activateTimeMillis)) {
            return;
        }
        //非0点~0点10分，立即发起激活，否则递延一段时间再尝试激活
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(java.util.Calendar.MINUTE);
        //0点-0点10分，进行设备激活相关操作
        if (hour == 0 && minutes <= 10) {
            if (delayedCheckScheduled) {
                return;
            }
            // 按 androidId 把设备分散到 0~9 分钟
            if (androidIdBucket == 0){
                String androidId = Machine.getAndroidId(SdkBootstrap.getApplication());
                // hashCode % 10 lies in -9..9 and abs folds it to 0..9; for example, a hash ending
                // in -23 gives -3, which becomes bucket 3.
                androidIdBucket = Math.abs(androidId.hashCode() % 10);
            }

            //计算延迟时间
            long delayMillis;
            // Example: bucket 7 at minute 3 gives (7-3)*60*1000 = 240000 ms, firing near 00:07;
            // bucket 2 at minute 5 runs immediately with delay 0.
            if (androidIdBucket < minutes) {
                delayMillis = 0;
            } else {
                delayMillis = (androidIdBucket - minutes) * 60L * 1000;
            }
            if (delayMillis < 0) {
                delayMillis = 0;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            mainHandler.postDelayed(() -> {
                // The flag is cleared before tryActivate, so a later checkDailyActivate in the
                // window can schedule again.
                delayedCheckScheduled = false;
                tryActivate();
            }, delayMillis);
            delayedCheckScheduled = true;
        } else {
            tryActivate();
        }
    }
    
    public void requestActivate(int n, ActivateListener activateListener) {
        // Once activated, the listener gets the last bean stored by tryActivate's success path; no
        // request is made.
        if (activated) {
            // Synchronous — notify immediately
            activateListener.callback.onActivateResponse(deviceActivateBean);
        } else {
            // Store listener and drive flow
            if (!Machine.isNetworkOK(SdkBootstrap.getApplication().getApplicationContext())) {
                DeviceActivateBean activateBean = new DeviceActivateBean();
                activateBean.code = -1;
                activateListener.callback.onActivateResponse(activateBean);
                return;
            }
            // Disabled attribution answers -2 before the listener is stored, so it is never kept
            // as pendingCallback.
            if (attributionDisabled) {
                DeviceActivateBean activateBean = new DeviceActivateBean();
                activateBean.code = -2;
                activateListener.callback.onActivateResponse(activateBean);
                return;
            }
            // Stored before onStatusChanged, because markActivated or the second request failure
            // is what answers it.
            this.pendingCallback = activateListener;
            // n doubles as a status code: 1 or 2 record permission and 3 or 4 record resume, and
            // either may start tryActivate on the UI thread.
            onStatusChanged(n);
        }
    }
    
    public void tryActivate() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // 未启用内置归因时不发起激活
        if (SdkBootstrap.getSceneParams() != null && !SdkBootstrap.getSceneParams().isEnableInnerAttribution()){
            return;
        }
        // A request is already in flight; only its error listener or markActivated clears this
        // guard.
        if (activateRequesting) {
            return;
        }
        // 同一天已激活，跳过；跨天需重新激活上报
        if (activated && isSameDay(System.currentTimeMillis(), activateTimeMillis)) {
            return;
        } else if (activated) {
            activated = false;
        }
        // 3个条件全满足才发请求
        if (userLoggedIn && permissionGranted && resumed) {
            activateRequesting = true;
            new DeviceActivateNetController(SdkBootstrap.getApplication().getApplicationContext())
                    .postDeviceInfo(
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject jsonObject) {
                                    StringUtils.newBuilder("")
                                            .append(StringDecoder.decode("")).append(jsonObject).toString();
                                    // Stored in the field that requestActivate and
                                    // requestPrejudgeForCode read; code is set to 200 locally to
                                    // mark success.
                                    deviceActivateBean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
                                    deviceActivateBean.code = 200;
                                    reportAttribution(DeviceActivateManager.this, StringDecoder.decode(""),
                                            deviceActivateBean.activityChannel,
                                            deviceActivateBean.isNatureChannel,
                                            deviceActivateBean.attributionType,
                                            deviceActivateBean.isAttributionSuccess);

                                    // activateRequesting stays true after this; in this class only
                                    // markActivated or the error listener clears it.
                                    BlackPkgManager.getInstance().check(SdkBootstrap.getApplication().getApplicationContext(),
                                            new ActivateBlackListCallback(DeviceActivateManager.this));
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    volleyError.getMessage();
                                    reportActivateError(
                                            StringDecoder.decode(""),
                                            volleyError.getMessage());
                                    // Cleared before the retry so the recursive tryActivate is not
                                    // blocked by its own guard.
                                    activateRequesting = false;
                                    // Only the first failure retries; a later failure answers a
                                    // waiting listener with 500, and with no waiter nothing is
                                    // reported beyond the statistics event.
                                    if (reactivateRetryCount == 0) {
                                        reactivateRetryCount++;
                                        StringDecoder.decode("");
                                        StringDecoder.decode("");
                                        tryActivate();
                                    } else if (pendingCallback != null) {
                                        // 第二次失败，通知激活失败（code=500）
                                        DeviceActivateBean failBean = new DeviceActivateBean();
                                        failBean.code = 500;
                                        pendingCallback.callback.onActivateResponse(failBean);
                                        pendingCallback = null;
                                    }
                                }
                            });
        }
    }
    
    public boolean isFlagSaved() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void requestPrejudgeForCode(int taskId, String estimate) {
        Application application = SdkBootstrap.getApplication();
        // With no Application, nothing is reported.
        if (application == null) {
            return;
        }

        // 判断传参数据是否在服务器配置内容中
        DeviceActivateBean deviceActivateBean = this.deviceActivateBean;
        if (deviceActivateBean != null) {
            List<String> customizeCodeList = deviceActivateBean.customizeCodeList;
            // A non-empty server list acts as an allow-list; for example, ["3","5"] drops taskId 4
            // but reports 5. A null bean or an empty list lets every taskId through.
            if (customizeCodeList != null && !customizeCodeList.isEmpty() && !customizeCodeList.contains(String.valueOf(taskId))) {
                StringUtils.log("", "", "");
                return;
            }
        }

        DevicePrejudgeNetController devicePrejudgeNetController = new DevicePrejudgeNetController(application);
        devicePrejudgeNetController.reportPrejudge(taskId, estimate);
    }
    
    public String getActivityChannel() {
        return activityChannel;
    }
    
    public void setLoggedIn(boolean isLoggedIn) {
        // A successful login releases a deferred device-info request if resume already happened,
        // then tries activation.
        if (isLoggedIn) {
            userLoggedIn = true;
            // login 成功且 resumed 已就绪 → 触发延迟的设备信息请求
            if (pendingPrejudge && resumed) {
                // requestDeviceActivate's own guard stops a duplicate if one is already running.
                requestDeviceActivate();
            }
            tryActivate();
        } else {
            // A failed login disables attribution without resetting userLoggedIn, then fails every
            // queued prejudge caller and the activate waiter with -2.
            attributionDisabled = true;
            PrejudgeNatureBean failBean = new PrejudgeNatureBean();
            failBean.code = -2;
            dispatchPrejudge(failBean);
            // Notify requestActivate waiters
            DeviceActivateBean failBean2 = new DeviceActivateBean();
            failBean2.code = -2;
            if (pendingCallback != null) {
                pendingCallback.callback.onActivateResponse(failBean2);
                pendingCallback = null;
            }
        }
    }

    static void markActivated(DeviceActivateManager manager, DeviceActivateBean bean, Boolean bool) {
        // activated and the timestamp go on getInstance(), while the other updates go on manager;
        // both are the same object while the singleton is the only instance.
        DeviceActivateManager current = getInstance();
        current.activated = true;
        current.activateTimeMillis = System.currentTimeMillis();
        com.xm.ark.deviceActivate.operation.ActivateOperationManager.getInstance().onActivateResult(bean);
        // Always persists, and saveAttribution sets natureOverride to null, so the later
        // isNatureChannel call returns exactly bean.isNatureChannel.
        manager.saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType,
                bean.isAttributionSuccess, true, null);
        manager.saveFirstRunFlag();
        com.xm.ark.base.services.IUserService userService = ModuleService.getService(com.xm.ark.base.services.IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }
        // The waiter is answered before activateRequesting is cleared and before the SDK
        // initialisation below.
        if (manager.pendingCallback != null) {
            manager.pendingCallback.callback.onActivateResponse(bean);
            manager.pendingCallback = null;
        }
        manager.activateRequesting = false;
        // 非自然量执行初始化
        if (!bean.isNatureChannel) {
            // Nature traffic skips legacy initialisation, as it skips ad source setup in
            // startInnerAttribution.
            SdkBootstrap.legacyInit();
        }
        // 更新审核状态
        AuditController.getInstance().notifyAuditResult(bean.status);
        if (!manager.isNatureChannel()) {
            SdkBootstrap.isMainProcess(SdkBootstrap.getApplication());
        }
        manager.startInnerAttribution();
    }

    static void applyActivateBean(DeviceActivateManager manager, DeviceActivateBean bean, Boolean bool) {
        // Commits a device-info result on the prejudge path; unlike markActivated it leaves
        // activated unset and answers the prejudge queue instead of pendingCallback.
        com.xm.ark.deviceActivate.operation.ActivateOperationManager.getInstance().onActivateResult(bean);
        manager.saveFirstRunFlag();
        // Persists only non-nature results, so a nature answer lives in memory until the next
        // launch reloads storage.
        manager.saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType,
                bean.isAttributionSuccess, !bean.isNatureChannel, null);
        // 保存二次归因时间（reCallTime）
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }
        // DeviceActivateBean is passed where a PrejudgeNatureBean is expected, so every queued
        // prejudge caller receives the device bean itself.
        manager.dispatchPrejudge(bean);
        manager.deviceActivateRunning = false;
    }

    /**
     * 分发预判结果给所有 pending 回调
     */
    private void dispatchPrejudge(PrejudgeNatureBean prejudgeNatureBean) {
        // Cleared first so that no later login or resume replays a request that has just been
        // answered.
        pendingPrejudge = false;
        // 请求成功且为非自然量时触发刷新
        if (ActivationConfig.getInstance().isRefreshEnabled() && prejudgeNatureBean.code == 200 && !prejudgeNatureBean.isNature()) {
            ActivationConfig.getInstance().refresh(false, true);
        }
        // 分发结果给所有 pending 回调
        if (callbacks != null) {
            // Every queued callback is called in insertion order, then the queue is emptied so
            // each caller is answered once.
            for (DataCallback cb : callbacks) {
                cb.onResult(prejudgeNatureBean);
            }
            callbacks.clear();
        }
    }

    /**
     * 保存激活标记
     */
    private void saveFirstRunFlag() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * 更新归因结果，persist 为 true 时持久化到 SharePreferences
     */
    private void saveAttribution(String channel, boolean natureChannel, int attributionType,
                                 boolean attributionSuccess, boolean persist, Boolean override) {
        // In-memory fields always update; the persist flag only decides whether the values are
        // also written to storage.
        this.activityChannel = channel;
        this.natureChannel = natureChannel;
        this.attributionType = attributionType;
        // 归因变为成功时刷新一次 config
        if (attributionSuccess && (!this.attributionSuccess || pendingAttribution)) {
            // isDeviceActivated() 为 false 时立即刷新，否则标记为待刷新
            if (!SdkBootstrap.isDeviceActivated()) {
                ConfigManager.getInstance().refreshConfig();
                pendingAttribution = false;
            } else {
                pendingAttribution = true;
            }
        }
        this.attributionSuccess = attributionSuccess;
        // Always replaced, so passing null clears any earlier in-memory override.
        this.natureOverride = override;
        if (!TextUtils.isEmpty(channel) && SdkBootstrap.getSceneParams() != null) {
            SdkBootstrap.getSceneParams().setActivityChannel(channel);
        }
        if (persist) {
            // An empty channel leaves the stored channel unchanged, while the other values are
            // overwritten.
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(StringDecoder.decode(""), channel);
            }
            prefs.putBoolean(StringDecoder.decode(""), natureChannel);
            prefs.putInt(StringDecoder.decode(""), attributionType);
            prefs.putBoolean(StringDecoder.decode(""), attributionSuccess);
            // A null override writes nothing, so a previously stored override remains in storage
            // and loadPrefs reads it back on the next launch.
            if (override != null) {
                prefs.putBoolean(StringDecoder.decode(""), override);
            }
        }
    }

    /**
     * 上报归因结果
     */
    static void reportAttribution(DeviceActivateManager manager, String str, String str2,
                                  boolean z, int i, boolean z2) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Packs the stage tag, a fixed decoded value, the channel, nature flag, type and
            // success flag into one statistics event.
            jsonObject.put(StringDecoder.decode(""), str);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), str2);
            jsonObject.put(StringDecoder.decode(""), z);
            jsonObject.put(StringDecoder.decode(""), i);
            jsonObject.put(StringDecoder.decode(""), z2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        jsonObject.toString();
        StatisticsManager.getInstance(SdkBootstrap.getApplication())
                .dispatchEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * 上报请求失败信息
     */
    private void reportActivateError(String stage, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), stage);
            // A null error message is replaced with a decoded default, so the event always carries
            // a message value.
            String errorMessage = message == null ? StringDecoder.decode("") : message;
            jsonObject.put(StringDecoder.decode(""), errorMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        jsonObject.toString();
        StatisticsManager.getInstance(SdkBootstrap.getApplication())
                .dispatchEvent(StringDecoder.decode(""), jsonObject);
    }

    // 设备信息请求
    private void requestDeviceActivate() {
        // Skips the call while a device-info request is running; applyActivateBean or the final
        // failure clears the guard.
        if (deviceActivateRunning) {
            return;
        }
        deviceActivateRunning = true;
        new DeviceActivateNetController(SdkBootstrap.getApplication().getApplicationContext())
                .postDeviceInfo(
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                StringUtils.newBuilder("")
                                        .append(StringDecoder.decode("")).append(jsonObject).toString();
                                // Parsed into a local variable, so the deviceActivateBean field
                                // read by requestActivate and requestPrejudgeForCode is not
                                // updated by this path.
                                DeviceActivateBean deviceActivateBean = JSON.parseObject(jsonObject.toString(), DeviceActivateBean.class);
                                // 设置code
                                deviceActivateBean.code = 200;
                                String channel = deviceActivateBean.activityChannel;
                                boolean nature = deviceActivateBean.isNatureChannel;
                                //上报归因结果
                                reportAttribution(DeviceActivateManager.this, StringDecoder.decode(""),
                                        channel, nature, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess);

                                // The blacklist check receives an AdCacheManager built with this
                                // manager and the parsed bean.
                                BlackPkgManager.getInstance().check(SdkBootstrap.getApplication().getApplicationContext(),
                                        new AdCacheManager(DeviceActivateManager.this, deviceActivateBean));
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                volleyError.getMessage();
                                reportActivateError(
                                        StringDecoder.decode(""),
                                        volleyError.getMessage());
                                //设备信息请求失败，进行重试
                                if (activateRetryCount == 0) {
                                    activateRetryCount++;
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    deviceActivateRunning = false;
                                    requestDeviceActivate();
                                } else {
                                    // The second failure answers every queued prejudge caller with
                                    // 500.
                                    PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                                    prejudgeNatureBean.code = 500;
                                    dispatchPrejudge(prejudgeNatureBean);
                                    deviceActivateRunning = false;
                                }
                            }
                        });
    }
    
    // 放行模式预判请求
    private void requestPrejudgeNet() {
        // Coalesces concurrent callers: they are all queued and share one response through
        // dispatchPrejudge.
        if (prejudgeRequesting) {
            return;
        }
        prejudgeRequesting = true;
        new DevicePrejudgeNetController(SdkBootstrap.getApplication().getApplicationContext())
                .requestPrejudge(
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                StringUtils.newBuilder("")
                                        .append(StringDecoder.decode("")).append(jsonObject).toString();
                                PrejudgeNatureBean prejudgeNatureBean = JSON.parseObject(jsonObject.toString(), PrejudgeNatureBean.class);
                                prejudgeNatureBean.code = 200;
                                String prejudge = prejudgeNatureBean.activityChannel;
                                boolean nature = prejudgeNatureBean.isNatureChannel;
                                reportAttribution(DeviceActivateManager.this, StringDecoder.decode(""),
                                        prejudge, nature, prejudgeNatureBean.attributionType, prejudgeNatureBean.isAttributionSuccess);
                                // 跳过黑名单检查时直接应用结果
                                if (EventTracker.shouldSkipBlackCheck()) {
                                    applyPrejudgeBean(prejudgeNatureBean);
                                    return;
                                }
                                BlackPkgManager.getInstance().check(SdkBootstrap.getApplication().getApplicationContext(),
                                        new PrejudgeBlackListCallback(DeviceActivateManager.this, prejudgeNatureBean));
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                volleyError.getMessage();
                                reportActivateError(
                                        StringDecoder.decode(""),
                                        volleyError.getMessage());
                                // One retry, with the guard cleared so the recursive call
                                // proceeds; after that, all queued callers receive 500.
                                if (prejudgeRetryCount == 0) {
                                    prejudgeRetryCount++;
                                    StringDecoder.decode("");
                                    StringDecoder.decode("");
                                    prejudgeRequesting = false;
                                    requestPrejudgeNet();
                                } else {
                                    PrejudgeNatureBean prejudgeNatureBean = new PrejudgeNatureBean();
                                    prejudgeNatureBean.code = 500;
                                    dispatchPrejudge(prejudgeNatureBean);
                                    prejudgeRequesting = false;
                                }
                            }
                        });
    }

    final void applyPrejudgeBean(PrejudgeNatureBean prejudgeNatureBean) {
        // 有自定义归因控制器时交给它处理
        if (SdkBootstrap.getSceneParams() != null && SdkBootstrap.getSceneParams().getCustomAttributionController() != null) {
            SdkBootstrap.getSceneParams().getCustomAttributionController()
                    .checkNature(prejudgeNatureBean, new NatureChecker.NatureCallback() {});
        } else {
            String prejudge = prejudgeNatureBean.activityChannel;
            boolean nature = prejudgeNatureBean.isNatureChannel;
            // Persists only non-nature results and clears any in-memory override.
            saveAttribution(prejudge, nature, prejudgeNatureBean.attributionType,
                    prejudgeNatureBean.isAttributionSuccess, !nature, null);
            long tongDunTimeout = prejudgeNatureBean.tongDunTimeout;
            String tag = DeviceInfoManager.TAG;
            StringDecoder.decode("");
            // The server's tongDunTimeout value is passed to AdStatCache.setLastSyncTime as
            // received.
            AdStatCache.setLastSyncTime(tongDunTimeout);
            // The guard is released only after callers are answered, so a request arriving during
            // dispatch is not sent twice.
            dispatchPrejudge(prejudgeNatureBean);
            prejudgeRequesting = false;
        }
    }
    
}
