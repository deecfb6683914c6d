/*
 * Gathers device attributes and a cached user profile, combines them into analytics events, and
 * passes those events to SensorsDataReporter. While ActivationConfig reports the device id as
 * restricted, the constructor skips reading the Android id and building deviceInfo, and
 * dispatchEvent queues events instead of sending them. flushPendingEvents(false) then reads the
 * id, rebuilds deviceInfo and replays the queue. Track events combine deviceInfo, the cached
 * profile, the caller's properties, the network type and a session-date flag. Profile events carry
 * only the caller's properties. mergeIntoProfileCache updates the cached profile that later track
 * events include.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.ActivationConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.NetworkTypeHelper;
import unnamed.ProfileCache;
import unnamed.StringPrefStore;

public class SensorsEventTracker {
    private static final String tagPrefix = StringDecoder.decode("");
    /**
     * Holds a stored string that matchesSessionDate compares against today's formatted date. This
     * class only reads it and never writes it.
     */
    private final StringPrefStore sessionStore;
    /**
     * Also serves as the lock for every read-modify-write of the cached profile, both here and in
     * dispatchEvent.
     */
    private final ProfileCache profileCache;
    /**
     * Stays null while the device id is restricted. It is set either in the constructor or in
     * flushPendingEvents.
     */
    private String deviceId = null;
    /**
     * An unmodifiable map from buildDeviceInfo. It remains null if the constructor skipped it,
     * until flushPendingEvents builds it.
     */
    private Map<String, Object> deviceInfo;
    /**
     * Created on the first queued event. Adding to it and replaying it both synchronize on the
     * list itself.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Created on first use in matchesSessionDate and reused for later calls.
     */
    private SimpleDateFormat dateFormat;

    /**
     * 记录待上报事件的信息，
     * 因为在接口调用时，可能还没有设备标识符，所以会在补充完deviceId之后，再上报
     */
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;

        /**
         * Keeps a reference to the caller's properties object rather than a copy, so any later
         * change by the caller is included when the event is replayed.
         */
        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

    /**
     * Under the profileCache lock, this reads the cached profile, passes it with the new
     * properties to mergeJson, and saves the cached object. The lock stops a concurrent merge or
     * track from seeing or saving a half-merged profile.
     */
    public void mergeIntoProfileCache(JSONObject properties) {
        synchronized (profileCache) {
            JSONObject cached = profileCache.getProfile();
            StatisticsDataAUtils.mergeJson(properties, cached);
            profileCache.saveProfile(cached);
        }
    }

    /**
     * Builds entries for SDK version, OS release, manufacturer, model, app version, screen size
     * and, when known, the device id. The map is wrapped as unmodifiable so that the shared
     * deviceInfo cannot be altered by its users.
     */
    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> result = new HashMap<>();
        result.put(StringDecoder.decode(""), StringDecoder.decode(""));

        // If the service lookup throws, both SDK version entries are left out and the build
        // carries on.
        try {
            IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
            result.put(StringDecoder.decode(""), sceneAdService.getSDKVersionName());
            result.put(StringDecoder.decode(""), sceneAdService.getSDKVersionCode());
        } catch (Exception ignored) {
        }

        String systemVersion = Build.VERSION.RELEASE;
        if (systemVersion == null) {
            systemVersion = StringDecoder.decode("");
        }
        result.put(StringDecoder.decode(""), systemVersion);

        result.put(StringDecoder.decode(""), StatisticsDataAUtils.getMatchedManufacturer());
        String phoneModel = Build.MODEL;
        // A null or empty model falls back to a fixed value. Any other model is trimmed.
        if (TextUtils.isEmpty(phoneModel)) {
            result.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            result.put(StringDecoder.decode(""), phoneModel.trim());
        }
        // If the package lookup fails, the app version entry is simply omitted.
        try {
            PackageManager pm = SdkBootstrap.getApplication().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(SdkBootstrap.getApplication().getPackageName(), 0);
            result.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ex) {
            StringDecoder.decode("");
        }
        // These metrics are the fallback sizes in case the WindowManager path throws.
        DisplayMetrics dm = SdkBootstrap.getApplication().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) SdkBootstrap.getApplication().getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            Point outPoint = new Point();
            // 获取屏幕真实的分辨率，包含导航栏的高度
            display.getRealSize(outPoint);
            screenWidth = outPoint.x;
            screenHeight = outPoint.y;
            // Both helpers receive the rotation and the real width and height. Each helper's
            // result goes under its own key.
            int i = StatisticsDataAUtils.pickWhenNotMode(rotation, screenWidth, screenHeight);
            result.put(StringDecoder.decode(""), i);
            int j = StatisticsDataAUtils.pickWhenMode(rotation, screenWidth, screenHeight);
            result.put(StringDecoder.decode(""), j);
        } catch (Exception ex) {
            // On failure, the DisplayMetrics size is stored with no rotation handling.
            result.put(StringDecoder.decode(""), screenWidth);
            result.put(StringDecoder.decode(""), screenHeight);
        }

        // Added only when non-empty, so a map built while the id is restricted carries no device
        // id.
        if (!TextUtils.isEmpty(deviceId)) {
            result.put(StringDecoder.decode(""), deviceId);
        }
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(result);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return unmodifiableMap;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final SensorsEventTracker INSTANCE = new SensorsEventTracker();
    }

    public static SensorsEventTracker getInstance() {
        SensorsEventTracker sensorsEventTracker = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sensorsEventTracker;
    }

    /**
     * deviceId must be set before buildDeviceInfo runs, because buildDeviceInfo reads it.
     */
    SensorsEventTracker() {
        if (!ActivationConfig.getInstance().isDeviceIdRestricted()) {
            this.deviceId = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
            this.deviceInfo = buildDeviceInfo();
        }
        profileCache = new ProfileCache();
        sessionStore = new StringPrefStore();
    }

    /**
     * Returns true when nothing is stored. Otherwise it returns whether the stored string equals
     * the timestamp formatted with the decoded pattern.
     */
    private boolean matchesSessionDate(long timestampMs) {
        String cached = sessionStore.loadValue();
        if (TextUtils.isEmpty(cached)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }
        boolean equals = cached.equals(dateFormat.format(timestampMs));
        for (int k = 0; k < 10; k++) {
        }
        return equals;
    }

    private void dispatchEvent(EventType type, final String eventName, final JSONObject properties) {
        // While the id is restricted, events are queued rather than sent, and the method returns
        // early.
        boolean shouldFlushPendingEvents = ActivationConfig.getInstance().isDeviceIdRestricted();

        if (shouldFlushPendingEvents) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
            synchronized (pendingEvents) {
                pendingEvents.add(new PendingEvent(type, eventName, properties));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            if (type.isTrack()) {
                // Builds the upload object in this order: deviceInfo first, then the cached
                // profile under its lock, then the caller's properties.
                final JSONObject uploadProperties = new JSONObject(deviceInfo);
                synchronized (profileCache) {
                    JSONObject profiles = profileCache.getProfile();
                    StatisticsDataAUtils.copyJson(profiles, uploadProperties);
                }
                StatisticsDataAUtils.copyJson(properties, uploadProperties);
                SdkBootstrap.getApplication();
                String networkName = NetworkTypeHelper.getNetworkTypeName();

                // Stores whether the network name equals a fixed value, then the network name
                // itself.
                uploadProperties.put(StringDecoder.decode(""), networkName.equals(StringDecoder.decode("")));
                uploadProperties.put(StringDecoder.decode(""), networkName);

                // The session-date comparison result is stored as its own property.
                boolean firstToday = matchesSessionDate(System.currentTimeMillis());
                uploadProperties.put(StringDecoder.decode(""), firstToday);
                // When the merged properties contain the checked key and deviceInfo holds the
                // other key, the deviceInfo value is written in last.
                if (uploadProperties.has(StringDecoder.decode("")) && deviceInfo.containsKey(StringDecoder.decode(""))) {
                    uploadProperties.put(StringDecoder.decode(""), deviceInfo.get(StringDecoder.decode("")));
                }
                SensorsDataReporter.getInstance().trackEvent(eventName, uploadProperties);
            } else if (type.isProfile()) {
                JSONObject uploadProperties = new JSONObject();
                StatisticsDataAUtils.copyJson(properties, uploadProperties);
                if (type == EventType.PROFILE_SET) {
                    SensorsDataReporter.getInstance().profileSet(uploadProperties);
                } else if (type == EventType.PROFILE_SET_ONCE){
                    SensorsDataReporter.getInstance().profileSetOnce(uploadProperties);
                }
            }
        } catch (JSONException e) {
            // On a JSON error the event is logged and dropped, not queued.
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * With source true, the method does nothing and the queue is kept. With false, it reads the
     * id, rebuilds deviceInfo, and replays each queued event through dispatchEvent, which checks
     * the restriction again.
     */
    public void flushPendingEvents(boolean source) {
        if (source) {
            return;
        }
        deviceId = Machine.getDeviceAndroidId(SdkBootstrap.getApplication());
        deviceInfo = buildDeviceInfo();

        if (pendingEvents == null) {
            return;
        }

        synchronized (pendingEvents) {
            for (PendingEvent pendingEvent : pendingEvents) {
                dispatchEvent(pendingEvent.type, pendingEvent.eventName, pendingEvent.properties);
            }
            // Cleared only after the whole queue has been replayed, while the list lock is still
            // held.
            pendingEvents.clear();
        }
    }

    public void track(String eventName, JSONObject properties) {
        // Track events carry a name, and every track event takes the device-info merge path in
        // dispatchEvent.
        dispatchEvent(EventType.TRACK, eventName, properties);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void profileSet(JSONObject properties) {
        // Passes a null name, because only the track path uses eventName.
        dispatchEvent(EventType.PROFILE_SET, null, properties);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
