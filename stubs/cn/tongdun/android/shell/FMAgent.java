// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell), which no registry serves:
// the device id is not available here, so init answers the callback with no id (null) and onEvent
// returns null.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public class FMAgent {
    private FMAgent() {
    }

    /**
     * Calls back with null at once, inside init; the real SDK supplies a black-box string.
     */
    public static void init(Context context, TDOption option) {
        if (option != null && option.callback != null) {
            option.callback.onEvent(null);
        }
    }

    public static String onEvent(Context context) {
        return null;
    }

    public static class Builder {
        private FMCallback callback;

        public Builder production(boolean production) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(callback);
        }
    }
}
