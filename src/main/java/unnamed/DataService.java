/*
 * ARouter provider for app configuration: product id, default channel, hosts, software id and
 * name, oaid, unit and plan ids, and the app ids, keys and secrets for push and sign-in services.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 应用配置服务 (产品id、接口地址、渠道、推送的应用key等), 由 ProviderRouter 交出
 */
public interface DataService extends IProvider {

    String getPrdId();

    String getDefaultChannel();

    boolean isDisableAndroidId();

    /** 0 为测试环境 */
    int getNetMode();

    String getTestHost();

    String getReleaseHost();

    String getPrimaryHost();

    String getDefaultHost();

    String getSoftwareId();

    String getSoftwareName();

    String getOaid();

    String getCshadUnitId();

    String getCshadSplashId();

    String getCshadPlanId();

    String getMiAppId();

    String getMiAppKey();

    String getHeytapAppKey();

    String getHeytapAppSecret();

    String getMeizuAppId();

    String getMeizuAppKey();

    String getWxAppId();

    String getWxAppSecret();
}
