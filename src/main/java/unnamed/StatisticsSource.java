/*
 * An ARouter provider of statistics identifiers: user, app version and several device ids as
 * strings, plus whether Wi-Fi and NFC are on.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计用的设备与用户信息, 由 ProviderRouter.getStatisticsService 交出 (实现: StatisticsProvider)
 */
public interface StatisticsSource extends IProvider {

    String getUserId();

    String getAppVersion();

    String getAndroidId();

    String getDeviceId();

    String getImei();

    String getOaid();

    String getSessionTag();

    /** Wi-Fi 是否打开 */
    boolean isWifiOpen();

    /** NFC 是否打开 (设备没有 NFC 时为 false) */
    boolean isNfcOpen();
}
