/*
 * Central entry point for statistics events. The report helpers build a JSONObject and hand it to
 * dispatchEvent. dispatchEvent queues the event in pendingEvents while the scene-ad service says
 * device-id collection is disabled. Otherwise it sends the event on a background thread through
 * StatsNetController into StatisticsCacheManager. flushPending later replays that queue and
 * flushes the cache, so queued events leave only after it runs with uploads allowed. Ad calls
 * delegate to AdStatReporter or build an UroiAdReport, and pendingExtra carries one extra string
 * into the next reportWithUpload.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatReporter;
import unnamed.InitParamsBuilder;
import unnamed.StatisticsCacheManager;
import unnamed.UroiAdReport;
import unnamed.UroiSdk;

public class StatisticsManager {
    private Context context;
    private StatsNetController netController;
    /**
     * Static and volatile, so a value set on one thread is seen by the thread that later calls
     * reportWithUpload, which consumes and clears it.
     */
    private static volatile String pendingExtra;  // 待上传的 extra
    private static StatisticsManager instance;
    
    /**
     * Created on the first dispatch made while collection is disabled; drained by flushPending.
     */
    private List<PendingEvent> pendingEvents;

    private class PendingEvent {
        String eventName;
        JSONObject eventData;

        public PendingEvent(String eventName, JSONObject eventData) {
            this.eventName = eventName;
            this.eventData = eventData;
        }
    }

    private StatisticsManager(Context context) {
        // Only the application context is kept, so this long-lived singleton does not hold on to
        // an Activity.
        this.context = context.getApplicationContext();
        this.netController = new StatsNetController(this.context);
    }

    /**
     * Parses extra as JSON, fetches or creates a nested object under a decoded key, and writes
     * sourceUrl and channelId into it. On any failure, for example extra = "not json" throwing
     * JSONException, the original string is returned unchanged.
     */
    public static String mergeExtra(String extra, String sourceUrl, String channelId) {
        try {
            JSONObject extraJson = new JSONObject(extra);

            JSONObject ArkJson = extraJson.optJSONObject(StringDecoder.decode(""));
            // Creating the nested object only when it is missing keeps any fields already present
            // in it.
            if (ArkJson == null) {
                ArkJson = new JSONObject();
                extraJson.put(StringDecoder.decode(""), ArkJson);
            }

            ArkJson.put(StringDecoder.decode(""), sourceUrl);
            ArkJson.put(StringDecoder.decode(""), channelId);

            return extraJson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return extra;
    }

    /**
     * The context argument matters only on the first call that creates the instance; later calls
     * ignore it.
     */
    public static StatisticsManager getInstance(Context context) {
            if (instance == null) {
                synchronized (StatisticsManager.class) {
                    if (instance == null) {
                        instance = new StatisticsManager(context);
                    }
                }
            }

            return instance;
        }

    public static void setPendingExtra(String extra) {
        pendingExtra = extra;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Compares adNetwork against three decoded names in order and returns the first match. A null
     * or unmatched value falls through to ADN.other, since equals with a null argument is false.
     */
    private UROIAdEnum.ADN toAdNetwork(String adNetwork) {
        if (StringDecoder.decode("").equals(adNetwork)) {
            return UROIAdEnum.ADN.bytedance_pangle;

        } else if (StringDecoder.decode("").equals(adNetwork)) {
            return UROIAdEnum.ADN.gdt;

        } else if (StringDecoder.decode("").equals(adNetwork)) {
            return UROIAdEnum.ADN.baidu;

        } else {
            return UROIAdEnum.ADN.other;
        }
    }

    /**
     * The disable flag is read on every call, so events queue while it is true and are sent
     * directly once it turns false. The queued PendingEvent keeps a reference to the caller's
     * JSONObject.
     */
    public void dispatchEvent(String eventId, JSONObject extras) {
        boolean disableCollectDeviceId = ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId();
        //是否禁用android id
        if (disableCollectDeviceId){
            if (null == pendingEvents) {
                pendingEvents = new ArrayList<>();
            }
            pendingEvents.add(new PendingEvent(eventId, extras));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }else {
            // Runs the send on a pooled thread so the caller's thread does not block on reporting.
            CommonCachedExecutors.runInThread(() -> netController.sendEvent(eventId, extras));
        }
    }

    public void reportSimpleEvent(String eventId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventId);
            dispatchEvent(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSONException is only logged; the event is still dispatched with whatever fields were put
     * before the failure.
     */
    public void reportEvent(String eventId, String eventName) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), eventId);
            jsonObject.put(StringDecoder.decode(""), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Failures from converting the map or from dispatching are logged and the event is dropped.
     */
    public void reportMap(String eventId, Map<?, ?> map) {
        try {
            JSONObject jsonObject = new JSONObject(map);
            dispatchEvent(eventId, jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The label is registered just before it is checked, so the check reports it as unregistered
     * only when it is null or empty. For example, "" is added to the set but still fails the
     * isEmpty test.
     */
    public void recordEvent(String eventId, String eventLabel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), eventId);
            jsonObject.put(StringDecoder.decode(""), eventLabel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(StringDecoder.decode(""), jsonObject);

        // 注册 Activity 统计打点，方便校验
        ActivityGuard.getInstance().register(eventLabel);

        ActivityGuard.getInstance().checkActivity(eventLabel);
    }

    /**
     * Without a sourceUrl no event is sent at all. extraInfo and eventName are added only when
     * non-empty.
     */
    public void reportWithExtras(String eventName, String sourceUrl, String extraInfo) {
        // 添加空值校验
        if (TextUtils.isEmpty(sourceUrl)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), sourceUrl);
            if (!TextUtils.isEmpty(extraInfo))
                jsonObject.put(StringDecoder.decode(""), extraInfo);
            if (!TextUtils.isEmpty(eventName)) {
                jsonObject.put(StringDecoder.decode(""), eventName);
            }
            dispatchEvent(StringDecoder.decode(""), jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录数据并上传
     *
     * @param eventId    统计事件id
     */
    public void reportWithUpload(String eventId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), eventId);
            // Attaching pendingExtra once and then nulling it means the next upload does not
            // repeat the same extra.
            if (!TextUtils.isEmpty(pendingExtra)) {
                jsonObject.put(StringDecoder.decode(""), pendingExtra);
                pendingExtra = null;
            }
            dispatchEvent(StringDecoder.decode(""), jsonObject);
            // The same JSONObject, extra included, also goes to the third-party upload after the
            // internal dispatch.
            ThirdPartyStatisticsProvider.getStatistics().execUpload(context, StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void reportInit() {
        StatisticsCacheManager.getInstance(context).init(new InitParamsBuilder().build());
    }

    /**
     * The ad methods below pass their arguments straight through to the AdStatReporter singleton
     * built from the application context.
     */
    public void reportAdLoad(SceneAdRequest adRequest, String ecpm, String extraInfo, int showNum, @Nullable Map<String, Object> extParams, Map<String, Object> inputParams) {
        AdStatReporter.getInstance(context).reportAdRequest(adRequest, ecpm, extraInfo, showNum, extParams, inputParams);
    }

    public void reportAdExposure(String eventId, String ecpm, String requestId, int showNum, @Nullable Map<String, Object> extParams) {
        AdStatReporter.getInstance(context).reportAdEvent(eventId, ecpm, requestId, showNum, extParams);
    }

    public void reportAdStatus(int code, String eventId, String adId, String source, String extra) {
        AdStatReporter.getInstance(context).reportSimpleEvent(code, eventId, adId, source, extra);
    }

    public void reportSceneAd(SceneAdRequest adRequest,String eventId,String ecpm, int showNum, @Nullable Map<String, Object> extParams ,Map<String, Object> inputParams) {
        AdStatReporter.getInstance(context).reportAdShow(adRequest, eventId, ecpm,showNum, extParams,inputParams);
    }

    /**
     * 上报穿山甲 广告信息
     */
    public void reportUroiAd(String traceId, @NonNull String adUnitId, @NonNull UROIAdEnum.Operate operate, @NonNull String adNetwork,
                             @Nullable Double price, @Nullable String adId) {
        // If the service reports that the SDK is not initialized, the report is dropped, not
        // queued.
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        if (!adService.hasCsjUroiSdkInit()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        UroiAdReport.Builder builder = new UroiAdReport.Builder();
        // adShow is true only for ad_show. The SDK version is the service's version code converted
        // to a string.
        builder.setAdUnitId(adUnitId) // 广告位 id
                .setOperate(operate)
                .setAdNetwork(toAdNetwork(adNetwork)) // 代表广告是从哪个渠道获取的
                .setAdShow(operate == UROIAdEnum.Operate.ad_show)
                .setRequestId(traceId)
                .setSdkVersion(String.valueOf(adService.getSDKVersionCode()));

        // The ad id is sent only as its MD5 hash, and only when it is non-empty.
        if (!TextUtils.isEmpty(adId))
            builder.setAdIdMd5(Md5Utils.MD5Encode(adId));

        // Union type and price are set only for clicks and shows. Price null or 0.0 gives
        // unknown_price. Price 12.5 gives waterfall_target with price "12.5".
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price != null && price != 0) { // 无价格，兜底广告，{参数枚举类型 无价比价}
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target)
                        .setPrice(String.valueOf(price));
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        // After send, the empty synchronized block on UroiSdk.class returns only once any other
        // thread holding that class lock releases it.
        builder.send();
        // 等待 UroiSdk 类锁释放
        synchronized (UroiSdk.class) {
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * With disableUpload true nothing is sent and the queue is kept. Otherwise queued events are
     * re-dispatched in insertion order, the list is cleared, and the cache manager is flushed.
     */
    public void flushPending(boolean disableUpload) {
        //没有禁用时才能上传
        if (!disableUpload) {
            if (null != pendingEvents) {
                for (PendingEvent pendingEvent : pendingEvents) {
                    dispatchEvent(pendingEvent.eventName, pendingEvent.eventData);
                }
                pendingEvents.clear();
            }
            StatisticsCacheManager.getInstance(context).flush();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }
}
