/*
 * Opens app pages on request. Most methods build an address from a server host supplied by
 * NetSeverUtils plus StringDecoder results, then pass it with the caller's Context to
 * LaunchRouter.routeLaunch. The two promote methods hand the work to the PromoteManager obtained
 * for that Context instead. Some launchers start from getBaseHost and the rest from getHost2, and
 * several insert the product id and current channel read from the IModuleSceneAdService located
 * through ModuleService. The class has no fields, so host and service values are read at call time
 * and the methods can be called in any order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

/**
 * Every member is static, so callers use the class directly without creating an instance.
 */
public class FunctionEntrance {

    /**
     * The link is not returned; it reaches the caller only through callback, so code that needs it
     * must continue inside that callback.
     */
    public static void getPromoteLink(Context context, int streamId, IPromoteCallback callback) {
        PromoteManager.getInstance(context).getLink(streamId, callback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Jumps to the promoted link for streamId through PromoteManager rather than LaunchRouter, so
     * none of the address building used by the other methods applies here.
     */
    public static void launchPromoteLinkPage(Context context, int streamId) {
        PromoteManager.getInstance(context).jumpLink(streamId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchNewIdiomActivity(Context context) {
        // The address is the base host placed between two decoded strings; the game and store
        // launchers that follow repeat this shape and differ only in their decoded parts.
        String url = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchScratchCard(Context context) {
        String url = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, url);
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void launchFruitMachine(Context context) {
        String url = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchMagicStore(Context context) {
        String url = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, url);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void launchTreasureActivity(Context context) {
        String url = StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, url);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static void launchCallPayPage(Context context) {
        // Unlike the launchers above, this starts from getHost2, the host shared by the
        // permission, policy, agreement, settings and feedback pages below.
        String url = StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, url);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void appPermissionsPage(Context context) {
        // The service is dereferenced immediately, so if ModuleService returns null here the next
        // line throws NullPointerException before anything is routed.
        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = mAdService.getPrdId();
        String channel = mAdService.getCurChannel();
        String baseUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        // The parts are joined in a fixed order: product id, a decoded separator, then channel;
        // for example, prdId "123" and channel "abc" give host2, its decoded part, "123", the
        // separator and "abc" in that sequence.
        baseUrl = baseUrl + prdId + StringDecoder.decode("")  + channel;
        // The outer wrapping is applied last, so the whole assembled address, not just the host,
        // sits between the two decoded pieces handed to the router.
        baseUrl = StringDecoder.decode("") + baseUrl + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, baseUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void launchSettingActivity(Context context, SettingBean bean) {
        // Only host2 and decoded pieces make up this address; no product id or channel is added.
        String baseUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        baseUrl = StringDecoder.decode("") + baseUrl + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, baseUrl);
        for(int i=0;i<10;i++){}
    }

    public static void launchWithDrawActivity(Context context) {
        String baseUrl = StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, baseUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = mAdService.getPrdId();
        String channel = mAdService.getCurChannel();
        // A policy URL supplied by the ad service takes precedence over the address built from
        // host2.
        String policyUrl = mAdService.getPolicyPageUrl();
        String baseUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        baseUrl = baseUrl + prdId + StringDecoder.decode("")  + channel;
        // TextUtils.isEmpty treats both null and "" as missing, so either case falls back to the
        // host2 address carrying the product id and channel.
        if(TextUtils.isEmpty(policyUrl)){
            policyUrl = baseUrl;
        }
        // The wrapping applies to both branches, so a URL supplied by the service also receives
        // the decoded prefix and suffix.
        policyUrl = StringDecoder.decode("") + policyUrl + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, policyUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = mAdService.getPrdId();
        String channel = mAdService.getCurChannel();
        // This follows the same precedence as launchPolicyPage: a non-empty service URL is used as
        // is.
        String agreementUrl = mAdService.getAgreementPageUrl();
        String baseUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        baseUrl = baseUrl + prdId + StringDecoder.decode("") + channel;
        // Only a null or empty agreement URL falls back to the host2 address built from the
        // product id and channel.
        if(TextUtils.isEmpty(agreementUrl)){
            agreementUrl = baseUrl;
        }
        agreementUrl = StringDecoder.decode("") + agreementUrl+ StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, agreementUrl);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * This builds the same host2, product id and channel shape as appPermissionsPage, with
     * different decoded pieces, and routes it.
     */
    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = mAdService.getPrdId();
        String channel = mAdService.getCurChannel();
        String baseUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        baseUrl = baseUrl + prdId + StringDecoder.decode("") + channel;
        baseUrl = StringDecoder.decode("") + baseUrl + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, baseUrl);
        for (int i = 0; i < 10; i++) {
            
        }
    }

    /**
     * This uses the same assembly order as relyThirdSDKPage: host2 and its decoded part, product
     * id, separator, channel, then the outer wrapping.
     */
    public static void launchUserDataList(Context context) {
        IModuleSceneAdService mAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = mAdService.getPrdId();
        String channel = mAdService.getCurChannel();
        String baseUrl = NetSeverUtils.getHost2() + StringDecoder.decode("");
        baseUrl = baseUrl + prdId + StringDecoder.decode("") + channel;
        baseUrl = StringDecoder.decode("") + baseUrl+ StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, baseUrl);
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void launchUserFeedBackActivity(Context context) {
        // Host2 is wrapped between decoded parts with no product id or channel, as in
        // launchWithDrawActivity.
        String baseUrl = StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchRouter.routeLaunch(context, baseUrl);
        for (int i = 0; i < 10; i++) {
            
        }
    }

    public static void launchWheelActivity(Context context) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
