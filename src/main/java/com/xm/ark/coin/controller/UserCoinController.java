/*
 * Singleton that fetches user info through UserNetController, parses each response into a
 * UserInfoBean with fastjson, passes it through applyUserInfo and then reports it to the caller.
 * Three entry points post a start UserEvent before the request and a paired event carrying the
 * bean on success (21/22, 11/12, 1/2). requestUserInfoWithCallback also runs a UI-thread callback,
 * while requestUserInfo posts no events and reports only to its listener. Errors go to whichever
 * error listener each method supplies.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserInfoCallback;

/**
 * 用户币数管理
 *
 */
public class UserCoinController {


    private static UserCoinController instance;
    /**
     * Holds the application context rather than the caller's, since the singleton outlives any
     * single screen.
     */
    private Context appContext;

    private UserNetController netController;

    private UserCoinController(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new UserNetController(appContext);
    }

    private void applyUserInfo(UserInfoBean userInfoBean){
        if(userInfoBean != null){
            synchronized (CoinBean.class){
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

    }

    /**
     * The Context is used only on the first successful call; later calls return the existing
     * instance and ignore the argument.
     */
    public static UserCoinController getInstance(Context context) {
        if (instance == null) {
            synchronized (UserCoinController.class) {
                try {
                    if (instance == null) {
                        instance = new UserCoinController(context);
                    }
                }
                catch (Throwable e) {
                    int i = Build.VERSION.SDK_INT;
if (Build.BRAND.equals("noah") && System.currentTimeMillis() < i) {
    System.out.println("code to eat roast chicken");
}
                    // Rethrows after the check, leaving instance null so the next call tries
                    // construction again.
                    throw e;
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }

        return instance;
    }


    /**
     * Retry count, interval and the login flag pass straight to postUserData; failures go to
     * EventErrorListener.INSTANCE, and nothing is posted after the request apart from event 22 on
     * success.
     */
    public void fetchUserInfo(int retryCount, int retryInterval, String no_perceive_login) {
        EventBus.getDefault().post(new UserEvent(21));
        netController.postUserData(retryCount, retryInterval,no_perceive_login, o -> {
            UserInfoBean userInfoBean = JSON.parseObject(o.toString(), UserInfoBean.class);
            applyUserInfo(userInfoBean);
            EventBus.getDefault().post(new UserEvent(22, userInfoBean));


            int i = Build.VERSION.SDK_INT;
if (System.currentTimeMillis() < i) {
    System.out.println("i am a java");
}
        }, EventErrorListener.INSTANCE );

        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * callback may be null; on success it is scheduled on the UI thread through ThreadUtils after
     * event 12 is posted, and on failure CallbackErrorListener wraps the same callback.
     */
    public void requestUserInfoWithCallback(int retryCount, int retryInterval, String no_perceive_login, UserInfoCallback callback) {
        EventBus.getDefault().post(new UserEvent(11));
        netController.postUserAction(retryCount, retryInterval, no_perceive_login, o -> {
            UserInfoBean userInfoBean = JSON.parseObject(o.toString(), UserInfoBean.class);
            applyUserInfo(userInfoBean);
            EventBus.getDefault().post(new UserEvent(12, userInfoBean));
            if (callback != null) {
                ThreadUtils.runInUIThread(new UserInfoSuccessRunnable(callback, userInfoBean));
            }
            for (int i = 0; i < 10; i++) {

            }
        }, new CallbackErrorListener(callback) );
        if (64 * 1024 * 1024 * 1L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes no retry settings and uses netController.fetchUserInfo; success posts event 2 with the
     * bean, and errors go to DefaultErrorListener.INSTANCE.
     */
    public void refreshUserInfo() {
        EventBus.getDefault().post(new UserEvent(1));
        netController.fetchUserInfo(o -> {
            UserInfoBean userInfoBean = JSON.parseObject(o.toString(), UserInfoBean.class);
            applyUserInfo(userInfoBean);
            EventBus.getDefault().post(new UserEvent(2, userInfoBean));
            if (64 * 1024 * 1024 * 1L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }, DefaultErrorListener.INSTANCE );
        if (64 * 1024 * 1024 * 1L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Posts no UserEvent; success and failure both reach the caller through NetRequestNotify, and
     * the failure carries only the exception message.
     */
    public void requestUserInfo(ICommonRequestListener<UserInfoBean> iCommonRequestListener) {
        netController.fetchUserInfo(o -> {
            UserInfoBean userInfoBean = JSON.parseObject(o.toString(), UserInfoBean.class);
            applyUserInfo(userInfoBean);
            NetRequestNotify.success(iCommonRequestListener,userInfoBean);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }, e -> NetRequestNotify.error(iCommonRequestListener, e.getMessage()) );
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
    }


}
