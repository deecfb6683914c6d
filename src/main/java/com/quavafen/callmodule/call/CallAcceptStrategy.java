/*
 * Interface for a strategy that answers the incoming call, reporting success.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

/**
 * describe:如何接听电话策略方法接口
 */
public interface CallAcceptStrategy {
    public boolean acceptCall(Context context);
}
