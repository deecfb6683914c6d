// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which no registry serves:
// the init settings (kept, not sent anywhere).
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final String appName;
    final boolean debug;

    SdkConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder appKey(String appKey) {
            // appKey, appWebKey and showNotification are dropped here, though the real builder
            // keeps them.
            return this;
        }

        public Builder appWebKey(String appWebKey) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
