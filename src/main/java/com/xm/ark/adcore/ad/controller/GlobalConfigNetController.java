/*
 * Supplies the service function name for global configuration and builds its request URLs on
 * NetSeverUtils' third host.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;

public class GlobalConfigNetController extends BaseNetController {

    static {
        StringDecoder.decode("");
    }

    public GlobalConfigNetController(Context context){
        super(context);
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    @Override
    protected String getNewUrl(String url) {
        // NetSeverUtils.getUrl joins the host, the function name from getFunName and the given
        // path into the full URL.
        String url1 = NetSeverUtils.getUrl(NetSeverUtils.getHost3(), getFunName(), url);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return url1;
    }

}
