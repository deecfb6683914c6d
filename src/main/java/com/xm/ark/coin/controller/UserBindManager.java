/*
 * Caches the user's login and binding state and keeps it in step with the server through
 * BindNetController. loadUserLoginResult fetches the state once and queues callers while that
 * request is pending. The WeChat bind methods refresh the cache from their responses, while
 * bindAliUser only updates it locally. Server and local ctime values are written to an MMKV store
 * so they survive restarts, and the constructor reads them back. Callers should load the login
 * result first, because requestBind and requestByToken fail without it.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivateManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.DeviceIdManager;
import unnamed.StringUtils;

/**
 * 用户绑定管理器，负责与后端API交互，维护用户的微信、支付宝绑定状态
 */
public class UserBindManager {

    private static final String BIND_STORE_ID = StringDecoder.decode("");
    private static final String CTIME_KEY     = StringDecoder.decode("");
    public static final int DEFAULT_FLAG = 0;

    private final BindNetController netController;
    /**
     * Listeners waiting on the single pending status query. Either list being non-empty is what
     * marks a query as in flight, and both are cleared when it completes or fails.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;
    // 当前状态
    private WxUserLoginResult userLoginResult;
    /**
     * Set in both directions by the status query, but bind responses only ever set it to true,
     * never back to false.
     */
    private boolean weixinBound;
    private boolean aliBound;
    private long serverCtime;
    /**
     * Locally calibrated ctime, preferred over serverCtime whenever it is positive.
     */
    private long localCtime;
    private static final String LOCAL_CTIME_KEY = StringDecoder.decode("");

    public UserBindManager(Context context) {
        this.netController = new BindNetController(context);
        this.successListeners = new CopyOnWriteArrayList<>();
        this.errorListeners = new CopyOnWriteArrayList<>();

        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // A key missing from MMKV reads back as 0, which getEffectiveCtime treats as having no
        // value.
        serverCtime = mmkv.decodeLong(StringDecoder.decode(""));
        localCtime = mmkv.decodeLong(StringDecoder.decode(""));
    }


    /**
     * 获取上次更新服务时间
     */
    public long getServerCtime() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return serverCtime;
    }

    /**
     * 获取服务端下发的 ctime，优先本地校准时间，若本地无则用服务端带过来的ctime
     */
    public long getEffectiveCtime() {
        // Only a positive local value wins. With localCtime 0 and serverCtime 5000 the result is
        // 5000, and if both are 0 the result is 0.
        if (localCtime > 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return localCtime;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return serverCtime;
    }

    public void setLocalCtime(long localCtime) {
        // Zero is ignored rather than stored, so a calibration cannot be cleared through this
        // setter. A negative value is stored, but getEffectiveCtime still falls back to
        // serverCtime for it.
        if (localCtime == 0) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        this.localCtime = localCtime;
        MMKVUtils.mmkvWithID(BIND_STORE_ID).encode(LOCAL_CTIME_KEY, this.localCtime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 更新ctime，缓存下来
     */
    private void setServerCtime(long serverCtime) {
        // A zero ctime in a response keeps the previous value both in memory and in MMKV.
        if (serverCtime == 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.serverCtime = serverCtime;
        MMKV mmkv = MMKVUtils.mmkvWithID(BIND_STORE_ID);
        mmkv.encode(CTIME_KEY, serverCtime);
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * Shared success path for bindWxLogin. The parsed response replaces the cached result even
     * when it reports no WeChat binding, and weixinBound is only ever raised. src receives the
     * same object after the cache and ctime are updated.
     */
    private void onBindResponse(final Response.Listener<WxUserLoginResult> src, JSONObject o) {
        StringUtils.newBuilder("").append(StringDecoder.decode("")).append(o).toString();
        userLoginResult = JSON.parseObject(o.toString(), WxUserLoginResult.class);
        setServerCtime(userLoginResult.getCtime());
        if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
            weixinBound = true;
        }
        if (src != null) {
            src.onResponse(userLoginResult);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 获取用户登录结果，无缓存时向服务端查询
     */
    public void loadUserLoginResult(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        //先看是否有结果
        if (userLoginResult != null) {
            // A cached result is returned synchronously on the caller's thread, without a network
            // call.
            if (listener != null) {
                listener.onResponse(userLoginResult);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        //如果是空的，就查一遍服务端，或者检查是不是正在检查
        if (!successListeners.isEmpty() || !errorListeners.isEmpty()) {
            // 在查询了，排队
            if (listener != null) {
                // Joins the pending query, whose completion handlers will call the queued
                // listeners; a null listener is simply not queued.
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Registering before queryStatus is what marks the query as in flight. If both listeners
        // are null nothing is registered, so a later call made before the response arrives starts
        // a second query.
        if (listener != null) {
            successListeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
        netController.queryStatus(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                // The parsed result is cached before the listeners run, so later calls are
                // answered from the cache. A null parse leaves the cache empty, and the waiters
                // receive null.
                userLoginResult = JSON.parseObject(o.toString(), WxUserLoginResult.class);
                if (userLoginResult != null) {
                    // Besides setting the binding flags, a successful parse sets the logged-in
                    // flag, updates TimeCompat from the server timestamp, stores the ctime and
                    // then calls flushPendingCdid on DeviceIdManager.
                    DeviceActivateManager.getInstance().setLoggedIn(true);
                    weixinBound = userLoginResult.isBindWeixinFlag();
                    aliBound = userLoginResult.isBindAliFlag();
                    TimeCompat.updateCurrentTime(userLoginResult.getCurrentTimeStamp());
                    setServerCtime(userLoginResult.getCtime());
                    DeviceIdManager.getInstance().flushPendingCdid();
                }
                // CopyOnWriteArrayList iteration walks a snapshot, so listeners added while this
                // loop runs are not called here, and the clear below drops them.
                for (Response.Listener<WxUserLoginResult> src : successListeners) {
                    if (src != null) {
                        src.onResponse(userLoginResult);
                    }
                }

                // Clearing both lists ends the in-flight state, including for waiters that
                // registered only an error listener.
                successListeners.clear();
                errorListeners.clear();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the error listeners are called, so success-only waiters receive
                // no callback. The cache stays null, so the next call queries again.
                DeviceActivateManager.getInstance().setLoggedIn(false);
                for (Response.ErrorListener listener : errorListeners) {
                    if (listener != null) {
                        listener.onErrorResponse(error);
                    }
                }
                successListeners.clear();
                errorListeners.clear();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 获取当前用户登录结果
     */
    public WxUserLoginResult getUserLoginResult() {
        // May be null before loadUserLoginResult or a bind response has filled the cache.
        WxUserLoginResult result = userLoginResult;
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * 提交绑定请求，未取得用户登录结果时直接回调错误
     */
    public void requestBind(String value, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // errorListener is called without a null check here, so it must be non-null whenever no
        // result is cached. The error is delivered synchronously.
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The request carries a single parameter holding value. The response JSON is passed
        // straight to listener and does not update the cache.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), value);
        netController.bindBatch(params, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 通过Token提交请求，未取得用户登录结果时直接回调错误
     */
    public void requestByToken(String token, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (userLoginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Same path as requestBind, with the token as the single parameter value.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), token);
        netController.bindBatch(params, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isWeixinBound() {
        boolean bound = weixinBound;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return bound;
    }

    /**
     * 绑定微信并获取用户信息
     */
    public void bindWxLogin(WxLoginResult result, final Response.Listener<WxUserLoginResult> listener, final Response.ErrorListener errorListener) {
        // Unlike requestBind, this method tolerates a null errorListener.
        if (result == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }
        WxLoginResult.UserInfo userInfo = result.getUserInfo();
        // Missing user info sends empty strings for the nickname and icon instead of failing.
        // openId and unionId are always taken from result itself.
        String nickname = userInfo != null ? userInfo.getNickName() : "";
        String iconUrl = userInfo != null ? userInfo.getIconUrl() : "";
        netController.bindWx(nickname, result.getOpenId(),
                iconUrl, result.getUnionId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                // Routes through onBindResponse, so the cache, ctime and WeChat flag are updated
                // before listener is called.
                onBindResponse(listener, o);
            }
        }, new DelegatingErrorListener(errorListener));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 绑定微信
     *
     * @param nickName      昵称
     * @param avatarUrl     用户头像
     * @param openId        微信用户唯一标识
     * @param unionId       微信开放平台账号下的唯一标识
     */
    public void bindWeixin(String nickName, String avatarUrl, String openId, String unionId) {
        // Returns without a request once WeChat is known to be bound, so repeated calls cost
        // nothing.
        if (weixinBound) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // The response updates the cache the same way onBindResponse does, but no caller is
        // notified. Errors go to IgnoreErrorListener.INSTANCE.
        netController.bindWx(nickName, openId, avatarUrl, unionId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                StringUtils.newBuilder("").append(StringDecoder.decode("")).append(o).toString();
                userLoginResult = JSON.parseObject(o.toString(), WxUserLoginResult.class);
                setServerCtime(userLoginResult.getCtime());
                if (userLoginResult != null && userLoginResult.isBindWeixinFlag()) {
                    weixinBound = true;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        }, IgnoreErrorListener.INSTANCE);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 是否绑定了支付宝
     */
    public boolean isAliBound() {
        boolean bound = aliBound;
        for (int i = 0; i < 10; i++) {}
        return bound;
    }

    /**
     * 绑定支付宝
     */
    public void bindAliUser(String aliUserId) {
        // Local-only update with no network request. An empty id or an unloaded login result makes
        // the call a no-op.
        if (TextUtils.isEmpty(aliUserId) || userLoginResult == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        userLoginResult.setAliUserId(aliUserId);
        userLoginResult.setBindAliFlag(true);
        aliBound = true;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 从服务器端获取用户信息
     */
    public void queryUserInfo(final Response.Listener<WxUserLoginResult> listener, final Response.ErrorListener errorListener) {
        // Parses the response for the caller only, leaving the cached login result and flags
        // untouched. Parsing is skipped when listener is null.
        netController.fetchInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject o) {
                if (listener != null) {
                    WxUserLoginResult loginResult = JSON.parseObject(o.toString(), WxUserLoginResult.class);
                    listener.onResponse(loginResult);
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new ChainedErrorListener(listener, errorListener));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
