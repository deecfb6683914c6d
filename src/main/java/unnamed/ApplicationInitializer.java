/*
 * Declares one hook that receives the Android Application for SDK-internal setup.
 */
package unnamed;

import android.app.Application;

/**
 * SDK Application内部初始化接口
 */
public interface ApplicationInitializer {

    void init(Application application);
}
