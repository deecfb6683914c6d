// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell), which no registry serves:
// the init options.
package cn.tongdun.android.shell;

import cn.tongdun.android.shell.inter.FMCallback;

public class TDOption {
    final FMCallback callback;

    TDOption(FMCallback callback) {
        this.callback = callback;
    }
}
