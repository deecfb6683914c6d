/*
 * Supplies a static onResp for an IWxCallback and BaseResp that does nothing.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WxCallbackDefaults {

    public static void onResp(IWxCallback callback,
                              BaseResp resp) {

    }
}
