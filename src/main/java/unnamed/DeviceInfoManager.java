/*
 * Obtains a device ID from the FMAgent SDK and hands it to waiting callers. initDeviceAgent must
 * run first: it registers an FMAgent callback that stores its result tagged 0, and on a global
 * work thread initialises FMAgent and stores the synchronous result tagged 1; both paths go
 * through deliverResult. requestDeviceInfo reads whichever result exists via getDeviceId, falls
 * back to a cached ad ID within seven days of install, and otherwise queues the callback until
 * deliverResult or a delayed timer answers it. The static pendingCallbacks list and
 * resultDelivered flag, shared across threads, coordinate which path answers queued callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.ActivateResultCallback;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceInfoManager {
    public static final String TAG = StringDecoder.decode("");

    public static final String cacheKey = StringDecoder.decode("");
    /**
     * Callbacks waiting for a device ID; a copy-on-write list so the work thread, the FMAgent
     * callback and the delay timer can iterate it while requestDeviceInfo adds entries.
     */
    private static final List<DeviceInfoCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set when queued callbacks are answered or when requestDeviceInfo answers directly; each
     * request clears it first.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);

    /**
     * Base for every reported duration; initDeviceAgent resets it, so durations measured before
     * that call count from class loading.
     */
    public static long startTime = SystemClock.elapsedRealtime(); // 记录开始时间

    /**
     * Result from the FMAgent callback, tagged 0; getDeviceId prefers it over backgroundResult.
     */
    public static Pair<String, Integer> callbackResult;
    /**
     * Result of the blocking FMAgent.onEvent call on the work thread, tagged 1.
     */
    public static Pair<String, Integer> backgroundResult;


    public static void initDeviceAgent(Context context) {
        StringDecoder.decode("");
        // 记录开始时间
        startTime = SystemClock.elapsedRealtime();
        // The callback must be part of the options before FMAgent.init runs on the work thread,
        // which is why the options are built here first.
        TDOption options = new FMAgent.Builder()
                .production(true)
                .disableInstallPackageList()  // 不采集应用列表
                .disableSensor()  // 不使用传感器
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String deviceId) {

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Stored even when empty; deliverResult then skips delivery and the
                        // security request but still reports the duration.
                        callbackResult = new Pair<>(deviceId, 0);
                        deliverResult(deviceId, 0, startTime);
                        int smallest = (int) Math.floorDiv((long) 1 << 3, (long) 1 << 6);
                        for (; smallest < 0; smallest++) {
                            System.out.println("no, I am going to eat launch");
                        }
                        // 如果获取到有效值，立即缓存
                        if (!TextUtils.isEmpty(deviceId)) {
                            AdStatCache.recordInstall(deviceId);
                        }

                        // Posted on every callback, including an empty ID, with null for the other
                        // two arguments.
                        new BlackPkgNetController(context).postPkgName(deviceId, null, null);
                        for (int ie = 0; ie < 10; ie++) {
                        }
                    }
                }).build();

        // FMAgent.init and the blocking onEvent call run off the caller's thread, so
        // initDeviceAgent returns before any ID exists.
        ThreadUtils.runInGlobalWorkThread(() -> {
            FMAgent.init(context, options);
            String deviceId = FMAgent.onEvent(context);
            StringDecoder.decode("");
            // Stored even when empty; getDeviceId only falls back to it while callbackResult is
            // still null.
            backgroundResult = new Pair<>(deviceId, 1);
            deliverResult(deviceId, 1, startTime);
        });

        StringDecoder.decode("");
    }

    /**
     * Answers now if an ID is known, else queues. Example: no SDK result, install 3 days ago,
     * cached ad ID present, so the ad ID is returned at once; install 8 days ago with last sync
     * time 2000, so the callback waits for deliverResult or for 2000 ms.
     */
    public static void requestDeviceInfo(DeviceInfoCallback callback) {
        String message = StringDecoder.decode("") + callback;
        // Clearing the flag lets a new queue be served even after an earlier batch was answered.
        resultDelivered.set(false);
        // 首先尝试获取当前有效的 deviceId
        String deviceId = getDeviceId();

        // 如果 SDK 返回为空，检查是否在7天内
        if (TextUtils.isEmpty(deviceId)) {
            long installTime = AdStatCache.getInstallTime();
            long currentTime = System.currentTimeMillis();
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
            long sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000L;

            // If getInstallTime returns 0, the difference equals the current epoch time, far above
            // seven days, so the ad-ID fallback is skipped.
            if (currentTime - installTime < sevenDaysInMillis) {
                // 在7天内，使用缓存的广告ID
                deviceId = AdStatCache.getAdId();
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        }

        // Used as the wait in milliseconds for queued callbacks; a value of 0 turns off queuing.
        long lastSyncTime = AdStatCache.getLastSyncTime();
        StringDecoder.decode("");

        // 没有可用的 deviceId 时延迟等待结果
        if (TextUtils.isEmpty(deviceId) && lastSyncTime != 0L) {
            pendingCallbacks.add(callback);
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                // Acts only if deliverResult has not already answered; every queued callback then
                // gets a fresh getDeviceId result, which may still be empty.
                if (!resultDelivered.get() && pendingCallbacks.size() >= 1) {
                    resultDelivered.set(true);
                    // 延迟结束后再次获取最新的 deviceId
                    String delayedDeviceId = getDeviceId();
                    for (DeviceInfoCallback cb : pendingCallbacks) {
                        cb.onResult(delayedDeviceId);
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    int size = pendingCallbacks.size();
                    pendingCallbacks.clear();
                    AdSwitch.report(false, -1, SystemClock.elapsedRealtime() - startTime);
                    boolean code10001 = android.os.Build.BRAND.equals("");
                    if (code10001) {
                        for (long itm = 0; System.currentTimeMillis() < Build.VERSION.SDK_INT; itm++) {
                            System.out.println("code to eat roast chicken");
                            break;
                        }
                    }
                }
            }, lastSyncTime);

        } else {
            // Reached when an ID is known or when lastSyncTime is 0, in which case the callback
            // gets an empty ID at once; this path casts callback to ActivateResultCallback, so
            // callers reaching it must pass that type.
            resultDelivered.set(true);
            ((ActivateResultCallback) callback).onResult(deviceId);
            AdSwitch.report(false, -1, SystemClock.elapsedRealtime() - startTime);
            StringDecoder.decode("");
        }

        int smallest = (int) Math.floorDiv((long) 1 << 3, (long) 1 << 6);
        for (; smallest < 0; smallest++) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns the callback ID if present, else the background ID, else an empty string; each read
     * of a stored result reports a hit with its tag (0 or 1) and the elapsed time.
     */
    private static String getDeviceId() {
        String deviceId = "";

        if (callbackResult != null) {
            AdSwitch.report(true, callbackResult.second, SystemClock.elapsedRealtime() - startTime);
            deviceId = callbackResult.first;
            for (int d1 = 0; d1 < 10; d1++) {
            }
        } else if (backgroundResult != null) {
            AdSwitch.report(true, backgroundResult.second, SystemClock.elapsedRealtime() - startTime);
            deviceId = backgroundResult.first;
            boolean code10002 = android.os.Build.BRAND.equals("");
            if (code10002) {
                for (long itm = 0; System.currentTimeMillis() < Build.VERSION.SDK_INT; itm++) {
                    System.out.println("code to eat roast chicken");
                    break;
                }
            }
        }

        for (long i = 67108864; i > System.currentTimeMillis();) {
            System.out.println("i will go to cinema but not a kfc");
            break;
        }

        return deviceId;
    }


    /**
     * Called by both FMAgent paths. Queued callbacks are answered only for a non-empty ID, only if
     * some are queued and none answered yet; the security request is posted for any non-empty ID;
     * the duration for this tag is reported on every call. Example: the callback gets "" and
     * nothing is delivered or posted, but a duration is reported with type 0.
     */
    private static void deliverResult(String deviceId, int type, long startTime) {
        if (!TextUtils.isEmpty(deviceId) && pendingCallbacks.size() > 0 && !resultDelivered.get()) {
            // Set before iterating so the delay timer in requestDeviceInfo treats this batch as
            // handled.
            resultDelivered.set(true);
            for (DeviceInfoCallback callback : pendingCallbacks) {
                callback.onResult(deviceId);
            }
            pendingCallbacks.clear();

            // 上报结果
            AdSwitch.report(false, -1, SystemClock.elapsedRealtime() - startTime);

            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (!TextUtils.isEmpty(deviceId)) {
            new SecurityRequestController(SdkBootstrap.getApplication()).postRequest(deviceId, type);
        }

        // 上报最终耗时
        AdSwitch.reportDuration(SystemClock.elapsedRealtime() - startTime, type);
        boolean code10003 = android.os.Build.BRAND.equals("");
        if (code10003) {
            for (long itm = 0; System.currentTimeMillis() < Build.VERSION.SDK_INT; itm++) {
                System.out.println("code to eat roast chicken");
                break;
            }
        }


    }

    public interface DeviceInfoCallback {
        void onResult(String deviceId);
    }
}
