/*
 * Implements the module's Alipay service: payment, opening a URL through an intent, and Alipay
 * login with account binding. Payment is handed to AliPayTask. Login goes through four steps.
 * callAliLoginAuthorize returns the stored user id if the account is already bound. Otherwise
 * getAiLoginSign fetches a sign from the server through AliLoginNetController and decompresses it.
 * aliLogin then runs AuthTask.authV2 on a worker thread and parses the result with AuthResult. On
 * the success status, it binds the ids on the server and saves the user id. Login outcomes go to
 * IAliCallback and are also recorded as events through SdkBootstrap.trackEvent2.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付,登录等操作
 * <p>
 * 阿里支付用到的类，不能进行混淆
 */
@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {
    private static final String TAG = StringDecoder.decode("");
    /**
     * Created in init from mApplication, so init must run before any login call that reaches
     * getAiLoginSign or aliLogin.
     */
    private AliLoginNetController aliLoginNetController;

    /**
     * Time in milliseconds when the last sign request started. Zero means none yet. getAiLoginSign
     * uses it to drop repeat requests made within one second.
     */
    private long aiLoginTime;

    /**
     * 发起支付
     */
    @Override
    public void pay(Activity activity, String orderInfo, IAliPayCallBack back) {
        // Returns at once. The outcome arrives later through the callback: on the UI thread after
        // a completed payV2, or on the worker thread for the 501 case.
        CommonCachedExecutors.runInThread(new AliPayTask(this, activity, orderInfo, back));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void subscribe(Context context, String url) {
        Uri uri = Uri.parse(url);
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and Android
        // requires that flag to start an activity from such a context.
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void init(Application application) {
        super.init(application);
        // Must follow super.init, which sets the mApplication that the controller is built from.
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    @Override
    public void callAliLoginAuthorize(Activity activity, boolean isNew, IAliCallback aliCallback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        // 判断是否已绑定支付宝账号
        if (userService.hasBindAliInfo()) {
            // Already bound: records a successful binding event with the stored user id and no
            // open id. It then reports success without contacting Alipay or the server.
            bindingAliUserIdTrack(true, StringDecoder.decode(""), userService.getWxUserInfo().getAliUserId(), null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            aliCallback.onLoginSuccessful(aliLoginResult);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        getAiLoginSign(activity, isNew, aliCallback);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void getAiLoginSign(Activity activity, boolean isNew, IAliCallback aliCallback) {
        // Debounce. With aiLoginTime at 10000, a call at 10600 gives 600 < 1000 and returns, and
        // no callback is invoked. A call at 11200 proceeds. The zero check lets the first call
        // through. Because the time is stored before the request completes, this limits how often
        // requests start, not how often they finish.
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            //防止短时间内重复操作
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(jsonObject -> {
            try {
                // A null response or one without the expected key counts as a sign failure.
                // Otherwise that key's value is decompressed by CompressorUtils to get the sign.
                if (jsonObject == null || !jsonObject.has(StringDecoder.decode(""))) {
                    loginSignFailure(StringDecoder.decode(""), aliCallback);
                } else {
                    String sign = CompressorUtils.decompress(jsonObject.getString(StringDecoder.decode("")));
                    // If the decompressed sign lacks a certain substring, one of two suffixes is
                    // appended, chosen by isNew, before the sign is passed to aliLogin.
                    if (!sign.contains(StringDecoder.decode(""))) {
                        if (isNew) {
                            sign += StringDecoder.decode("");
                        } else {
                            sign += StringDecoder.decode("");
                        }
                    }
                    aliLogin(activity, sign, aliCallback);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Errors while reading the JSON are reported through the same failure path as a
                // missing key.
                loginSignFailure(StringDecoder.decode(""), aliCallback);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, volleyError -> {
            // A network error on the sign request ends the same way: the callback gets the failure
            // and a type 3 event is recorded.
            loginSignFailure(StringDecoder.decode(""), aliCallback);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void loginSignFailure(String error, IAliCallback aliCallback) {
        // Reports to the caller first, then records the event with type 3, the failure type also
        // used in aliLogin.
        aliCallback.onLoginFailure(error);
        aliLoginTrack(3, error, null, null);
        for (int i = 0; i < 10; i++) {
        }
    }

    private void aliLogin(Activity activity, String sign, IAliCallback aliCallback) {
        // Runs on a cached executor because authV2 blocks until the Alipay authorization flow
        // returns. Every callback made inside this block therefore runs off the UI thread.
        CommonCachedExecutors.runInThread(() -> {
            try {
                // If this class lookup fails, the catch below reports the failure to the callback
                // and records a type 3 event, and authV2 is never called.
                Class.forName(StringDecoder.decode(""));
                //唤起后统计是否安装支付宝
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                } else {
                    aliLoginTrack(1, StringDecoder.decode(""), null, null);
                }
                AuthTask authTask = new AuthTask(activity);
                Map<String, String> result = authTask.authV2(sign, true);
                // Passing true makes AuthResult normalize the extracted ids and codes before they
                // are read below.
                AuthResult authResult = new AuthResult(result, true);
                String resultStatus = authResult.getResultStatus();
                StringDecoder.decode("");
                // Only a result status equal to this decoded code counts as authorized. Any other
                // status, including null, takes the failure branch.
                if (StringDecoder.decode("").equals(resultStatus)) {
                    // 获取alipay_open_id
                    String alipay_open_id = authResult.getAlipayOpenId();
                    // 获取userId 请求绑定接口
                    String aliUserId = authResult.getUserId();
                    aliLoginTrack(2, StringDecoder.decode(""), aliUserId, alipay_open_id);
                    // Sends the open id and user id to the server. On success it saves the user id
                    // to the account through IUserService before reporting success and recording a
                    // successful binding event.
                    aliLoginNetController.bindAli(alipay_open_id, aliUserId, jsonObject -> {
                        //绑定成功后保存支付宝用户信息到账户
                        ModuleService.getService(IUserService.class).saveAliInfoToAccount(aliUserId);
                        AliLoginResult aliLoginResult = new AliLoginResult();
                        aliLoginResult.setAliUserId(aliUserId);
                        aliCallback.onLoginSuccessful(aliLoginResult);
                        bindingAliUserIdTrack(true, StringDecoder.decode(""), aliUserId, alipay_open_id);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }, volleyError -> onBindError(aliCallback, aliUserId, alipay_open_id, volleyError));
                } else {
                    // The callback's message carries only the status. The recorded type 3 event
                    // gets the longer formatted text, which holds both the status and the memo.
                    String result1 = String.format(StringDecoder.decode(""),
                            resultStatus, authResult.getMemo());
                    aliCallback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                    aliLoginTrack(3, result1, null, null);
                }
            } catch (ClassNotFoundException e) {
                String notTrue = StringDecoder.decode("");
                aliCallback.onLoginFailure(notTrue);
                aliLoginTrack(3, notTrue, null, null);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void onBindError(IAliCallback aliCallback, String aliUserId, String alipay_open_id, VolleyError volleyError) {
        // The message includes VolleyError.toString so the network cause reaches both the caller
        // and the recorded binding event.
        String msg = StringDecoder.decode("") + volleyError.toString();
        aliCallback.onLoginFailure(msg);
        bindingAliUserIdTrack(false, msg, aliUserId, alipay_open_id);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 唤起支付宝埋点
     */
    private void aliLoginTrack(int type, String msg, String aliUserId, String aliOpenId) {
        // Builds the event payload: type (1 on launch, 2 on auth success, 3 on failure), message
        // and a fixed field. The ids are added only when non-empty. A JSONException is only
        // printed, and the event is still sent with whatever fields were already set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), msg);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecoder.decode(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkBootstrap.trackEvent2(StringDecoder.decode(""), jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 绑定阿里ID埋点
     */
    private void bindingAliUserIdTrack(boolean isSuccessful, String msg, String aliUserId, String aliOpenId) {
        // Same payload pattern as aliLoginTrack, with a success flag in place of the type. Empty
        // ids are omitted, and the event is sent even if a put fails.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), isSuccessful);
            jsonObject.put(StringDecoder.decode(""), msg);
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(aliOpenId)) {
                jsonObject.put(StringDecoder.decode(""), aliOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkBootstrap.trackEvent2(StringDecoder.decode(""), jsonObject);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
