/*
 * Keeps one process-wide OAID, loaded from shared preferences at construction and refreshed
 * through one of two providers, and tells the device-activation manager whether an ID is
 * available. requestOaid picks a path. A cached ID is applied at once and then refreshed quietly.
 * A stored retry flag reports status 4 and refreshes. A timed fetch already in flight makes it
 * return. Otherwise it starts a timed fetch that reports its result. fetchOaid uses the ShuMeng
 * requester when the scene params carry a ShuMeng app key, else MiitHelper, and both feed
 * identical callbacks. reportResult sends its analytics event only while the persisted oaidReady
 * flag is false.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.sensorsdata.SensorsEventTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidHelper {
    private static volatile OaidHelper instance;
    private String oaid;
    /**
     * Persisted once reportResult has sent its event; after that reportResult only clears the
     * timer.
     */
    private boolean oaidReady;
    /**
     * Set and persisted only when a reported fetch failed with code 500 while the network was up;
     * requestOaid then reports status 4 and starts a quiet refresh.
     */
    private boolean retryPending;
    /**
     * Once set by startRequest, further startRequest calls return at once.
     */
    private boolean requesting = false;
    /**
     * Elapsed-realtime start of the reporting fetch, shared statically; -1 means no timed fetch,
     * which requestOaid reads as not in progress.
     */
    static long requestStartTime = -1;
    private SharePrefenceUtils prefs;

    /**
     * Restores the cached ID and both flags so they survive restarts; missing booleans read as
     * false.
     */
    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        this.oaid = prefs.getString(StringDecoder.decode(""));
        this.oaidReady = prefs.getBoolean(StringDecoder.decode(""), false);
        this.retryPending = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Double-checked locking on the volatile field: the first caller's context builds the instance
     * and later contexts are ignored.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        return instance;
    }

    private void startRequest(Context context) {
        if (requesting) {
            return;
        }
        requesting = true;
        fetchOaid(context, true, null);
    }

    // refreshOnly: only update the stored oaid, without reporting or notifying
    private void fetchOaid(final Context context, final boolean refreshOnly, final Runnable runnable) {
        // refreshOnly true is the quiet refresh from startRequest; false is the reporting fetch,
        // which also carries the caller's runnable.
        SceneAdParams SceneAdParams = SdkBootstrap.getSceneParams();
        if (SceneAdParams != null && !TextUtils.isEmpty(SceneAdParams.getShuMengAppKey())) {
            new ShuMengIdRequester(new ShuMengIdRequester.IdCallback() {
                @Override
                public void onError(int code) {
                    // In refresh mode failures are silent, so the cached ID and status stay as
                    // they were.
                    if (!refreshOnly) {
                        reportResult(context, code, "");
                        DeviceActivateManager.getInstance().onStatusChanged(4);
                    }
                }

                @Override
                public void onSuccess(String oaid) {
                    // A refresh overwrites the SDK-wide, in-memory and stored ID without
                    // reporting, running the runnable or changing status.
                    if (refreshOnly) {
                        SdkBootstrap.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        // Reports first, then saveOaid applies the ID, runs the runnable and sets
                        // status 3.
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, runnable);
                    }
                }
            }).requestIds(context, SceneAdParams.getShuMengAppKey());
        } else {
            // A null manufacturer is replaced before trimming so the comparisons below cannot
            // throw.
            String manufacturer = Build.MANUFACTURER == null ? StringDecoder.decode("") : Build.MANUFACTURER.trim();
            // For the manufacturers matched here no provider is called; a reporting fetch records
            // code 1008611 and sets status 4.
            if (StringDecoder.decode("").equalsIgnoreCase(manufacturer) || StringDecoder.decode("").equalsIgnoreCase(manufacturer)) {
                if (!refreshOnly) {
                    reportResult(context, 1008611, "");
                    DeviceActivateManager.getInstance().onStatusChanged(4);
                }
                return;
            }
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                @Override
                public void OnOAIDAvalid(@NonNull String oaid) {
                    if (refreshOnly) {
                        SdkBootstrap.setOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, runnable);
                    }
                }

                @Override
                public void OnError(int code) {
                    if (!refreshOnly) {
                        reportResult(context, code, "");
                        DeviceActivateManager.getInstance().onStatusChanged(4);
                    }
                }
            }).getDeviceIds(context);
        }
    }

    /**
     * Duration is measured before the timer is cleared, e.g. a start at 10000 ms and a result at
     * 10450 ms gives 450.
     */
    final void reportResult(Context context, int code, String oaid) {
        long duration = SystemClock.elapsedRealtime() - requestStartTime;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Cleared before the oaidReady check, so requestOaid stops treating the fetch as in
        // progress even when no event is sent.
        requestStartTime = -1;
        if (this.oaidReady) {
            return;
        }

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), duration);
            properties.put(StringDecoder.decode(""), code == 200);
            if (code != 200) {
                String reason = StringDecoder.decode("");
                // Known failure codes get their own reason; any other code, such as -1 from an
                // empty ShuMeng reply, keeps the default.
                switch (code) {
                    case 500:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008615:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008611:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008612:
                        reason = StringDecoder.decode("");
                        break;
                    case 1008613:
                        reason = StringDecoder.decode("");
                        break;
                }
                properties.put(StringDecoder.decode(""), reason);
            } else {
                properties.put(StringDecoder.decode(""), oaid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsEventTracker.getInstance().track(StringDecoder.decode(""), properties);

        prefs.putBoolean(StringDecoder.decode(""), true);
        this.oaidReady = true;

        // Code 500 is what the ShuMeng requester reports on its timeout; a retry is only marked if
        // the network is up, so offline failures don't trigger it.
        if (code == 500 && Machine.isNetworkOK(context)) {
            this.retryPending = true;
            prefs.putBoolean(StringDecoder.decode(""), true);
        }
    }


    /**
     * The runnable runs after SdkBootstrap.setOaid, so it can read the new ID; persisting and
     * status 3 follow.
     */
    final void saveOaid(String oaid, Runnable runnable) {
        SdkBootstrap.setOaid(oaid);
        if (runnable != null) {
            runnable.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivateManager.getInstance().onStatusChanged(3);
    }

    public void requestOaid(Context context, Runnable runnable) {
        // A cached ID lets the caller proceed immediately; startRequest then refreshes it in the
        // background.
        if (!TextUtils.isEmpty(this.oaid)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            saveOaid(this.oaid, runnable);
            startRequest(context);
        } else if (retryPending) {
            //读取失败了。
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Status 4 tells the activation manager no ID is available yet, while the refresh
            // runs.
            DeviceActivateManager.getInstance().onStatusChanged(4);
            startRequest(context);
        } else if (requestStartTime != -1) {
            //读取中
            return;
        } else {
            // Setting the start time both times the fetch and marks it in progress for later
            // calls.
            requestStartTime = SystemClock.elapsedRealtime();
            fetchOaid(context, false, runnable);
        }
    }

}
