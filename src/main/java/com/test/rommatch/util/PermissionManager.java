/*
 * A lazily created singleton that holds the app context, the app name, the package name and the
 * permission tables, and sends permission-screen requests to RomPermissionUtils. On vivo, as
 * reported by RomDetector, those requests use a different launch method. One init overload builds
 * the static map from an AutoPermission list. The other builds a RomInfo from a config and passes
 * it to reportDeviceInfo, which stores it, loads permission states, sets memoryLimit, starts the
 * download service and sends a device profile to Sensors Analytics. Until a RomInfo is stored, the
 * ROM getters return "", 0, false or the static map.
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.imusic.ringshow.accessibilitysuper.cmshow.AccessibilityHelper;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.service.PermissionDownloadService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccessibilityCallbacks;
import unnamed.EventTracker;
import com.xm.ark.base.utils.device.AppUtils;
import unnamed.PermissionConfig;
import unnamed.PermissionItem;

public class PermissionManager {

    /**
     * Supplies the items that findIntent searches; it stays null until setListener is called.
     */
    private PermissionConfig listener;

    /**
     * Only reportDeviceInfo assigns this; while it is null, isSupported returns true and
     * isAvailable returns false.
     */
    private com.test.rommatch.entity.RomInfo romInfo;

    private AccessibilityHelper accessibilityHelper;

    /**
     * Static and shared: setAppContext sets it, the list init sets it only while it is null, and
     * reportDeviceInfo always overwrites it.
     */
    private static Context appContext;

    private static String appName = "";

    private static String packageName = "";

    private String brand;

    /**
     * Being a LinkedHashMap, it keeps list order by id; a repeated id keeps the first position but
     * the later value.
     */
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<>();

    private static PermissionManager instance;

    public static ArrayList<AutoPermission> permissions;

    /**
     * Set to 600 or 460 by reportDeviceInfo; it stays 0 until that method succeeds.
     */
    public static int memoryLimit;

    public static int pendingCount;

    public static ArrayMap romNames;

    private static volatile boolean enabled = true;

    public static CompositeDisposable disposables = new CompositeDisposable();

    static {
        // Key 1 takes one of two names, depending on whether RomDetector reports EMUI; the keys
        // are boxed Integers.
        romNames = new ArrayMap();
        romNames.put(1, StringDecoder
                .decode(RomDetector.isEmui()
                        ? ""
                        : ""));
        romNames.put(3, StringDecoder.decode(""));
        romNames.put(2, StringDecoder.decode(""));
        romNames.put(31, StringDecoder.decode(""));
        romNames.put(32, StringDecoder.decode(""));
        romNames.put(100, StringDecoder.decode(""));
        romNames.put(-1, StringDecoder.decode(""));
    }

    public static String getPackageName2() {
        return packageName;
    }

    public static String getRomName(int i) {
        // Returns null for any code that the static block did not put in the map.
        return (String) romNames.get(i);
    }

    public static synchronized void setEnabled(boolean z) {
        enabled = z;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static String getAppName() {
        return appName;
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    public void requestPermission(Activity activity, int i) {
        // The vivo branch passes the boolean before the int; this method always passes true.
        if (!RomDetector.isVivo()) {
            RomPermissionUtils.launchAllPermissionListActivity(activity, i, true);
        } else {
            RomPermissionUtils.launchVisiblePermissionListActivity(activity, true, i);
        }
    }

    public String getBrand() {
        return this.brand;
    }

    public boolean isSupported() {
        // With no RomInfo an unknown ROM counts as supported, while isAvailable returns false.
        return romInfo == null || romInfo.isSupported();
    }

    public String getRomVersion() {
        return romInfo != null ? romInfo.getRomVersion() : "";
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isAvailable() {
        if (romInfo != null) {
            return romInfo.isAvailable();
        }
        return false;
    }

    public void requestPermissionFromFragment(Fragment fragment, int i, boolean z) {
        if (!RomDetector.isVivo()) {
            RomPermissionUtils.launchAllPermissionListFragment(fragment, i, z);
        } else {
            RomPermissionUtils.launchVisiblePermissionListFragment(fragment, z, i);
        }
    }

    public void requestPermissionFromActivity(Activity activity, int i, boolean z) {
        if (!RomDetector.isVivo()) {
            RomPermissionUtils.launchAllPermissionListActivity(activity, i, z);
        } else {
            RomPermissionUtils.launchVisiblePermissionListActivity(activity, z, i);
        }
    }

    public void requestFragmentPermission(Fragment fragment, int i, int i2) {
        RomPermissionUtils.launchPermissionListFragmentWithType(fragment, i2, i);
    }

    public void setListener(PermissionConfig listener) {
        this.listener = listener;
    }

    public PermissionManager init(Context context, ArrayList<AutoPermission> arrayList) {
        // A context stored earlier wins over the argument, but Utils.init below still gets the
        // argument.
        if (appContext == null) {
            appContext = context;
        }
        Context context2 = appContext;
        if (context2 != null) {
            appName = AppUtils.getAppName(context2.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // The map is cleared first, so it reflects only the latest list; permissions keeps the
            // caller's list object itself, and a null list throws at size().
            permissionMap.clear();
            permissions = arrayList;
            for (int i = 0; i < arrayList.size(); i++) {
                permissionMap.put(arrayList.get(i).getId(), arrayList.get(i));
            }
        }
        Utils.init(context);
        return this;
    }

    /** App 启动时: 按 App 的设置上报本机信息, 由此读 ROM 权限配置、建出权限列表 */
    public PermissionManager init(Context context, com.test.rommatch.entity.PermissionConfig config) {
        // The enabled flag is static, so this affects every caller.
        setEnabled(config.isEnabled());
        com.test.rommatch.entity.RomInfo romInfo = new com.test.rommatch.entity.RomInfo();
        romInfo.setTypeId(config.getType());
        romInfo.setPermissionMap(config.getPermissions());
        // An empty permission map makes isAvailable return false.
        romInfo.setAvailable(!config.getPermissions().isEmpty());
        reportDeviceInfo(context, romInfo);
        return this;
    }

    public Intent createSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        // The URI's scheme-specific part is the package name stored by init, or "" if no context
        // was ever given.
        intent.setData(Uri.fromParts(StringDecoder.decode(""), packageName, null));
        return intent;
    }

    public void stopAccessibility() {
        AccessibilityHelper helper = this.accessibilityHelper;
        if (helper != null) {
            helper.stop();
        }
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        // Uses RomInfo's map when it exists; otherwise falls back to the static map built by the
        // list init.
        return (romInfo == null || romInfo.getPermissionMap() == null) ? permissionMap : this.romInfo.getPermissionMap();
    }

    public void setBrand(String str) {
        this.brand = str;
    }

    public String getRomTitle() {
        return romInfo != null ? romInfo.getRomTitle() : "";
    }

    public String getModel() {
        return romInfo != null ? romInfo.getModel() : "";
    }

    public int getTypeId() {
        if (romInfo != null) {
            return romInfo.getTypeId();
        }
        return 0;
    }

    /** 引导页、toast 的样式编号 (与 typeId 相同) */
    public int getStyle() {
        return getTypeId();
    }

    /** 当前样式的主题色 (#RRGGBB) */
    public String getThemeColor() {
        // Derived from the type id, so without a RomInfo it is computed from 0.
        return EventTracker.toText(getTypeId());
    }

    public Intent findIntent(int i) {
        PermissionConfig listener = this.listener;
        // Returns the intent of the first item whose type equals i; returns null when there is no
        // listener, no items or no match.
        if (!(listener == null || listener.getItems() == null)) {
            for (PermissionItem next : this.listener.getItems()) {
                if (next.getType() == i) {
                    return next.getIntentProvider().getIntent();
                }
            }
        }
        return null;
    }

    public void requestPermissionOfRom(Activity activity, int i, int i2) {
        RomPermissionUtils.launchPermissionListActivityWithType(activity, i2, i);
    }

    public void reportDeviceInfo(Context context, com.test.rommatch.entity.RomInfo romInfo) {
        // Replaces any earlier context and RomInfo, so the getters reflect the newest call.
        appContext = context;
        this.romInfo = romInfo;
        RomPermissionUtils.loadPermissionStates(context);
        try {
            // Any exception here, such as a null ActivityManager, is printed and skipped, leaving
            // memoryLimit at its earlier value.
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            if (RomDetector.isMiui() && StringDecoder
                    .decode("").equals(RomDetector.getRomValue())) {
                // availMem is in bytes, so two divisions by 1024 give MiB. For example, 900 MiB
                // here is 1000 or less, which gives 600; on other ROMs, 900 is above 800, which
                // gives 460.
                memoryLimit = memoryInfo.availMem / 1024 / 1024 <= 1000 ? 600 : 460;
            } else {
                memoryLimit = memoryInfo.availMem / 1024 / 1024 <= 800 ? 600 : 460;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The service starts whether or not the memory step succeeded.
        PermissionDownloadService.startDownloadService(context, null, null);
        JSONObject jSONObject = new JSONObject();
        try {
            // These values come from the RomInfo stored above, read through getInstance.
            jSONObject.put(StringDecoder.decode(""), getInstance().getModel());
            jSONObject.put(StringDecoder.decode(""), getInstance().getRomVersion());
            jSONObject.put(StringDecoder.decode(""), Build.MODEL);
            jSONObject.put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            jSONObject.put(StringDecoder.decode(""), RomDetector.getRomValue());
            jSONObject.put(StringDecoder.decode(""), StringDecoder
                    .decode(""));
            jSONObject.put(StringDecoder.decode(""), Build.BRAND);
            // A JSONException while building the object skips the upload.
            SensorsDataAPI.sharedInstance().profileSet(jSONObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    public void startAccessibility(Activity activity, PermissionFixCallback fixUi, AccessibilityCallbacks.Callback callback) {
        // Does nothing without an app context; each call replaces the helper, and
        // stopAccessibility stops only the newest one.
        if (appContext != null) {
            accessibilityHelper = new AccessibilityHelper(40, 0);
            accessibilityHelper.setCallback(callback);
            accessibilityHelper.start(activity, fixUi);
        }
    }

}
