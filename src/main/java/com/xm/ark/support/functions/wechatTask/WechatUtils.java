/*
 * Wraps the WeChat Open SDK for two actions: opening a mini program and sharing a mini program
 * card to a chat. Both create an IWXAPI with the app id from SdkBootstrap, fill a request and send
 * it. Both return silently when the mini program id is empty. Sharing first loads the cover image
 * and only builds and sends the message in the load-complete callback on a global worker thread,
 * so shareMiniProgram returns before anything is sent.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * @desc 微信分享与跳转小程序工具
 */
public class WechatUtils {

    /**
     * 跳转微信小程序
     *
     * @param context     上下文
     * @param userName    小程序原始id
     * @param path        param
     * @param isRelease   true 为正式版；否则为体验版
     */
    public static void launchMiniProgram(Context context, String userName,
                                         String path, boolean isRelease) {
        // Without a mini program id there is no target, so the method returns before creating the
        // API object.
        if (TextUtils.isEmpty(userName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, SdkBootstrap.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // An empty path leaves req.path unset rather than sending an empty string.
        if (!TextUtils.isEmpty(path)) {
            req.path = path;
        }
        req.miniprogramType = isRelease ? 0 : 2;// 正式版:0，体验版:2
        // The boolean result of sendReq is ignored, so the caller does not learn whether WeChat
        // accepted the request.
        iwxapi.sendReq(req);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * cover is an image URI for Universal Image Loader. If loading fails, onLoadingComplete is
     * never called and nothing is shared.
     */
    public static void shareMiniProgram(Context context, String userName, String path,
                                        String cover, String title, boolean isRelease) {
        if (TextUtils.isEmpty(userName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        ImageLoader.getInstance().loadImage(cover, ImageOptionUtils.getDefaultOption(),
                new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Moves message building and sending off the image loader's callback
                        // thread. The lambda captures the method's arguments and the loaded
                        // bitmap.
                        ThreadUtils.runInGlobalWorkThread(() -> {
                            final IWXAPI iwxapi = WXAPIFactory.createWXAPI(context,
                                    SdkBootstrap.getWxAppId());
                            //小程序消息参数
                            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                            miniProgramObj.webpageUrl = StringDecoder.decode(""); // 兼容低版本的网页链接
                            miniProgramObj.miniprogramType = isRelease ? 0 : 2;// 正式版:0，体验版:2
                            miniProgramObj.userName = userName;     // 小程序原始id
                            miniProgramObj.path = path;            //小程序页面路径
                            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                            msg.title = title;                    // 小程序消息title
                            msg.setThumbImage(loadedImage);                 // 小程序消息封面图片

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "";
                            req.message = msg;
                            // WXSceneSession sends the card to a single chat the user picks in
                            // WeChat.
                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 发送到会话
                            iwxapi.sendReq(req);
                            if (Math.floorDiv(12, 10) < 0) {
                                System.out.println("no, I am going to eat launch");
                            }
                        });
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }
                });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
