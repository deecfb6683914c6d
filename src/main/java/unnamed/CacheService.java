/*
 * ARouter provider that hands out a cached device id, a profile value, the server URL and its
 * switched form, and app ids and keys for crash and analytics reporting.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 缓存的设备id与统计地址, 由 ProviderRouter 交出
 */
public interface CacheService extends IProvider {

    String getCachedDeviceId();

    String getProfileValue();

    String getServerUrl();

    String getSwitchedServerUrl();

    String getBuglyAppId();

    String getUmengAppKey();

    String getUmengSecret();
}
