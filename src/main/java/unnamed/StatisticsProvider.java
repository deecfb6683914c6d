/*
 * Supplies statistics identifiers (user id, app version, Android id, device id, IMEI, OAID and a
 * session tag) by reading them from the AppContextHolder singleton each time they are requested.
 * It also reports whether Wi-Fi and NFC are switched on. It is registered with ARouter so it can
 * be looked up by path, and init does nothing, so it keeps no state of its own.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.tool.bucket.AppContextHolder;

/**
 * ARouter resolves this implementation through this path string.
 */
@Route(path = "/toolstatistics/statistics")
public class StatisticsProvider implements StatisticsSource {

    @Override
    public void init(Context context) {
    }

    @Override
    public String getUserId() {
        String userID = AppContextHolder.getInstance().getUserId();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return userID;
    }

    @Override
    public String getAppVersion() {
        String appVersion = AppContextHolder.getInstance().getAppVersion();

        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return appVersion;
    }

    @Override
    public String getAndroidId() {
        String androidId = AppContextHolder.getInstance().getAndroidId();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return androidId;
    }

    @Override
    public String getDeviceId() {
        String deviceId = AppContextHolder.getInstance().getDeviceId();

        for (int i = 0; i < 10; i++) {
        }
        return deviceId;
    }

    @Override
    public String getImei() {
        String imei = AppContextHolder.getInstance().getImei();

        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return imei;
    }

    @Override
    public String getOaid() {
        String oaid = AppContextHolder.getInstance().getOaid();

        for (int i = 0; i < 10; i++) {
        }
        return oaid;
    }

    @Override
    public String getSessionTag() {
        boolean valid = PairFactory.parse(AppContextHolder.getInstance().getSessionInfo()).getFirst();
        AppContextHolder.getInstance().getSessionInfo();
        String sessionId = PairFactory.parse(AppContextHolder.getInstance().getSessionInfo()).getSecond();

        if (valid){
            String sessionTag = PairFactory.parse(AppContextHolder.getInstance().getSessionInfo()).getSecond();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return sessionTag;
        }
        AppContextHolder.getInstance().getSessionInfo();
        AppContextHolder.getInstance().getSessionInfo();
        String sessionTag = AppContextHolder.getInstance().getSessionInfo() + "-";

        if(Math.floorDiv(12, 10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return sessionTag;
    }

    @Override
    public boolean isWifiOpen() {
        WifiManager wifi = (WifiManager) AppContextHolder.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null WifiManager counts as Wi-Fi being off.
        return wifi != null && wifi.isWifiEnabled();
    }

    @Override
    public boolean isNfcOpen() {
        // getDefaultAdapter returns null on devices without NFC, which is reported as false.
        NfcAdapter nfc = NfcAdapter.getDefaultAdapter(AppContextHolder.getApplication());
        return nfc != null && nfc.isEnabled();
    }
}
