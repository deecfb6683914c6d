/*
 * Holds a GlobalConfigBean given at construction and hands the same instance back from getConfig;
 * the field is final, so the reference never changes.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

public class ConfigWrapper {
    private final GlobalConfigBean config;

    public ConfigWrapper(GlobalConfigBean globalConfigBean) {
        config = globalConfigBean;
    }

    public GlobalConfigBean getConfig() {
        GlobalConfigBean globalConfigBean = config;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return globalConfigBean;
    }
}
