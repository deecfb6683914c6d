/*
 * Sends reports to a backend through the network library's request builders: a named event, a
 * snapshot of device settings, and a one-time activation. One lazily created instance serves all
 * callers. The device report passes its outcome to an optional callback, and the activation report
 * saves its success time in MMKV so later calls skip the request. Request paths and parameter keys
 * come from StringDecoder.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.obraren.tool.network.RequestParams;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.MmkvStore;

import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ReportManager {

    /**
     * Created on the first getInstance call; the second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
     */
    private static ReportManager instance;

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    private ReportManager() {

    }

    /**
     * Posts eventName as a single body parameter; both response handlers only decode log strings,
     * so the caller gets no result back.
     */
    public void reportEvent(String eventName) {
        // The cast requires createBody to return an ApiPostRequest; any other type throws
        // ClassCastException here.
        ApiPostRequest apiPostRequest = (ApiPostRequest) RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode("")));
        String key = StringDecoder.decode("");
        apiPostRequest.withParam(key, eventName);
        apiPostRequest.request(new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                String logCode = StringDecoder.decode("");
                String logHint = StringDecoder.decode("");
            }

            @Override
            public void onFailure(String errorCode, String errorHint) {
                String logCode = StringDecoder.decode("");
                String logHint = StringDecoder.decode("");
            }
        });
    }


    /**
     * Gathers SIM, developer setting, Wi-Fi, NFC, VPN and debug flags and posts them as one
     * request body. callback, if not null, runs once the request ends, on success and on failure
     * alike, so the caller can continue either way.
     */
    public void reportDeviceInfo(Context context, Function0<Unit> callback) {
        int sim_state = 0;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
        if (tm != null) {
            // In TelephonyManager, states 0 and 1 are SIM_STATE_UNKNOWN and SIM_STATE_ABSENT,
            // which is why the next line maps them to no SIM.
            sim_state = tm.getSimState();
        }
        // 无法获取或SIM状态为0、1时记为0，否则为1
        int hasSim = 0 == sim_state || 1 == sim_state ? 0 : 1;
        Random random = new Random();
        // Stays -1 when the setting is missing, because Settings.Global.getInt without a default
        // throws SettingNotFoundException, caught below.
        int development = -1;
        try {
            development = Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(""));
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        boolean isWifiOpen = ProviderRouter.getInstance().getStatisticsService().isWifiOpen();
        boolean isNfcOpen = ProviderRouter.getInstance().getStatisticsService().isNfcOpen();


        ApiPostRequest request = (ApiPostRequest) RequestParams.createBody(RequestParams.withPrefix(StringDecoder.decode("")));
        // Each yes or no value is sent as one of two decoded strings, not as a boolean.
        String vpn = NetUtil.isVPN() ? StringDecoder.decode("") : StringDecoder.decode("");
        request.withParam(StringDecoder.decode(""), vpn);
        request.withParam(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.withParam(StringDecoder.decode(""), Machine.isOpenUsbDebug(context) ? StringDecoder.decode("") : StringDecoder.decode(""));
        // nextInt(2) gives 0 or 1, so each of these three parameters carries a fresh random digit
        // on every call.
        request.withParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.withParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        request.withParam(StringDecoder.decode(""), String.valueOf(random.nextInt(2)));
        // For example, a ready SIM (state 5) gives hasSim 1 and selects the first string; a
        // missing TelephonyManager keeps state 0 and selects the second.
        request.withParam(StringDecoder.decode(""), hasSim != 0 ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.withParam(StringDecoder.decode(""), isWifiOpen ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.withParam(StringDecoder.decode(""), isNfcOpen ? StringDecoder.decode("") : StringDecoder.decode(""));
        // Only a setting value of exactly 1 selects the first string; 0 and the -1 default both
        // select the second.
        request.withParam(StringDecoder.decode(""), development == 1 ? StringDecoder.decode("") : StringDecoder.decode(""));
        request.request(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                });
    }

    /**
     * Sends the activation request until one succeeds: success stores the current time under a
     * decoded key, and every later call finds a nonzero value and returns early. A failure stores
     * nothing, so the next call tries again, and two calls made before the first response both
     * send.
     */
    public void reportActivationOnce() {
        // 已有记录则直接返回
        long saveActiveDate = MmkvStore.getLong(StringDecoder.decode(""));
        // Only a stored value of zero lets the request go out.
        if (saveActiveDate != 0) {
            return;
        }


        ((ApiPostRequest) RequestParams.createQuery(RequestParams.withPrefix(StringDecoder.decode(""))))
                .request(new IResponse<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        String message = StringDecoder.decode("");
                    }
                });
    }

}
