/*
 * Interface for a strategy that hangs up the current call, reporting success.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEndStrategy {
    public boolean endCall(Context context);
}
