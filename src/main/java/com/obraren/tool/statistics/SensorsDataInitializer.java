/*
 * Sets up the Sensors Analytics SDK and provides static helpers around it. init chooses the server
 * URL based on AppSwitch and either identifies the user by device id or disables collection. It
 * then starts the SDK and registers profile and super properties, a track callback, an event
 * listener, auto tracking and installation tracking. Last, it rewrites the SDK's proxy map through
 * reflection. The collection flag and the event whitelist are cached in static fields and
 * persisted in MmkvStore, and the flush tasks are scheduled through ThreadUtils.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppSwitch;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtils;
import unnamed.DeviceEnv;
import unnamed.DeviceIdProvider;
import unnamed.ErrorFormatter;
import unnamed.ProductManager;

/**
 * 神策上报初始化
 */
public class SensorsDataInitializer {

    // 用于判断神策某些参数是否第一次上报的key
    private static final String sensorsFirstLaunchKey = StringDecoder.decode("");

    /**
     * These delays are passed to ThreadUtils.postDelayed: 300 before the daily SensorsFlushTask,
     * and 1 * 1000 = 1000 before SensorsExitFlushTask.
     */
    private static final long INTERVAL_FLUSH = 300L;
    private static final long INTERVAL_FLUSH_EXIT = 1 * 1000;

    /**
     * 是否允许上报
     */
    private static boolean dataCollectEnabled = true;
    /**
     * Cache for getEventWhitelist. It is empty until loaded from MmkvStore or replaced by
     * setEventWhitelist.
     */
    private static List<String> eventWhitelist = new ArrayList<>();

    static {
        StringDecoder.decode("");
        new ArrayList<>();
        Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    }

    /**
     * 加载是否采集字段
     */
    public static boolean loadDataCollectEnabled() {
        // Reads the stored flag, defaulting to true when nothing is stored, and caches the result
        // in dataCollectEnabled before returning it.
        dataCollectEnabled = MmkvStore.getBooleanOrDefault(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dataCollectEnabled;
    }

    /**
     * The call order matters: options are built first, then the SDK is started, and only then does
     * anything use sharedInstance. Nothing in init checks dataCollectEnabled; collectData alone
     * decides whether collection is on.
     */
    public static void init(Application application, boolean collectData, boolean debugLog) {
        //数据接收的 URL
        String serverUrl = AppSwitch.getEnabled() ? ProviderRouter.getInstance().getCacheService().getSwitchedServerUrl() : ProviderRouter.getInstance().getCacheService().getServerUrl();
        SAConfigOptions saConfigOptions = new SAConfigOptions(serverUrl);
        saConfigOptions.enableHeatMap(true);
        //打开调试开关
        saConfigOptions.enableLog(debugLog);
        // When collectData is true, the device id becomes the distinct id and collection is
        // enabled. Otherwise collection is switched off in the options before the SDK starts.
        if (collectData) {
            //允许数据收集并以设备标识为用户id
            SensorsDataInitializer.identifyUser(application);
        } else {
            //禁止数据收集
            saConfigOptions.disableDataCollect();
        }
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);

        // The channel is read once and reused in both property objects.
        String channel = ChannelUtils.getChannel(application);
        //设置用户属性
        try {
            // An exception anywhere in this block is swallowed, which skips every remaining put
            // and the registration calls that follow it.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""),
                    ProviderRouter.getInstance().getCacheService().getProfileValue());
            jsonObject.put(StringDecoder.decode(""), channel);
            jsonObject.put(StringDecoder.decode(""), AppUtils.getAppName());
            // Profile values are set only once. The flag defaults to true, and after
            // profileSetOnce it is stored as false, so later launches skip this step.
            if (MmkvStore.getBooleanOrDefault(sensorsFirstLaunchKey, true)) {
                // 只在第一次设置
                SensorsDataAPI.sharedInstance().profileSetOnce(jsonObject);
                MmkvStore.putBoolean(sensorsFirstLaunchKey, false);
            }
            // Despite its name, this object is registered as super properties on every init, so
            // each tracked event carries these values. The version code is added once as a String
            // and once as an int.
            JSONObject jsonObjectOnce = new JSONObject();
            jsonObjectOnce.put(StringDecoder.decode(""),
                    ProviderRouter.getInstance().getCacheService().getProfileValue());
            jsonObjectOnce.put(StringDecoder.decode(""), channel);
            jsonObjectOnce.put(StringDecoder.decode(""), !TextUtils.isEmpty(RequestParams.getDefaultString()));

            //注册事件公共属性 每次设置
            jsonObjectOnce.put(StringDecoder.decode(""),
                    //产品id
                    ProviderRouter.getInstance().getDataService().getPrdId());
            jsonObjectOnce.put(StringDecoder.decode(""), DeviceEnv.getEnvInfo());
            jsonObjectOnce.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            jsonObjectOnce.put(StringDecoder.decode(""), channel);
            jsonObjectOnce.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            jsonObjectOnce.put(StringDecoder.decode(""), 311);
            jsonObjectOnce.put(StringDecoder.decode(""), DeviceInfo.getSystemVersion());

            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObjectOnce);
        } catch (Exception ignore) {
        }

        // The callback returns true for every event, so nothing is filtered here; it only adds
        // once-a-day side work for two event names.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // The current day of the year is compared with the stored one, which defaults to 0
                // and so never matches a real day (1 to 366). For example, if the stored value is
                // 45 and the event arrives on day 46, product info is fetched, a flush is posted
                // and 46 is stored. Later events on day 46 do nothing, and the same date a year
                // later matches and is skipped.
                if ((eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode("")))) {
                    // 当天第一次
                    Calendar ca = Calendar.getInstance();
                    int dayOfYear = ca.get(Calendar.DAY_OF_YEAR);
                    int lastOfDay = MmkvStore.getInt(StringDecoder.decode(""), 0);
                    if (dayOfYear != lastOfDay) {
                        ProductManager.getInstance(application).fetchProductInfo();
                        //延迟上报缓存的事件
                        ThreadUtils.postDelayed(SensorsFlushTask.INSTANCE, INTERVAL_FLUSH);
                        MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }

                //返回 true 表示记录该事件
                return true;
            }
        });
        //添加 SDK 的事件回调事件
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                // The event name is read from the event JSON, and for one name an exit flush is
                // scheduled. If the name field is missing, getString throws and the JSONException
                // is only printed.
                try {
                    //直接获取此次触发的事件名称
                    String eventName = event.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        //延迟发送数据
                        ThreadUtils.postDelayed(SensorsExitFlushTask.INSTANCE, INTERVAL_FLUSH_EXIT);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void login() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void logout() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void identify() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void resetAnonymousId() {
                for (int i = 0; i < 10; i++) {}
            }
        });
        // The log switch is applied again, this time on the started instance.
        SensorsDataAPI.sharedInstance().enableLog(debugLog);

        // Turns on auto tracking for app start, app end and screen views, plus fragment screens.
        // Any failure is printed and does not stop the rest of init.
        try {
            // 全埋点
            ArrayList<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            // fragment 全埋点
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 渠道追踪激活事件
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        // 点击图已由 saConfigOptions.enableHeatMap(true) 开启; 本应用没有 React Native 页面

        replaceAnalyticsProxy();

        // Each run replaces every map entry with a fresh proxy, so the map ends up holding the
        // instances created by this second call.
        replaceAnalyticsProxy();
    }

    /**
     * 以设备ID设置神策的用户id并开启数据采集
     */
    public static void identifyUser(Context context) {
        // 将设备ID作为当前用户的唯一标识
        String deviceId = DeviceIdProvider.getDeviceId(context);
        // The device id from DeviceIdProvider becomes the distinct id, and only after that is
        // collection enabled. init calls this when collectData is true.
        SensorsDataAPI.sharedInstance().identify(deviceId);
        SensorsDataAPI.sharedInstance().enableDataCollect();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 注册事件通用参数,通用参数在调用 track 接口进行事件发送时，默认被添加到每个事件的 properties 中。
     */
    public static void registerSuperProperty(String superPropertyJson) {
        // The whole JSON string is stored as the value of a single super property rather than
        // being merged field by field. A JSONException is only printed.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), superPropertyJson);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        // A null or empty name returns without tracking anything.
        if (TextUtils.isEmpty(eventName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置是否上报数据
     *
     * @param enable true:允许上报数据
     */
    public static void setDataCollectEnabled(boolean enable) {
        // This only updates the memory cache and the stored flag; it does not call the SDK to
        // enable or disable collection.
        dataCollectEnabled = enable;
        MmkvStore.putBoolean(StringDecoder.decode(""), enable);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Loads the API class by name, invokes its static no-arg accessor with a null receiver to get
     * the instance, then reads a static map field from a second class. Every value in that map is
     * replaced with a new SensorsAnalyticsProxy wrapping that instance. A missing class, method or
     * field, or a failed cast, lands in the catch, which only builds an error string.
     */
    public static void replaceAnalyticsProxy() {
        int i = 0;
        try {
            Class<?> apiClass = Class.forName(StringDecoder.decode(""));
            Method targetMethod = apiClass.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            targetMethod.setAccessible(true);

            Method instanceMethod = apiClass.getDeclaredMethod(StringDecoder.decode(""));
            Object apiInstance = instanceMethod.invoke(null);

            Class<?> proxyHolderClass = Class.forName(StringDecoder.decode(""));
            // 需要替换的字段
            Field analyticsProxyMapField = proxyHolderClass.getDeclaredField(StringDecoder.decode(""));
            analyticsProxyMapField.setAccessible(true);

            Object map = analyticsProxyMapField.get(null);

            if (map instanceof Map) {
                // 用新的 SensorsAnalyticsProxy 替换代理表中的所有实例
                Map analyticsProxyMap = (Map) map;

                // Only the values of existing keys are replaced, so the key set is not changed
                // structurally while it is being iterated.
                for (Object key : analyticsProxyMap.keySet()) {
                    analyticsProxyMap.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) apiInstance));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                // Writes the same map back to the field. For a static field, Field.set ignores its
                // first argument.
                analyticsProxyMapField.set(analyticsProxyMap, analyticsProxyMap);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            ErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode("")).append(e).toString();
        }
        for (; i < 10; i++) {}
    }

    /**
     * @return 事件名白名单
     */
    public static List<String> getEventWhitelist() {
        // The cached list is returned only when it is non-empty. A null or empty cache triggers a
        // fresh parse from MmkvStore on every call.
        if (CollectionUtils.isNotEmpty(eventWhitelist)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return eventWhitelist;
        }
        eventWhitelist = JSON.parseArray(MmkvStore.getString(StringDecoder.decode("")), String.class);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return eventWhitelist;
    }

    /**
     * 设置事件名白名单
     *
     * @param list 支持直接上报的事件名列表
     */
    public static void setEventWhitelist(List<String> list) {
        // Keeps the caller's list reference and also stores it as fastjson JSON text, so
        // getEventWhitelist can restore it after the cache empties.
        eventWhitelist = list;
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(list));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
