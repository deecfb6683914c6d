/*
 * Chooses and registers a push channel for the app. initApp takes the device risk level as the
 * candidate channel and switches 1 to the Heytap channel when that is supported. It then asks the
 * push service API whether the channel may be used, and the answer picks between that channel and
 * channel 1. registerChannel starts the matching push client. init must run first, because channel
 * 1, channel 6 below API 23 and the default case read the stored application context.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.msp.push.HeytapPushManager;
import com.igexin.sdk.PushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xm.ark.base.utils.device.AppUtils;
import com.obraren.stepaward.push.PushNotifier;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.AppSwitch;
import com.obraren.tool.utils.DeviceInfo;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/push/provider/PushProviderService")
public class PushProvider implements AppInitProvider {
    /**
     * Set only by init; the PushManager branches read it, so it is null if init has not run.
     */
    private Context appContext;

    @Override
    public void init(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Maps a channel number to one push client. Channel 1 and any unknown number use PushManager;
     * 2 to 6 use the notifier or a vendor client, some only after further checks.
     */
    public void registerChannel(Context appCtx, int channel) {
        switch (channel) {
            case 1:
                PushManager.getInstance().initialize(this.appContext);
                break;
            case 2:
                // Channel 2 registers only when the risk level still reads 2 at this moment.
                if (DeviceInfo.getRiskLevel() == 2) {
                    PushNotifier.register(appCtx);
                }
                break;
            case 3:
                boolean isMainProcess;
                // The main process is the one whose name equals the package name; other processes
                // skip registration.
                if (appCtx.getPackageName().equals(AppUtils.getCurProcessName(appCtx))) {
                    isMainProcess = true;
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    isMainProcess = false;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                // Registration also needs the risk level to read 3, and takes the app ID and key
                // from the data service.
                if (isMainProcess && DeviceInfo.getRiskLevel() == 3) {
                    MiPushClient.registerPush(appCtx, ProviderRouter.getInstance().getDataService().getMiAppId(), ProviderRouter.getInstance().getDataService().getMiAppKey());
                    Logger.setLogger(appCtx, new ConsoleLogger(this));
                }
                break;
            case 4:
                try {
                    // API 26 and later need a notification channel; it is named after the package
                    // and given importance 3.
                    if (Build.VERSION.SDK_INT >= 26) {
                        NotificationChannel notificationChannel = new NotificationChannel(appCtx.getPackageName(), appCtx.getPackageName(), 3);
                        ((NotificationManager) appCtx.getSystemService("notification")).createNotificationChannel(notificationChannel);
                    }
                    HeytapPushManager.register(appCtx, ProviderRouter.getInstance().getDataService().getHeytapAppKey(), ProviderRouter.getInstance().getDataService().getHeytapAppSecret(), new PushRegisterCallback(this, appCtx));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                com.meizu.cloud.pushsdk.PushManager.register(appCtx, ProviderRouter.getInstance().getDataService().getMeizuAppId(), ProviderRouter.getInstance().getDataService().getMeizuAppKey());
                return;
            case 6:
                if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        // An initialization failure is only printed; turnOnPush still runs
                        // afterwards.
                        PushClient.getInstance(appCtx).initialize();
                    } catch (VivoPushException e) {
                        e.printStackTrace();
                    }
                    PushClient.getInstance(appCtx).turnOnPush(new PushStateListener(appCtx));
                    return;
                }
                // Below API 23, channel 6 falls back to PushManager, like channel 1.
                PushManager.getInstance().initialize(this.appContext);
                return;
            default:
                PushManager.getInstance().initialize(this.appContext);
                return;
        }
    }

    // Channel 1 is switched to the Heytap channel (4) when Heytap push is supported.
    private int resolvePushChannel(Context ctx, int channel) {
        // Example: a risk level of 1 on a device that supports Heytap push gives 4. A level of 3,
        // or a level of 1 without support, comes back unchanged.
        if (1 != channel || !HeytapPushManager.isSupportPush(ctx)) {
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return channel;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 4;
    }

    @Override
    public void initApp(Context context) {
        Context appCtx = context.getApplicationContext();
        int risk = DeviceInfo.getRiskLevel();
        // HeytapPushManager is initialized before resolvePushChannel calls isSupportPush on it.
        HeytapPushManager.init(context, AppSwitch.getEnabled());
        int channel = resolvePushChannel(appCtx, risk);
        PushHelper pushHelper = PushHelper.create(appCtx);
        // The server decides whether the resolved channel may be used; otherwise channel 1 is registered.
        IResponse response = new IResponse() {
            // A failed request falls back to channel 1.
            @Override
            public void onFailure(String code, String msg) {
                PushProvider.this.registerChannel(appCtx, 1);
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            public void handleResponse(String body) {
                try {
                    // A missing or non-boolean status field throws JSONException, which also leads
                    // to channel 1.
                    if (new JSONObject(body).getBoolean("status")) {
                        // This path registers with the original context passed to initApp, while
                        // onFailure uses its application context.
                        PushProvider.this.registerChannel(context, channel);
                    } else {
                        PushProvider.this.registerChannel(context, 1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    PushProvider.this.registerChannel(context, 1);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onSuccess(Object obj) {
                handleResponse((String) obj);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        // Throws before any request is sent if PushHelper.create returned null.
        Objects.requireNonNull(pushHelper);
        ApiRequest request = RequestParams.createBody(RequestParams.withPrefix("push-service-api/api/pushId/checkCS"));
        Integer type = channel;
        ApiPostRequest requestImpl = (ApiPostRequest) request;
        // The resolved channel, not the raw risk level, is sent as the type parameter.
        requestImpl.withParam("type", type);
        // Registration happens only in the callbacks above, once the request completes.
        requestImpl.request(response);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
