// Stand-in for the Baidu mobile ads SDK (com.baidu.mobads.sdk.api), which no registry serves:
// the init settings (kept, not sent anywhere).
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static volatile boolean initialized;
    final String appName;
    final String appsid;

    BDAdConfig(Builder b) {
        appName = b.appName;
        appsid = b.appsid;
    }

    public void init() {
        initialized = true;
    }

    public static class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this);
        }
    }
}
