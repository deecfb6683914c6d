/*
 * Singleton front for user-account requests that sends them through one UserNetController and
 * reports results either as UserEvent posts on the default EventBus or through caller callbacks.
 * The event flows post a start type (1, 11, 21), and on success parse the response into a
 * UserInfoBean with fastjson, pass it to saveUserInfo and post the matching success type (2, 12,
 * 22). fetchUserInfo instead reports only through NetRequestNotify, and requestCoins also hands
 * the bean to its callback on the UI thread.
 */
package com.xm.ark.coin.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.UserInfoCallback;

/**
 * 用户信息控制器
 */
public class UserController {
    private Context appContext;
    /**
     * One net controller built on the application context serves every request from this class.
     */
    private UserNetController netController;

    private UserController(Context context) {
        // Holds the application context rather than the one passed in, so the singleton does not
        // keep an Activity alive.
        appContext = context.getApplicationContext();
        netController = new UserNetController(appContext);
    }

    /**
     * Shared instance, assigned once by getInstance.
     */
    private static UserController instance;

    /**
     * 获取实例
     */
    public static UserController getInstance(Context context) {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both saw null from each building one; later calls ignore
        // their context argument.
        if (instance == null) {
            synchronized (UserController.class) {
                if (instance == null) {
                    instance = new UserController(context);
                }
            }
        }
        return instance;
    }

    /**
     * 刷新用户信息，结果通过事件发送
     */
    public void refreshUserInfo() {
        // 通知开始
        EventBus.getDefault().post(new UserEvent(1));
        // 发起接口请求
        netController.fetchUserInfo(response -> {
            // 解析JSON对象
            UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
            // 缓存数据
            saveUserInfo(userInfoBean);
            // 通知成功
            EventBus.getDefault().post(new UserEvent(2, userInfoBean));
        }, DefaultErrorListener.INSTANCE);
    }

    /**
     * 请求用户信息，结果通过回调返回
     *
     * @param callback
     */
    public void fetchUserInfo(final ICommonRequestListener<UserInfoBean> callback) {
        // Unlike refreshUserInfo this posts no events: success and failure go only through
        // NetRequestNotify, with the failure reduced to the error's message.
        netController.fetchUserInfo(response -> {
            // 解析JSON对象
            UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
            // 缓存数据
            saveUserInfo(userInfoBean);
            // 通知成功
            NetRequestNotify.success(callback, userInfoBean);
        }, e -> NetRequestNotify.error(callback, e.getMessage()));
    }

    /**
     * 请求货币
     */
    public void requestCoins(int coin, int threshold, String extMap, UserInfoCallback callback) {
        // 请求开始
        EventBus.getDefault().post(new UserEvent(11));
        // 请求货币
        netController.postUserAction(coin, threshold, extMap,
                response -> onUserInfoLoaded(callback, response),
                new CallbackErrorListener(callback));
    }

    /**
     * 绑定用户账号
     */
    public void bindAccount(int type, int tokenId, String tokenHeader) {
        // Posts type 21 before sending; the outcome is type 22 carrying the saved bean, or type 23
        // from EventErrorListener on failure.
        EventBus.getDefault().post(new UserEvent(21));
        netController.postUserData(type, tokenId, tokenHeader,
            response -> {
                // 解析JSON对象
                UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
                // 缓存数据
                saveUserInfo(userInfoBean);
                // 通知成功
                EventBus.getDefault().post(new UserEvent(22, userInfoBean));
            },
            EventErrorListener.INSTANCE);
    }

    /**
     * Success path for requestCoins: event type 12 is posted before the callback is handed to
     * ThreadUtils.runInUIThread, and a null callback means only the event is sent.
     */
    private void onUserInfoLoaded(UserInfoCallback callback, JSONObject response) {
        // 解析JSON对象
        UserInfoBean userInfoBean = JSON.parseObject(response.toString(), UserInfoBean.class);
        // 缓存数据
        saveUserInfo(userInfoBean);
        // 发送请求结果
        EventBus.getDefault().post(new UserEvent(12, userInfoBean));
        // 发送请求回调
        if (callback != null) {
            ThreadUtils.runInUIThread(new UserInfoSuccessRunnable(callback, userInfoBean));
        }
    }

    /**
     * Null beans are skipped before the CoinBean class lock is taken.
     */
    private void saveUserInfo(UserInfoBean info) {
        if (info != null) {
            synchronized (CoinBean.class) {

            }
        }
    }
}
