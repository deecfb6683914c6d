/*
 * Builds a JSON payload for an ad event and uploads it through ThirdPartyStatisticsProvider under
 * an event name chosen from a numeric event type. The public report methods each fix that type (0
 * for a request, 1 for a show, 3 for a generic ad event) and pass everything to buildAndReport.
 * buildAndReport adds the ad fields, the optional scene fields, the caller's extra parameters, the
 * user's city and the show and click counts. It then lifts the nested origin-log object to the top
 * level before uploading. A single lazily created instance holds the application context used for
 * the counts and the upload.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsProvider;
import com.quavafen.callshow.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计事件
 */
public class AdStatReporter {
    /**
     * Volatile is needed for the double-checked locking in getInstance, so that other threads
     * never see a partly built instance.
     */
    private static volatile AdStatReporter instance = null;

    /**
     * Holds the application context rather than the caller's context, so an Activity passed in is
     * not retained.
     */
    private Context appContext;

    private AdConfigCache configStore;

    private AdStatReporter(Context context) {
        this.appContext = context.getApplicationContext();
        configStore = new AdConfigCache(context.getApplicationContext());
    }

    /**
     * Double-checked locking builds the instance only once, so the context passed to any later
     * call is ignored.
     */
    public static AdStatReporter getInstance(Context context) {
        if (null == instance) {
            synchronized (AdStatReporter.class) {
                if (null == instance) {
                    instance = new AdStatReporter(context);
                }
            }
        }

        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Assembles the payload in a fixed order and maps eventType to a name. Entries written later
     * overwrite earlier ones with the same key. The payload is uploaded only when that name is
     * non-empty.
     */
    private void buildAndReport(String adId, String recall, String adListNumber, int adType, int eventType,
                                SceneAdRequest sceneAdRequest, Map<String, Object> adMoreParameters,
                                Map<String, Object> originLogs) {
        
        String eventName = "";
        final JSONObject eventValueJson = new JSONObject();
        // Stays -1 when adId is null or not numeric, because parseInt throws and the exception is
        // swallowed. For example, "abc" gives -1 and "123" gives 123.
        int nRequestAdId = -1;
        try {
            nRequestAdId = Integer.parseInt(adId);
        } catch (Exception e) {

        }

        try {
            eventValueJson.put(StringDecoder.decode(""), nRequestAdId);

            eventValueJson.put(StringDecoder.decode(""), recall);
            eventValueJson.put(StringDecoder.decode(""), eventType);
            eventValueJson.put(StringDecoder.decode(""), adListNumber);
            // Non-positive types are sent as an empty string. For example, adType 0 gives "" and
            // adType 5 gives "5".
            eventValueJson.put(StringDecoder.decode(""), adType > 0 ? String.valueOf(adType) : "");

            eventValueJson.put(StringDecoder.decode(""),
                    StringDecoder.decode(TextUtils.equals(recall, StringDecoder.decode("")) ? "" : ""));

            // Scene entrance and source are added only for scene-based reports; reportAdEvent
            // passes null, so they are left out.
            if (null != sceneAdRequest) {
                eventValueJson.put(StringDecoder.decode(""), sceneAdRequest.getActivityEntrance());
                eventValueJson.put(StringDecoder.decode(""), sceneAdRequest.getActivitySource());
            }

            // Caller entries are written after the fixed fields, so a matching key replaces the
            // fixed value.
            if (null != adMoreParameters) {
                for (Map.Entry<String, Object> entry : adMoreParameters.entrySet()) {
                    eventValueJson.put(entry.getKey(), entry.getValue());
                }
            }

            // A caller's non-null map is modified in place, since the city entry is added to it
            // directly.
            if (null == originLogs) {
                originLogs = new HashMap<>();
            }
            final IUserService userService = ModuleService.getService(IUserService.class);
            final WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
            String currentCity = null;
            if (null != wxUserInfo) {
                currentCity = wxUserInfo.getCurrentCity();
            }
            originLogs.put(StringDecoder.decode(""), currentCity);

            // The origin logs, including the city, are nested as one object here and flattened
            // again later if the event has a name.
            JSONObject additionalParametersJson = new JSONObject(originLogs);
            eventValueJson.put(StringDecoder.decode(""), additionalParametersJson);

            final ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            final int adShowCount = sdkConfigService.getAdShowTimes(appContext);
            // Counts of zero or less are left out of the payload.
            if (adShowCount > 0) {
                eventValueJson.put(StringDecoder.decode(""), adShowCount);
            }

            final int adClickCount = sdkConfigService.getAdClickTimes(appContext);
            if (adClickCount > 0) {
                eventValueJson.put(StringDecoder.decode(""), adClickCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Types 2 and any unlisted value leave eventName empty, so no upload happens for them.
        switch (eventType) {
            case 0:
                eventName = StringDecoder.decode("");
                break;
            case 1:
                eventName = StringDecoder.decode("");
                break;
            case 2:
                break;
            case 3:
                eventName = StringDecoder.decode("");
                break;
            case 4:
                eventName = StringDecoder.decode("");
                break;
            case 5:
                eventName = StringDecoder.decode("");
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(eventName)) {
            long timeCinema = 67108864L;
            if (timeCinema > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // 将originLogs内容提升一级
            final String originLogName = StringDecoder.decode("");
            // The nested object is found only if this decoded key matches the key used when
            // originLogs was stored. Its keys are copied to the top level, overwriting any
            // top-level entries with the same name.
            JSONObject originLogObj = eventValueJson.optJSONObject(originLogName);
            if (null != originLogObj) {
                eventValueJson.remove(originLogName);
                try {
                    final Iterator<String> iterator = originLogObj.keys();
                    while (iterator.hasNext()) {
                        final String nextKey = iterator.next();
                        eventValueJson.put(nextKey, originLogObj.opt(nextKey));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Sends the flattened payload under the mapped event name.
            ThirdPartyStatisticsProvider.getStatistics().execUpload(appContext, eventName, eventValueJson);

            for (int i = 0; i < 10; i++) {
            }
        }

        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports with event type 3, with no scene request and no origin logs.
     */
    public void reportAdEvent(String adId, String recall, String adListNumber, int adType, Map<String, Object> additionalParameters) {
        buildAndReport(adId, recall, adListNumber, adType, 3, null, additionalParameters, null);

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void reportAdShow(SceneAdRequest sceneAdRequest, String adListNumber, String adList, int adType,
                             Map<String, Object> additionalParameters, Map<String, Object> originLogs) {
        // The parameters are passed on shifted: adListNumber becomes recall and adList becomes
        // adListNumber. sceneAdRequest must not be null, because getSceneAdIdInt is called on it.
        buildAndReport(sceneAdRequest.getSceneAdIdInt(), adListNumber, adList, adType,
                1, sceneAdRequest, additionalParameters, originLogs);
        
        for (int i = 0; i < 10; i++) {
        }
    }

    public void reportAdRequest(SceneAdRequest sceneAdRequest, String adListNumber, String adList, int adType,
                                Map<String, Object> additionalParameters, Map<String, Object> originLogs) {
        // Same argument mapping as reportAdShow, but with event type 0, which marks a request.
        buildAndReport(sceneAdRequest.getSceneAdIdInt(), adListNumber, adList, adType,
                0, sceneAdRequest, additionalParameters, originLogs);

        String fieldBegin = "";
        if (Build.BRAND.equals(fieldBegin) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void reportSimpleEvent(int requestId, String eventName, String adId, String adListNumber, String adList) {

        // Throws NullPointerException if configStore is null.
        Objects.requireNonNull(configStore);

        long timeInner = 67108864L;
        if (timeInner > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        long timeCinema = 67108864L;
        if (timeCinema > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
