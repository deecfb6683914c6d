/*
 * Turns ad lifecycle moments (requests, strategy lookups, loads, fills, shows, impressions,
 * installs, closes, rewards, errors, cache choices, sessions and pool statistics) into analytics
 * events and sends them through one lazily created shared instance. Most public report methods
 * fill a fresh JSONObject using the field helpers putPositionFields, putBaseFields,
 * putAdInfoFields and putLimitFields, then append the bean's own extra data with putEventData, and
 * finally hand the object to upload or report. Both of those pass it through buildPayload, which
 * starts from device and app parameters gathered once in the constructor and adds network type,
 * city, a timestamp and flags before forwarding to AdEventManager. upload also sends two
 * particular event names to the third-party statistics provider. reportSourceRequest first checks
 * an error-code table and sends only the cases that table accepts.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdEventManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.ConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdBeanSnapshot;
import com.xm.ark.adcore.ad.statistics.bean.AdInfoBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one set of device-wide parameters shared by every event; instances are only created
 * through InstanceHolder, and all static report methods reach the same object through getInstance.
 */
public class AdStatisticsReporter {

    public static String traceTag = StringDecoder.decode("");
    /**
     * Filled once by the constructor and then wrapped read-only, so it never changes afterwards;
     * buildPayload copies it into a new JSONObject for every event, which keeps per-event fields
     * out of this shared map.
     */
    private final Map<String, Object> commonParams;


    /**
     * Lookup table used only by reportSourceRequest: an error code that is present here may be
     * reported, and its value is the accepted message text; a value containing a decoded separator
     * lists several accepted messages, and an empty value accepts any message for that code.
     */
    private static final Map<Integer, String> errorMessages = new HashMap<>();

    static {
        // Each entry pairs a numeric error code with its accepted message text; codes left out of
        // this block make reportSourceRequest suppress the event for the strategy type it filters.
        errorMessages.put(310001, StringDecoder.decode(""));
        errorMessages.put(40021, StringDecoder.decode(""));
        errorMessages.put(40006, StringDecoder.decode(""));
        errorMessages.put(40004, StringDecoder.decode(""));
        errorMessages.put(40003, StringDecoder.decode(""));
        errorMessages.put(20001, StringDecoder.decode(""));
        errorMessages.put(6000, StringDecoder.decode(""));
        errorMessages.put(5004, StringDecoder.decode(""));
        errorMessages.put(200, "");
    }

    /**
     * The options argument is never read, and InstanceHolder passes null. The constructor calls
     * SdkBootstrap.getApplication() outside any try block (for display metrics), so the
     * application must be set up before the first report, otherwise creating the shared instance
     * fails.
     */
    AdStatisticsReporter(ReporterOptions reporterOptions) {
        Map<String, Object> commonParams = new HashMap<>();
        // The string returned by the outer StringMapUtils.putDecoded call becomes the key for the
        // OS release value on the next line; both nested calls receive commonParams, so they may
        // also write into it.
        String releaseKey = StringMapUtils.putDecoded("", commonParams,
                StringMapUtils.putDecoded("", commonParams, StringDecoder.decode(""), ""), "");
        // Build.VERSION.RELEASE is checked for null and replaced by a decoded fallback, so this
        // key and the next always carry a non-null string.
        commonParams.put(releaseKey, Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : StringDecoder.decode(""));
        commonParams.put(StringDecoder.decode(""), Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : StringDecoder.decode(""));
        // The same manufacturer value is stored under two keys, and the model below follows the
        // same pattern, so either key spelling is present for consumers of the payload.
        commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getMatchedManufacturer());
        commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.getMatchedManufacturer());
        commonParams.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // TextUtils.isEmpty covers both null and "" here; in that case only one placeholder entry
        // is written, under a key produced by putDecoded, instead of the two model keys.
        if(TextUtils.isEmpty(model)) {
            commonParams.put(StringMapUtils.putDecoded("", commonParams, StringDecoder.decode(""), ""), StringDecoder.decode(""));
        }else{
            // The model is trimmed so stray spaces from the build properties do not become part of
            // the reported value; for example " Pixel 7 " is stored as "Pixel 7".
            commonParams.put(StringDecoder.decode(""), model.trim());
            commonParams.put(StringDecoder.decode(""), model.trim());
        }

        // getPackageInfo can throw when the package cannot be resolved; the catch leaves the three
        // version entries out and lets construction continue with the remaining parameters.
        try {
            PackageInfo pi = SdkBootstrap.getApplication().getPackageManager().getPackageInfo(SdkBootstrap.getApplication().getPackageName(), 0);
            commonParams.put(StringDecoder.decode(""), pi.versionName);
            commonParams.put(StringDecoder.decode(""), pi.versionCode);
            commonParams.put(StringDecoder.decode(""), pi.versionName);
        } catch (Exception ignored) {
        }
        // 屏幕宽高
        DisplayMetrics metrics = SdkBootstrap.getApplication().getResources().getDisplayMetrics();
        // These DisplayMetrics sizes are the starting values and the fallback; they are replaced
        // below by the full physical size when the window manager lookup succeeds.
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        try {
            // The cast and the display calls sit inside the try so that a null or unexpected
            // service only drops to the fallback branch instead of failing construction.
            WindowManager windowManager = (WindowManager) SdkBootstrap.getApplication().getSystemService(StringDecoder.decode(""));
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();

            Point point = new Point();
            // getRealSize reports the whole display including system bars, which DisplayMetrics
            // can leave out, so the reported size reflects the physical screen.
            defaultDisplay.getRealSize(point);

            widthPixels = point.x;
            heightPixels = point.y;

            // The rotation and both sizes go to two StatisticsDataAUtils helpers, and each
            // helper's result is stored under two keys, giving four screen entries in all.
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.pickWhenNotMode(rotation, widthPixels, heightPixels));
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.pickWhenMode(rotation, widthPixels, heightPixels));
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.pickWhenNotMode(rotation, widthPixels, heightPixels));
            commonParams.put(StringDecoder.decode(""), StatisticsDataAUtils.pickWhenMode(rotation, widthPixels, heightPixels));
        } catch (Exception ignored) {
            // The fallback writes whichever sizes were last assigned: the DisplayMetrics values if
            // the failure happened before getRealSize, otherwise the real size already copied into
            // widthPixels and heightPixels.
            commonParams.put(StringDecoder.decode(""), widthPixels);
            commonParams.put(StringDecoder.decode(""), heightPixels);
            commonParams.put(StringDecoder.decode(""), widthPixels);
            commonParams.put(StringDecoder.decode(""), heightPixels);
        }
        String androidId = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
        // The Android ID entries are written only when a non-empty value comes back, so the
        // payload lacks those two keys on devices where it is unavailable.
        if(!TextUtils.isEmpty(androidId)) {
            commonParams.put(StringDecoder.decode(""), androidId);
            commonParams.put(StringDecoder.decode(""), androidId);
        }
        // The product id comes from SdkBootstrap at construction time, so a later change there is
        // not reflected in events from this instance.
        commonParams.put(StringDecoder.decode(""), SdkBootstrap.getProductId());
        // A fixed numeric value is stored with every event; it is written as an Integer, not a
        // string.
        commonParams.put(StringDecoder.decode(""), 23122);
        // As with the release key, the key here is whatever the outer putDecoded call returns
        // after both nested calls have seen commonParams.
        commonParams.put(StringMapUtils.putDecoded("", commonParams,
                StringMapUtils.putDecoded("", commonParams, StringDecoder.decode(""), ""), ""), StringDecoder.decode(""));
        // The read-only wrapper is created last, after every put, because the wrapper rejects
        // writes; assigning it to the final field completes the shared state.
        Map<String, Object> unmodifiableParams = Collections.unmodifiableMap(commonParams);
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        this.commonParams = unmodifiableParams;
    }

    /**
     * Sends a two-field event built from the caller's code and message. It goes through report, so
     * it never reaches the third-party provider; if a put fails the stack trace is printed and the
     * event is still sent with whatever fields were added.
     */
    public static void reportSimple(String sourceCode, String sourceMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), sourceCode);
            jsonObject.put(StringDecoder.decode(""), sourceMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdStatisticsReporter.getInstance().report(StringDecoder.decode(""), jsonObject);
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Passes the caller's event name and properties unchanged to report, so they gain the common
     * parameters but get no ad-bean fields.
     */
    public static void reportEvent(String eventName, JSONObject properties) {
        AdStatisticsReporter.getInstance().report(eventName, properties);
        for(int i = 0; i<10;i++){

        }
    }

    /**
     * Lazy holder: the JVM creates INSTANCE the first time getInstance reads it, and class
     * initialisation makes that creation happen once even with concurrent callers.
     */
    private final static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter(null);
    }

    /**
     * Every static report method obtains the shared instance here, and the first call triggers
     * construction and therefore the device queries in the constructor.
     */
    private static AdStatisticsReporter getInstance() {
        AdStatisticsReporter instance = InstanceHolder.INSTANCE;
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Returns a new id from SceneUtil; callers can store it on a bean so later events share the
     * same session value.
     */
    public static String createSessionId() {
        String sessionId = SceneUtil.newSessionId();
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return sessionId;
    }

    /**
     * A null bean is ignored. Base fields come first, then request counters and timings; the
     * click-same flag is added only when the bean holds a non-null value. Because upload sits
     * inside the try, a JSONException from any put drops the whole event.
     */
    public static void reportAdRequest(StatisticsAdBean bean) {
        if (bean == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdCloseTake());
            // The boxed flag is checked for null so events without this measurement simply omit
            // the key rather than carrying an explicit null.
            if(bean.getIsCilckSame() != null){
                jsonObject.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }

            // Event data from the bean is merged after all fixed fields, so it is the last content
            // added before the payload is built.
            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * There is no null check: a null bean fails inside putPositionFields with an exception the
     * JSONException catches do not handle. Unlike reportAdRequest, putEventData and upload sit
     * after the try, so a failed put still sends the fields added so far.
     */
    public static void reportStrategyInfo(StatisticsAdBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {

            // Uses only the position-level fields, not putBaseFields, so strategy events carry no
            // source, placement or ecpm values.
            putPositionFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());
            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());

            // The configuration result code and message describe the strategy lookup itself,
            // alongside its start, finish and duration fields below.
            jsonObject.put(StringDecoder.decode(""), bean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(""), bean.getConfigResultMessage());

            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());

            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());

            // Limit fields are appended only when present; see putLimitFields for which empty
            // values are skipped.
            putLimitFields(jsonObject, bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        for(int i = 0; i<10;i++){

        }
    }

    /**
     * Shared by putBaseFields, reportStrategyInfo and reportAdCache. It catches its own
     * JSONException, so a failed put skips the rest of this helper's fields but does not stop the
     * caller from adding its own.
     */
    private static void putPositionFields(StatisticsAdBean bean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosDbId());
            // 替换的id
            String vAdPosId = bean.getvAdPosId();
            // When the bean has no replacement position id, the real id and name fill the
            // replacement keys, so those keys are always present; for example an empty vAdPosId
            // with adPosId "P1" writes "P1" under both the real and replacement id keys.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), bean.getvAdPosName());
            }
            // The real position name is written again under its own key regardless of the branch
            // above, so both the original and the replacement name are available.
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), bean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), bean.getEcpmLimit());

            // Project id and the group-package flag come from global configuration, not from the
            // bean, so every event in the same process carries the same values.
            jsonObject.put(StringDecoder.decode(""), ConfigManager.getInstance().getProjectId());
            jsonObject.put(StringDecoder.decode(""), SdkBootstrap.getSceneParams().isSupportGroupPackages());

            jsonObject.put(StringDecoder.decode(""), bean.getLoadMode());
            // The two request ids are optional and added only when non-empty, so events from
            // platforms without them omit the keys.
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getPlacementRequestId());
            }
            //  ===========================  user info  =====================================
            IUserService userService = ModuleService.getService(IUserService.class);
            // The user service and its login result may both be absent; both are checked for null,
            // so ip and city are simply left out when no user info exists.
            if (userService != null) {
                WxUserLoginResult wxUserResult = userService.getWxUserInfo();
                if (wxUserResult != null) {
                    String ip = wxUserResult.getCurrentIp();
                    String city = wxUserResult.getCurrentCity();
                    //上传定位信息
                    jsonObject.put(StringDecoder.decode(""), ip);
                    jsonObject.put(StringDecoder.decode(""), city);
                }
            }

            // The target worker's hash code is written last so events can be matched to the
            // specific loader object that produced them.
            jsonObject.put(StringDecoder.decode(""), bean.getTargetAdWorkerHashCode());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Calls putPositionFields first and then adds source, mediation, strategy, ad content, pricing
     * and session fields. Many optional fields are written only when non-empty, so the key set of
     * an event varies with what the bean holds.
     */
    private static void putBaseFields(StatisticsAdBean bean, JSONObject jsonObject) {

        putPositionFields(bean, jsonObject);

        try {
            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getMediation());
            jsonObject.put(StringDecoder.decode(""), bean.getMediationId());


            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());

            // -1 marks an unmeasured wait; any other value, including 0, is written, so 0 means a
            // measured wait of zero.
            long stratifyBestWaiting = bean.getStratifyBestWaiting();
            if(stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            }
            // Each of the following text fields is added only when non-empty, which keeps blank
            // advertiser, title or app values out of the payload.
            if(!TextUtils.isEmpty(bean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAderIds());
            }

            if (!TextUtils.isEmpty(bean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdFromId());
            }
            if (!TextUtils.isEmpty(bean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(bean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdAppDeveloperName());
            }

            if(!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())){
                jsonObject.put(StringDecoder.decode(""), bean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(bean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(bean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdTitle());
            }
            if (!TextUtils.isEmpty(bean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdDesc());
            }
            // The promotion ecpm is nullable and only written when set, unlike adEcpm below, which
            // is always written.
            if(bean.getPromotionPrdEcpm()!=null){
                jsonObject.put(StringDecoder.decode(""), bean.getPromotionPrdEcpm());
            }

            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), bean.getAdType());

            // The style name is optional, while the numeric style and mode that follow are always
            // written.
            String adStyleName = bean.getAdStyleName();
            if(!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }

            jsonObject.put(StringDecoder.decode(""), bean.getAdStyle());
            jsonObject.put(StringDecoder.decode(""), bean.getAdMode());

            jsonObject.put(StringDecoder.decode(""), bean.getPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getWeight());

            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), bean.getReqSessionId());

            if (!TextUtils.isEmpty(bean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getSourceSessionId());
            }
            // The SDK version code is gated on the version name, so both appear together or
            // neither does; a bean with a code but an empty name omits both.
            if (!TextUtils.isEmpty(bean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), bean.getAdSdkVersionName());
            }
            // Fill type is likewise tied to a non-empty fill position, so the pair is written
            // together.
            if (!TextUtils.isEmpty(bean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), bean.getFillType());
                jsonObject.put(StringDecoder.decode(""), bean.getFillAdpos());
            }
            // The share flag is always written; the frequency value needs both frequency control
            // to be on and a non-null value, for example control on with a null value writes
            // nothing.
            boolean open = ConfigManager.isFrequencyControlOn();
            jsonObject.put(StringDecoder.decode(""), bean.isOpenShare());
            if (open) {
                Double frequencyValue = ConfigManager.getFrequencyValue();
                if (frequencyValue != null) {
                    jsonObject.put(StringDecoder.decode(""), frequencyValue.doubleValue());
                }
            }
            // The prediction flag is always present, while the predicted ecpm and prediction id
            // are added only when non-empty.
            jsonObject.put(StringDecoder.decode(""), bean.isPredict());
            if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())){
                jsonObject.put(StringDecoder.decode(""), bean.getPredictId());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * Copies the bean's extra JSON into the event when it exists; a null extra object leaves the
     * event untouched.
     */
    private static void putEventData(JSONObject jsonObject, StatisticsAdBean bean) {
        if (bean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(bean.getEventDataJsonObject(), jsonObject);
        }
        for(int i = 0; i<10;i++){

        }
    }


    /**
     * There is no null check, so the bean must be non-null. It adds the same request counters and
     * timings as reportAdRequest plus the click duration and install flag, and the pool position
     * id only when set.
     */
    public static void reportAdInstall(StatisticsAdBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), bean.isInstall());

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds the full payload and forwards it to AdEventManager; for two particular decoded event
     * names the same payload object is also handed to the third-party statistics provider. A
     * JSONException while building drops the event without logging.
     */
    public void upload(String eventName, JSONObject properties) {
        try {
            // 添加公共参数
            JSONObject clone = buildPayload(eventName, properties);

            AdEventManager
                    .getInstance(SdkBootstrap.getApplication())
                    .forwardEvent(eventName, clone);

            // Only these two event names reach the third-party provider; every other name is
            // forwarded to AdEventManager alone.
            if(eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                IThirdPartyStatistics provider = ThirdPartyStatisticsProvider.getStatistics();
                provider.execUpload(SdkBootstrap.getApplication(), eventName, clone);
            }
        } catch (JSONException e) {
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same as upload but without the third-party branch; used by the simple, generic and
     * AdInfoBean report methods.
     */
    public void report(String eventName, JSONObject properties) {
        try {
            JSONObject clone = buildPayload(eventName, properties);

            AdEventManager
                    .getInstance(SdkBootstrap.getApplication())
                    .forwardEvent(eventName, clone);
        } catch (JSONException e) {
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Starts from a copy of commonParams, adds network type, city and a timestamp, then merges the
     * caller's properties, then appends network-derived flags and a constant true flag. Properties
     * therefore come after the common fields but before those last entries.
     */
    private JSONObject buildPayload(String eventName, JSONObject properties) throws JSONException {

        JSONObject clone = new JSONObject(commonParams);
        SdkBootstrap.getApplication();
        String networkType = NetworkTypeHelper.getNetworkTypeName();
        clone.put(StringDecoder.decode(""), networkType);

        // This lookup has no null check, unlike putPositionFields, so IUserService must be
        // registered before events are built, or building fails with an exception upload and
        // report do not catch.
        IUserService userService = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserResult = userService.getWxUserInfo();

        // City stays null when there is no login result; org.json removes a key when put with a
        // null value, so the city key is then absent.
        String currentCity = null;
        if (wxUserResult != null) {
            currentCity = wxUserResult.getCurrentCity();
        }
        clone.put(StringDecoder.decode(""), currentCity);

        // 添加当前时间
        Timestamp one = new Timestamp(System.currentTimeMillis());
        // Timestamp.toString gives the local time as "yyyy-mm-dd hh:mm:ss.f...", for example
        // "2020-01-02 03:04:05.678", stored as a string.
        clone.put(StringDecoder.decode(""), one.toString());
        StatisticsDataAUtils.copyJson(properties, clone);

        // The boolean is true only when the network type name equals one specific decoded name,
        // giving a ready-made flag next to the raw type.
        clone.put(StringDecoder.decode(""), networkType.equals(StringDecoder.decode("")));
        clone.put(StringDecoder.decode(""), networkType);

        clone.put(StringDecoder.decode(""), true);
        // In debug mode a log object is built; for event names with a particular decoded prefix
        // only the caller's properties are logged, otherwise the whole merged payload.
        if (SdkBootstrap.isDebugMode()) {
            JSONObject logObj = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                logObj.put(eventName, properties);
            } else {
                logObj.put(eventName, clone);
            }
            JsonUtils.formatJson(logObj.toString());
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
        return clone;
    }

    /**
     * Adds the limit strategy only when non-empty and the two limit lists only when non-null and
     * non-empty, so an empty list omits its key entirely. It throws JSONException to the caller
     * instead of catching it.
     */
    private static void putLimitFields(JSONObject jsonObject,StatisticsAdBean bean) throws JSONException{
        if(!TextUtils.isEmpty(bean.getLimitStg())){
            jsonObject.put(StringDecoder.decode(""),bean.getLimitStg());
        }
        if(bean.getLimitAdId()!=null&&bean.getLimitAdId().size()>0){
            jsonObject.put(StringDecoder.decode(""), bean.getLimitAdId());
        }
        if(bean.getLimitPlatform()!=null&&bean.getLimitPlatform().size()>0){
            jsonObject.put(StringDecoder.decode(""), bean.getLimitPlatform());
        }
        for(int i = 0; i<10;i++){

        }
    }

    /**
     * 上报获取到会话信息
     */
    public static void reportSessionConfig(StatisticsAdBean bean) {
        // Sends position id, session id, project id and the group-package flag without position or
        // base fields. putEventData and upload sit after the try, so a failed put still sends the
        // fields added so far; the bean must be non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), ConfigManager.getInstance().getProjectId());
            jsonObject.put(StringDecoder.decode(""), SdkBootstrap.getSceneParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        for(int i = 0; i<10;i++){

        }
    }

    /**
     * Copies limit settings from a position configuration onto the stats bean so later cache and
     * strategy events can report them. A non-empty strategy sets limit type 7, otherwise 0; the
     * two lists are copied only when non-empty, so an empty list leaves whatever the bean already
     * held.
     */
    public static void applyPositionLimits(StatisticsAdBean adInfo, PositionConfigBean bean){
        if(!TextUtils.isEmpty(bean.getLimitStg())){
            StringDecoder.decode("");
            StringDecoder.decode("");
            bean.getLimitStg();
            // The strategy text is copied only in this branch; when the configuration has none,
            // the bean's previous strategy text is kept while its limit type is reset to 0.
            adInfo.setLimitStg(bean.getLimitStg());
            adInfo.setLimitType(7);
        }else{
            adInfo.setLimitType(0);
        }
        if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
            if(SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(bean.getLimitAdId());
            }
            // The list reference is stored on the bean directly, so the bean and the configuration
            // refer to the same list object.
            adInfo.setLimitAdId(bean.getLimitAdId());
        }
        if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
            if(SdkBootstrap.isDebugMode()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                JSON.toJSONString(bean.getLimitPlatform());
            }
            adInfo.setLimitPlatform(bean.getLimitPlatform());
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Serializes the snapshot with fastjson, using a property filter built for the snapshot's
     * class, then parses the text back into an org.json object for upload. A null bean fails at
     * getClass before anything is sent.
     */
    public static void reportAdBean(AdBeanSnapshot bean) {
        String json = JSON.toJSONString(bean, new SimplePropertyPreFilter(bean.getClass()));
        try {
            JSONObject jsonObject = new JSONObject(json);
            getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Pool-level statistics built from AdInfoBean: position and strategy fields, cache size and
     * limit, pool type and state, and load and show counts. It goes through report, so it never
     * reaches the third-party provider.
     */
    public static void reportAdStatistics(AdInfoBean info) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfoFields(info, jsonObject);
            jsonObject.put(StringDecoder.decode(""), info.getCacheSize());
            jsonObject.put(StringDecoder.decode(""), info.getCacheLimit());
            jsonObject.put(StringDecoder.decode(""), info.getPoolType());
            jsonObject.put(StringDecoder.decode(""), info.getPoolState());
            long cacheTake = info.getCacheTake();
            // Cache time is written only when positive; 0 or a negative value leaves the key out.
            if(cacheTake > 0) {
                jsonObject.put(StringDecoder.decode(""), cacheTake);
            }
            jsonObject.put(StringDecoder.decode(""), info.getLoadCount());
            jsonObject.put(StringDecoder.decode(""), info.getShowCount());
            int filltime = info.getFillTime();
            // A non-negative fill time is written as a number, while a negative one is replaced by
            // a decoded placeholder string, so the key can hold either type; for example 0 stays
            // 0, and -1 becomes the placeholder.
            jsonObject.put(StringDecoder.decode(""), filltime >= 0 ? filltime : StringDecoder.decode(""));

            int sortBy = info.getSortBy();
            // Non-positive sort values are normalised to -1, for example 0 becomes -1 and 3 stays
            // 3, so consumers see one sentinel for an unset order.
            jsonObject.put(StringDecoder.decode(""), sortBy > 0 ? sortBy : -1);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            info.getLoadCount();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            info.getShowCount();
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().report(StringDecoder.decode(""), jsonObject);
        for(int i = 0; i<10;i++){

        }
    }

    /**
     * Sends the AdInfoBean position and strategy fields plus the result code and message through
     * report; as with the other report-based methods, a failed put still sends a partial event.
     */
    public static void reportAdInfoDetail(AdInfoBean info) {
        JSONObject jsonObject = new JSONObject();
        try {
            putAdInfoFields(info, jsonObject);
            jsonObject.put(StringDecoder.decode(""), info.getResultCode());
            jsonObject.put(StringDecoder.decode(""), info.getResultMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().report(StringDecoder.decode(""), jsonObject);
        for(int i = 0; i<10;i++){

        }
    }


    /**
     * Reports a single source request only when two gates pass: the bean must be flagged for
     * upload, and for the filtered strategy type the error must match the table. Rejected cases
     * are never sent; in debug mode they are only formatted for logging.
     */
    public static void reportSourceRequest(StatisticsAdBean bean, int errorCode, String errorMsg) {
        if (bean == null) {
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // A bean not flagged for source-request upload never sends; in debug mode the same record
        // is built and wrapped under a label so it can be formatted, and then the method returns.
        if (!bean.isSourceRequestUpload()) {
            if (SdkBootstrap.isDebugMode()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putBaseFields(bean, jsonObject);

                    jsonObject.put(StringDecoder.decode(""), errorCode);
                    jsonObject.put(StringDecoder.decode(""), errorMsg);
                    jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
                    // The two server-to-server timings are written only when positive, so
                    // unmeasured zero values do not appear.
                    if (bean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                    }

                    JSONObject j = new JSONObject();
                    j.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    j.put(StringDecoder.decode(""), jsonObject);
                    JsonUtils.formatJson(j.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // err: the error is not one that gets reported for this strategy
        boolean err = false;
        // getStgType must be non-null here, because equals is called on it directly.
        if (bean.getStgType().equals(StringDecoder.decode(""))) {
            if(!StringDecoder.decode("").equals(bean.getPriority())){
                Map<Integer, String> map = errorMessages;
                // A code missing from the table makes err true, so the request is suppressed; for
                // example a code with no entry in the static block is never uploaded for this
                // strategy type.
                if(map.containsKey(errorCode)) {
                    String s = map.get(errorCode);
                    // An empty table entry leaves err false, accepting every message for that
                    // code.
                    if(TextUtils.isEmpty(s)) {
                        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                            System.out.println("code to eat roast chicken");
                        }
                    }else if(s!=null){
                        if(s.contains(StringDecoder.decode(""))){
                            // String.split treats the decoded separator as a regular expression,
                            // and the loop accepts the error if any piece equals errorMsg exactly,
                            // case-sensitive.
                            String[] split = s.split(StringDecoder.decode(""));
                            boolean equals = false;
                            for(String it : split){
                                if(it.equals(errorMsg)){
                                    equals = true;
                                    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                        System.out.println("code to eat roast chicken");
                                    }
                                    break;
                                }
                            }
                            if(!equals){
                                if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                    System.out.println("code to eat roast chicken");
                                }
                            }
                            // err becomes true only when no listed message matched; one exact
                            // match is enough to allow the upload.
                            err = !equals;
                        }else{
                            // With a single message, an exact match allows the upload and anything
                            // else suppresses it; a null errorMsg never matches.
                            err = !s.equals(errorMsg);
                            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                                System.out.println("i am a java");
                            }
                        }
                    }
                }else{
                    if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                        System.out.println("code to eat roast chicken");
                    }
                    err = true;
                }
            } else {
                StringDecoder.decode("");
            }
        }
        // Rejected errors stop here: in debug mode the record is formatted for logging, and either
        // way the method returns without sending anything.
        if (err) {
            if (SdkBootstrap.isDebugMode()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putBaseFields(bean, jsonObject);

                    jsonObject.put(StringDecoder.decode(""), errorCode);
                    jsonObject.put(StringDecoder.decode(""), errorMsg);
                    jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
                    if (bean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
                    }
                    if (bean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
                    }

                    JSONObject j = new JSONObject();
                    j.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    j.put(StringDecoder.decode(""), jsonObject);
                    JsonUtils.formatJson(j.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
            return;
        }
        // Accepted requests reach this point and get the full record: base fields, error code and
        // message, timings and optional server-to-server timings, then the bean's event data and
        // the upload.
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), errorCode);
            jsonObject.put(StringDecoder.decode(""), errorMsg);
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
            if (bean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
            }
            if (bean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
            }
            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for(int i = 0; i<10;i++){

        }
    }



    /**
     * A null bean is ignored. It carries the same request, click and install fields as
     * reportAdInstall plus the optional click-same flag; a JSONException drops the whole event
     * because upload is inside the try.
     */
    public static void reportAdClose(StatisticsAdBean bean) {
        if (bean == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdClickTake());
            jsonObject.put(StringDecoder.decode(""), bean.isInstall());
            if(bean.getIsCilckSame() != null){
                jsonObject.put(StringDecoder.decode(""), bean.getIsCilckSame());
            }

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * A null bean is ignored; the event holds base fields plus start, finish and request duration,
     * followed by the bean's event data.
     */
    public static void reportAdLoad(StatisticsAdBean bean) {
        if (bean == null) {
            if(Math.floorDiv(12,10) <0){
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null bean is ignored; otherwise base fields and timings are written, with the return code
     * converted to a string, so 0 is sent as "0" and not as a number.
     */
    public static void reportAdFill(StatisticsAdBean bean, int retCode){
        if (bean == null) {
            if(67108864L > StringMapUtils.decodeLong("", "")){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        bean.getPlacementId();
        StringDecoder.decode("");

        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), String.valueOf(retCode));

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }


    /**
     * A null bean is ignored. The code is always written, while the message and extra text appear
     * only when non-empty; -1 for the pool's cached placement ecpm means absent and leaves the key
     * out.
     */
    public static void reportAdShow(StatisticsAdBean bean, String extra, int code, String msg){
        if (bean == null) {
            for(int i = 0; i<10;i++){

            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), code);
            if (!TextUtils.isEmpty(msg)) {
                jsonObject.put(StringDecoder.decode(""), msg);
            }
            if (!TextUtils.isEmpty(extra)) {
                jsonObject.put(StringDecoder.decode(""), extra);
            }
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            // Impression type and order are always written, so every show event can be ordered
            // against other impressions of the same position.
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionOrder());

            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            if(bean.getAdPoolCachePlacementEcpm() != -1){
                jsonObject.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }
            // Today's and total impression counts come from the bean as they were when it was
            // filled, not from a fresh count.
            jsonObject.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), bean.getTotalImpTimes());

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * A null bean is ignored. Besides the show fields it adds impression timings, origin session
     * and extra data from oAdInfo when present, and device-state flags; the code decides which of
     * two event names is used.
     */
    public static void reportAdImpression(StatisticsAdBean bean, AdInfoBean oAdInfo, int code, String msg){
        if (bean == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), msg);
            if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), bean.getImpressionOrder());

            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            if (bean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdImpressionTake());
            if(bean.getAdPoolCachePlacementEcpm() != -1){
                jsonObject.put(StringDecoder.decode(""), bean.getAdPoolCachePlacementEcpm());
            }

            // The impressing duration is written only when positive, so 0 or negative readings
            // leave the key out.
            long s2SRequestTake = bean.getAdImpressingTake();
            if(s2SRequestTake > 0) {
                jsonObject.put(StringDecoder.decode(""), s2SRequestTake);
            }

            // oAdInfo is optional; when present, its session id is added only if non-empty and its
            // extra only if non-null.
            if(oAdInfo != null) {
                if(!TextUtils.isEmpty(oAdInfo.getSessionId())) {
                    jsonObject.put(StringDecoder.decode(""), oAdInfo.getSessionId());
                }
                if(oAdInfo.getExtra() != null) {
                    jsonObject.put(StringDecoder.decode(""), oAdInfo.getExtra());
                }
            }

            jsonObject.put(StringDecoder.decode(""), bean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), bean.getTotalImpTimes());

            if(bean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(""), bean.getIsShowWithView());
            }
            if(bean.getIsSameResource() != null){
                jsonObject.put(StringDecoder.decode(""), bean.getIsSameResource());
            }

            // Developer options, USB debugging and VPN state are read at the moment of the event,
            // so each impression records the device state current at that time.
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(SdkBootstrap.getApplication()));
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(SdkBootstrap.getApplication()));
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());

            putEventData(jsonObject, bean);
            // Code 200 selects one event name and any other code selects the other, for example
            // 200 uses the first and 404 the second, while the payload stays the same.
            if(code == 200) {
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
            } else {
                AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null bean is ignored; the event holds base fields, request timings and the given code.
     */
    public static void reportAdImpress(StatisticsAdBean bean, int code){
        if (bean == null) {
            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {

            putBaseFields(bean, jsonObject);

            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), code);

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The AdInfoBean counterpart of putPositionFields, with the same replacement-id rule: an empty
     * replacement id reuses the real id and name. It throws JSONException to its caller instead of
     * catching it.
     */
    private static void putAdInfoFields(AdInfoBean info, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), info.getAdPosId());
        jsonObject.put(StringDecoder.decode(""), info.getSessionId());
        jsonObject.put(StringDecoder.decode(""), info.getPositionId());
        jsonObject.put(StringDecoder.decode(""), info.getAdPosName());
        jsonObject.put(StringDecoder.decode(""), info.getAdPositionType());
        jsonObject.put(StringDecoder.decode(""), info.getAdPositionTypeName());

        if(TextUtils.isEmpty(info.getVAdPosId())){
            jsonObject.put(StringDecoder.decode(""), info.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), info.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(""), info.getVAdPosId());
            jsonObject.put(StringDecoder.decode(""), info.getVAdPosName());
        }


        jsonObject.put(StringDecoder.decode(""), info.getStgId());
        jsonObject.put(StringDecoder.decode(""), info.getStgName());
        jsonObject.put(StringDecoder.decode(""), info.getCrowdId());
        jsonObject.put(StringDecoder.decode(""), info.getAdModule());
        jsonObject.put(StringDecoder.decode(""), info.getAdModuleName());
        jsonObject.put(StringDecoder.decode(""), info.getStgType());
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The smallest AdInfoBean event: position id, session id and position id only, sent through
     * report without the third-party branch.
     */
    public static void reportAdInfo(AdInfoBean info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), info.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), info.getSessionId());
            jsonObject.put(StringDecoder.decode(""), info.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().report(StringDecoder.decode(""), jsonObject);
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

   /**
    * 广告位缓存
    */
    public static void reportAdCache(StatisticsAdBean bean, long selectTake ,long adCloseTake,long newBestSelectTake) {
        // Records a cache-selection decision: position fields plus the cached and current
        // candidates side by side, with the three durations passed by the caller. Unlike
        // putBaseFields, stratifyBestWaiting is written here even when it is -1.
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgId());
            jsonObject.put(StringDecoder.decode(""), bean.getStgName());
            jsonObject.put(StringDecoder.decode(""), bean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), bean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), bean.getStgType());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), bean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getWeight());
            jsonObject.put(StringDecoder.decode(""), bean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(""), selectTake);
            jsonObject.put(StringDecoder.decode(""), adCloseTake);
            jsonObject.put(StringDecoder.decode(""), newBestSelectTake);
            jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), bean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getCacheSourceId());
            // -1 marks a candidate without an ecpm, so the key is omitted; the cached and current
            // ecpm use the same rule.
            if(bean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentSourceId());
            if(bean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority());
            // Cache time is written only when positive.
            if(bean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), bean.getCacheTake());
            }

            // Limit type is always written, with 0 or 7 as set by applyPositionLimits, while the
            // strategy text and lists appear only when non-empty.
            jsonObject.put(StringDecoder.decode(""), bean.getLimitType());
            if(!TextUtils.isEmpty(bean.getLimitStg())){
                jsonObject.put(StringDecoder.decode(""),bean.getLimitStg());
            }
            if(bean.getLimitAdId()!=null&&bean.getLimitAdId().size()>0){
                jsonObject.put(StringDecoder.decode(""), bean.getLimitAdId());
            }
            if(bean.getLimitPlatform()!=null&&bean.getLimitPlatform().size()>0){
                jsonObject.put(StringDecoder.decode(""), bean.getLimitPlatform());
            }
            if(!TextUtils.isEmpty(bean.getMSessionId())){
                jsonObject.put(StringDecoder.decode(""), bean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getPreloadType());

            jsonObject.put(StringDecoder.decode(""), bean.isPredict());
            if(!TextUtils.isEmpty(bean.getPredictEcpm())){
                jsonObject.put(StringDecoder.decode(""), bean.getPredictEcpm());
            }
            if(!TextUtils.isEmpty(bean.getPredictId())){
                jsonObject.put(StringDecoder.decode(""), bean.getPredictId());
            }

            // putLimitFields applies the same emptiness checks before event data is merged and the
            // event is uploaded.
            putLimitFields(jsonObject, bean);
            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null bean is ignored. It adds request counters, timings and reward duration, plus the
     * show-with-view flag only when non-null.
     */
    public static void reportAdReward(StatisticsAdBean bean) {
        if (bean == null) { for(int i = 0; i<10;i++){

        } return; }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRewardTake());
            if(bean.getIsShowWithView() != null){
                jsonObject.put(StringDecoder.decode(""), bean.getIsShowWithView());
            }

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for(int i = 0; i<10;i++){

        }
    }



    /**
     * The same reward fields as reportAdReward without the show-with-view flag, sent under its own
     * event name.
     */
    public static void reportAdRewardTake(StatisticsAdBean bean) {
        if (bean == null) { for(int i = 0; i<10;i++){

        } return; }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), bean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRewardTake());

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(Math.floorDiv(12,10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A null bean is ignored, but error must be non-null because its code and message are read
     * directly; the rest follows the usual base-fields, timings and event-data order.
     */
    public static void reportAdError(StatisticsAdBean bean, ErrorInfo error) {
        if (bean == null) { for(int i = 0; i<10;i++){

        } return; }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseFields(bean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), error.getCode());
            jsonObject.put(StringDecoder.decode(""), error.getMessage());

            jsonObject.put(StringDecoder.decode(""), bean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), bean.getAdRewardTake());

            putEventData(jsonObject, bean);
            AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for(int i = 0; i<10;i++){

        }
    }


    /**
     * A lightweight session trace that skips putBaseFields: the flag chooses between two decoded
     * labels and traceId is sent as a string. putEventData and upload sit after the try, so a
     * failed put still sends partial data.
     */
    public static void reportAdSession(StatisticsAdBean bean, boolean loadOrPresent, int traceId) {
        if (bean == null) {
            if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""),
                    StringDecoder.decode(loadOrPresent ? "" : ""));
            jsonObject.put(StringDecoder.decode(""), String.valueOf(traceId));
            jsonObject.put(StringDecoder.decode(""), bean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), bean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdEcpm());
            // The request session id wins, then the plain session id, and otherwise an empty
            // string is written, so the session key is always present; for example an empty
            // request id with session "S1" sends "S1".
            if(!TextUtils.isEmpty(bean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getReqSessionId());
            } else if(!TextUtils.isEmpty(bean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getSessionId());
            }else {
                jsonObject.put(StringDecoder.decode(""), "");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(jsonObject, bean);
        AdStatisticsReporter.getInstance().upload(StringDecoder.decode(""), jsonObject);
        for(int i = 0; i<10;i++){

        }
    }
    


}
