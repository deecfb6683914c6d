/*
 * Exposes two callbacks to JavaScript in an ad web page, built on BaseWebInterface, whose
 * constructor receives the context, web view and container. close asks the container to shut the
 * page when one is present. reward sets the process-wide RewardState flag so other code can see
 * that the reward was granted.
 */
package com.xm.ark.adcore.ad.loader.tuia;

import android.content.Context;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;

import unnamed.RewardState;

@Keep
public class TuiAHdWebInterface extends BaseWebInterface {
    /**
     * Decoded once when the class is initialised and shared by every instance.
     */
    public static final String NAME_INTERFACE = StringDecoder.decode("");

    public TuiAHdWebInterface(Context context, WebView webView, IBaseWebViewContainer iBaseWebViewContainer) {
        super(context, webView, iBaseWebViewContainer);
    }

    @JavascriptInterface
    public void close() {
        // The container can be null, so close only forwards the request when one is present.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 领取奖励
     */
    @JavascriptInterface
    public void reward(String response) {
        // The response argument is not read, so any call marks the reward as granted, and nothing
        // in this method resets the flag.
        RewardState.rewarded = true;
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
