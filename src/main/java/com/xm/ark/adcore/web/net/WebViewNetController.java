/*
 * A BaseNetController subclass whose only own behaviour is the function name it reports from
 * getFunName. The constructor passes the Context straight to the parent.
 */
package com.xm.ark.adcore.web.net;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

public class WebViewNetController extends BaseNetController{
    public WebViewNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // The name is produced by StringDecoder.decode on each call rather than stored as a
        // literal.
        String funName = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return funName;
    }
}
