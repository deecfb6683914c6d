/*
 * Singleton that asks JindouFloatNetController for the jindou reward and parses the JSON reply
 * into JindouFloatConfig with fastjson before notifying the listener through NetRequestNotify. The
 * net controller is built once, from SdkBootstrap.getApplication(), on the first getInstance call.
 */
package com.xm.ark.support.functions.jindou_pendant.controller;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;

/**
 * 金豆挂件: 看完激励视频后领取金豆奖励
 */
public class JindouFloatController {

    private static volatile JindouFloatController instance;

    private final JindouFloatNetController netController;

    private JindouFloatController() {
        netController = new JindouFloatNetController(SdkBootstrap.getApplication());
    }

    public static JindouFloatController getInstance() {
        if (instance == null) {
            synchronized (JindouFloatController.class) {
                if (instance == null) {
                    instance = new JindouFloatController();
                }
            }
        }
        return instance;
    }

    public void requestReward(ICommonRequestListener<JindouFloatConfig> listener) {
        // Parsing happens inside the success lambda, on whatever thread delivers the response. On
        // failure only the error's message text is passed on, and that text may be null.
        netController.requestReward(
                response -> NetRequestNotify.success(listener, JSON.parseObject(response.toString(), JindouFloatConfig.class)),
                error -> NetRequestNotify.error(listener, error.getMessage()));
    }
}
