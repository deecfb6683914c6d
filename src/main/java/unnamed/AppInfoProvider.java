/*
 * Declares an IProvider service exposing app and device identifiers, channel, version name, debug
 * flag, login state and a user-info callback.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface AppInfoProvider extends IProvider {
    String getAppId();

    String getDeviceId();

    String getChannel();

    String getVersionName();

    boolean isDebugMode();

    AdEventCallback getUserInfo();

    boolean isLoggedIn();
}
