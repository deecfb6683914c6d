/*
 * Connects a web page's JavaScript to native app features: each @JavascriptInterface method reads
 * a JSONObject from the page, acts through the page container, SdkBootstrap, ad workers,
 * permission helpers or system services, and answers through a CompletionHandler, a return value
 * or a javascript URL loaded into the WebView. The WebView and container are held weakly, and the
 * Context is held strongly until destroy() clears it. Three ad flows keep state in maps keyed by
 * ad id or by a generated key: loadAdSdk then showAd for full-screen ads, loadAdView then
 * showAdView or hideAdView for ads laid over the page, and loadNativeAdData then registerNativeAd
 * or nativeAdClick for native ad data. destroy() sets isDestory and tears these maps down, so
 * queued UI-thread work and late ad callbacks that check the flag do nothing afterwards.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdListenerAdapter;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.base.wx.WxBindResult;
import com.xm.ark.deviceActivate.operation.ActivateOperationManager;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DownloadTracker;
import unnamed.NotificationPermissionUtils;
import unnamed.RouteTaskRunner;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

/**
 * 业务上的 JS 相关方法。
 */
public class SceneSdkBaseWebInterface {

    private static final String TAG = StringDecoder.decode("");
    /**
     * Set only by destroy(); runnables posted to the UI thread and some ad callbacks test it so
     * that work arriving after teardown stops.
     */
    protected boolean isDestory = false;
    /**
     * Full-screen ad workers keyed by the page's ad id, created by loadAdSdk and reused when the
     * same id is loaded again. destroy() sets this map to null, which is why loadAdSdk and showAd
     * test it for null first.
     */
    HashMap<String, AdWorker> mAdWorkers = new HashMap<>();
    /**
     * Loaded flag per full-screen ad id: loadAdSdk writes false before it looks up or creates the
     * worker, and onAdLoaded writes true. Any id that has a worker therefore also has an entry
     * here, so showAd can unbox the value.
     */
    HashMap<String, Boolean> mAdLoaded = new HashMap<>();
    protected Context mContext;
    /**
     * Random UUID made once per bridge instance and only exposed through getUniqueFlag().
     */
    private String mUniqueFlag;
    /**
     * Weak, so the bridge does not keep the page alive; destroy() also sets the field to null,
     * after which getWebView() returns null.
     */
    protected WeakReference<WebView> webViewReference;
    /**
     * Weak reference to the hosting container; getContainer() and getActivity() return null once
     * it has been collected, and most UI actions then do nothing.
     */
    protected WeakReference<IBaseWebViewContainer> containerReference;
    /**
     * Workers for ads laid over the page, keyed by ad id and filled by loadAdView; each worker's
     * params carry the FrameLayout that the ad is shown in.
     */
    private HashMap<String, AdWorker> mAdWorkersForNative = new HashMap<>();
    /**
     * Loaded flags for the page-overlay ads: false at each loadAdView, true in its onAdLoaded;
     * showAdView shows the ad only when the flag is true.
     */
    private HashMap<String, Boolean> mAdLoadedForNative = new HashMap<>();

    /**
     * 加载原生广告SDK的loader
     */
    private Map<String, AdLoader> mAdLoaderMap = new HashMap<>();
    /**
     * 原生广告数据
     */
    private Map<String, NativeAd<?>> mNativeADDataMap = new HashMap<>();
    /**
     * 原生广告事件分发view
     */
    private Map<String, View> mNativeAdRegViewMap = new HashMap<>();


    /**
     * Keeps the Context strongly but the WebView and container through weak references, and gives
     * each instance a new random flag.
     */
    public SceneSdkBaseWebInterface(Context mContext, WebView webView, IBaseWebViewContainer container) {
        this.mContext = mContext;
        mUniqueFlag = UUID.randomUUID().toString();
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * Builds the key under which a native ad loader and its data are stored: platform, ad id and
     * the current time in milliseconds joined by decoded separators. Loading the same config twice
     * therefore normally gives two keys, but two loads of one config in the same millisecond give
     * one key, and the later loader replaces the earlier in mAdLoaderMap.
     */
    @NonNull
    private static String createAdConfigKey(@NonNull PositionConfigBean.PositionConfigItem adConfig) {
        return adConfig.getAdPlatform() + StringDecoder.decode("") + adConfig.getAdId()
                + StringDecoder.decode("") + System.currentTimeMillis();
    }

    /**
     * Gives the native ad stored under a key one placeholder View that the ad SDK treats as its
     * click area. The view is created and registered, alone and as a one-item list, against the
     * container's native ad group only the first time; later calls for the same key find it in
     * mNativeAdRegViewMap and do nothing. nativeAdClick then calls performClick on that view.
     * Nothing happens once the container is gone or destroy() has cleared the context.
     */
    private void bindNativeAdView(String adIDType, NativeAd nativeAd) {
        if (getContainer() == null || mContext == null) {
            return;
        }
        if (mNativeAdRegViewMap.get(adIDType) == null) {
            View regView = new View(mContext);
            mNativeAdRegViewMap.put(adIDType, regView);

            ArrayList<View> viewList = new ArrayList<View>();
            viewList.add(regView);
            //把被我们程序当成点击区域的view注册进广告SDK
            nativeAd.registerView(getContainer().getNativeAdGroup(), regView);
            //把被我们程序当成点击区域的viewList注册进广告SDK
            nativeAd.registerView(getContainer().getNativeAdGroup(), viewList);
        }
    }

    /**
     * Forwards the parsed reward bean to the container; does nothing if the container has been
     * collected.
     */
    private void showRewardViewInternal(AdModuleExcitationBean adModuleExcitationBean) {
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.showRewardView(adModuleExcitationBean);
        }
    }

    /**
     * Starts the download through DownloadTracker without waiting, then shows a long toast. The
     * toast is shown directly when already on the main looper and is otherwise posted through
     * ThreadUtils, because the toast has to be created on a thread with a looper.
     */
    private void startDownloadFile(String url, String title) {
        DownloadTracker instance = DownloadTracker.getInstance(mContext);
        instance.downloadAsync(title, url, null, false);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @JavascriptInterface
    public void appAction(JSONObject jsonObject) {
    }

    /**
     * 隐私协议授权成功。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void backPrivacyAgreementAuthorize(JSONObject jsonObject) {
        // Binds the hosting activity to SdkBootstrap only while the container still supplies one;
        // without a container the call has no effect.
        if (getActivity() != null) {
            SdkBootstrap.bindActivity(getActivity());
        }
    }

    /**
     * 授权微信或支付宝账号。
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    public void bind(JSONObject jsonObject, final CompletionHandler handler) throws Exception {
        // With no context or no argument, the page gets a serialized WxLoginResult with result
        // code -1 at once, so the caller is never left waiting for this case.
        if (mContext == null || jsonObject == null) {
            WxLoginResult failBean = new WxLoginResult();
            failBean.setResultCode(-1);
            failBean.setErrMsg(StringDecoder.decode(""));
            String failStr = JSON.toJSONString(failBean);
            handler.complete(failStr);
            return;
        }
        // The type field picks WeChat or Alipay; a type that matches neither branch returns
        // without completing the handler.
        String type = jsonObject.optString(StringDecoder.decode(""));
        if (type.equals(StringDecoder.decode(""))) {
            // 微信
            if (!AppUtils.isAppInstall(mContext, StringDecoder.decode(""))) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = json.toString();
                handler.complete(data);
                return;
            }
            // The answer carries status 1 on success, or status 0 with the SDK's error message on
            // failure. The loginCallback override is empty, so only onWxLoginAuthorizeResult
            // answers the page.
            ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(mContext, 2, new IWxCallback() {

                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult bean) {
                    JSONObject json = new JSONObject();
                    if (!bean.isSuccess()) {
                        try {
                            json.put(StringDecoder.decode(""), 0);
                            json.put(StringDecoder.decode(""), bean.getErrMsg());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            json.put(StringDecoder.decode(""), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    String data = json.toString();
                    handler.complete(data);
                }

                @Override
                public void loginCallback(WxUserLoginResult bean) {
                }

            });
        } else if (type.equals(StringDecoder.decode(""))) {
            // 支付宝
            if (!AppUtils.isInstallAlipay(mContext)) {
                JSONObject json = new JSONObject();
                try {
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    json.put(StringDecoder.decode(""), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                String data = json.toString();
                handler.complete(data);
                return;
            }
            // Only onLoginSuccessful completes the handler (status 1 plus a decoded message);
            // onLoginFailure is empty, so a failed Alipay authorization leaves the page's call
            // unanswered. getActivity() may be null here if the container is gone.
            ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(getActivity(), true, new IAliCallback() {
                @Override
                public void onLoginSuccessful(AliLoginResult bean2) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put(StringDecoder.decode(""), 1);
                        json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String data = json.toString();
                    handler.complete(data);
                }

                @Override
                public void onLoginFailure(String content) {
                }
            });
        }
    }

    /**
     * 授权微信账号。
     *
     * @param jsonObject
     * @param completionHandler
     */
    @JavascriptInterface
    public void callWxAuthorize(JSONObject jsonObject, final CompletionHandler completionHandler) throws Exception {
        // Whatever the input, the page receives a WxBindResult with success false, code -1 and a
        // decoded message, serialized with fastjson.
        if (mContext != null) {
            SdkBootstrap.getWxLoginCallback();
        }
        WxBindResult result = new WxBindResult();
        result.setSuccess(false);
        result.setCode(-1);
        result.setMsg(StringDecoder.decode(""));
        if (completionHandler != null) {
            completionHandler.complete(JSON.toJSONString(result));
        }
    }

    /**
     * 刷新webView上的金币数额。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void changeGoldCoinsAmount(JSONObject jsonObject) {

    }

    /**
     * 检测某个方法是否存在。
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    public void checkMethod(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Asks the DWebView whether the page has a JavaScript method registered under the given
        // name. If the WebView has been collected or is not a DWebView, the answer is 0.
        String name = jsonObject.optString(StringDecoder.decode(""));
        WebView webView = getWebView();
        boolean needResult = false;
        if (webView != null && webView instanceof DWebView) {
            needResult = ((DWebView) webView).checkMethod(name);
        }
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), needResult ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        handler.complete(data);
    }

    /**
     * 检测权限。
     *
     * @param jsonObject
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void checkPermission(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A missing argument or an empty permission name returns without completing the handler.
        // Otherwise the answer echoes the permission and gives 1 if it is granted, 0 if not.
        if (jsonObject == null) {
            return;
        }

        String permission = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        boolean result = PermissionUtils.isGranted(permission);
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), permission);
        json.put(StringDecoder.decode(""), result ? 1 : 0);
        String data = json.toString();
        handler.complete(data);
    }

    /**
     * 关闭所有web页面。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void close(JSONObject jsonObject) throws JSONException {
        // Delegates closing to the container; nothing happens if it has been collected.
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
    }

    /**
     * 复制到剪切板。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void copyToClipboard(JSONObject jsonObject) throws JSONException {
        // Empty text is ignored. The clipboard write is posted to the UI thread, and mContext is
        // read again inside the runnable because destroy() may clear it before the runnable runs.
        if (jsonObject == null) {
            return;
        }

        final String text = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(text)) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                clipboardManager.setText(text);
            }
        }, false);
    }

    /**
     * 解密。
     *
     * @param jsonObject
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void decryptAes(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Answers only when the argument has the decoded key: an empty value is echoed back
        // unchanged, and any other value is decrypted by EncodeUtils. Without the key the handler
        // is never completed.
        if (handler == null || jsonObject == null) {
            return;
        }

        if (jsonObject.has(StringDecoder.decode(""))) {
            String log = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(log)) {
                log = EncodeUtils.decryptAesText(log);
            }
            handler.complete(log);
        }

    }

    /**
     * Sets isDestory first so that queued runnables and ad callbacks see it, then drops the
     * WebView and Context and releases ad resources. Full-screen workers are destroyed and their
     * map set to null, while the overlay worker map and the native loader and data maps are only
     * emptied, so later overlay and native calls find nothing rather than a null map. The overlay
     * loop needs no null check because loadAdView only stores newly created workers.
     */
    public void destroy() {
        isDestory = true;
        if (webViewReference != null) {
            webViewReference.clear();
        }
        webViewReference = null;
        mContext = null;
        if (mAdWorkers != null) {
            for (AdWorker worker : mAdWorkers.values()) {
                if (worker != null) {
                    worker.destroy();
                }
            }
            mAdWorkers.clear();
            mAdWorkers = null;
        }

        if (mAdWorkersForNative != null) {
            for (AdWorker worker : mAdWorkersForNative.values()) {
                worker.destroy();
            }
            mAdWorkersForNative.clear();
        }

        if (mNativeAdRegViewMap != null) {
            mNativeAdRegViewMap.clear();
        }
        if (mNativeADDataMap != null) {
            mNativeADDataMap.clear();
        }

        if (mAdLoaderMap != null) {
            for (AdLoader loader : mAdLoaderMap.values()) {
                if (loader != null) {
                    loader.destroy();
                }
            }
            mAdLoaderMap.clear();
        }
    }

    /**
     * 下载文件，没有权限时先申请权限。
     *
     * @param url
     * @param name
     */
    @JavascriptInterface
    public void downloadFile(final String url, final String name) {
        // Does nothing without a context or when the name is blank after trimming; the URL itself
        // is not checked.
        if (mContext == null) {
            return;
        }

        if (name == null || TextUtils.isEmpty(name.trim())) {
            return;
        }

        // If the decoded storage permission is already granted, the download starts at once and no
        // permission screen is shown.
        if (ContextCompat.checkSelfPermission(mContext, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            startDownloadFile(url, name);
            return;
        }

        // Otherwise the permission is requested through PermissionUtils: the rationale step always
        // asks again, a grant starts the download, and a denial does nothing. The request screen
        // is made full-screen by the theme hook.
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity,
                                          PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        startDownloadFile(url, name);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {

                    }
                })
                .theme(ScreenUtils::setFullScreen).request();
    }

    /**
     * 设置是否由页面处理返回键。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void enableOnBackpressed(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // A missing key reads as false, so omitting it turns page handling of the back key off;
        // the value is applied to the container on the UI thread.
        final boolean enableOnBackpressed = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnBackPressed(enableOnBackpressed);
                }
            }
        }, false);
    }

    /**
     * 设置是否响应 activity onResume onPause。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // As with the back-key flag, a missing key means false; the container is told on the UI
        // thread whether to react to activity resume and pause.
        final boolean enableOnResumeOnPause = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableOnResumeOnPause(enableOnResumeOnPause);
                }
            }
        }, false);
    }

    /**
     * 设置是否启用下拉刷新。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void enablePullToRefresh(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // A missing key disables pull-to-refresh; the container receives the value on the UI
        // thread.
        final boolean enablePullToRefresh = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enablePullToRefresh(enablePullToRefresh);
                }
            }
        }, false);
    }

    /**
     * 设置登录时是否重新加载web页面。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void enableReloadWhenLogin(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        // A missing key means false: the page is not reloaded when login happens.
        final boolean enableReload = jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.enableReloadWhenLogin(enableReload);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void enableUploadAdSdkStatistic(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }

        jsonObject.optBoolean(StringDecoder.decode(""), false);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                getContainer();
            }
        }, false);
    }

    /**
     * 业务加密。
     *
     * @param jsonObject
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void encryptAes(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Mirror of decryptAes: answers only when the decoded key is present, echoes an empty
        // value unchanged and encrypts any other value with EncodeUtils.encryptAesBytes.
        if (handler == null || jsonObject == null) {
            return;
        }

        if (jsonObject.has(StringDecoder.decode(""))) {
            String log = jsonObject.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(log)) {
                log = EncodeUtils.encryptAesBytes(log);
            }
            handler.complete(log);
        }

    }

    /**
     * Resolves the Activity through the container; returns null once the container has been
     * collected, and callers then either skip the work or fall back to casting mContext.
     */
    protected Activity getActivity() {

        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            return container.getActivity();
        }
        return null;
    }

    /**
     * 请求云控的广告头信息。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public String getAdheadString(JSONObject jsonObject) throws JSONException {
        // Returns the header JSON from NetSeverUtils synchronously as the JavaScript return value,
        // not through a handler.
        JSONObject json = NetSeverUtils.getPheadJson(mContext);
        String data = json.toString();
        return data;
    }

    /**
     * 获取剪切板。
     *
     * @param jsonObject
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void getClipboardText(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // Reads the clipboard on the UI thread. If destroy() has already cleared the context, or
        // any step throws, the handler is never completed.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                Context context = mContext;
                if (context == null) {
                    return;
                }

                try {
                    ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
                    JSONObject json = new JSONObject();
                    json.put(StringDecoder.decode(""), clipboardManager.getText());
                    handler.complete(json.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, false);
    }

    /**
     * Null-safe accessor for the weakly held container.
     */
    protected IBaseWebViewContainer getContainer() {
        return containerReference != null ? containerReference.get() : null;
    }

    /**
     * 获取当前的定制过程的状态码。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void getCurrentStep(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Returns without answering when the scene params or their step handle are absent;
        // otherwise wraps the handle's current value under a decoded key.
        if (SdkBootstrap.getSceneParams() == null || SdkBootstrap.getSceneParams().getCurrentStepHandle() == null) {
            return;
        }
        String currentStep = SdkBootstrap.getSceneParams().getCurrentStepHandle().get();
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), currentStep);
        handler.complete(json.toString());
    }

    /**
     * Always answers: if building the network state throws, the page gets an empty JSON object
     * instead of an error.
     */
    @JavascriptInterface
    public void getNetType(JSONObject jsonObject, CompletionHandler handler) {
        JSONObject json = new JSONObject();
        try {
            String netType = Machine.buildNetworkState(mContext);
            json.put(StringDecoder.decode(""), netType);
        } catch (Exception e) {
        }
        handler.complete(json.toString());
    }

    /**
     * 返回网络状态。
     *
     * @param jsonObject
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void getNetworkState(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        // Unlike getNetType, the network state string goes back as it is, not wrapped in JSON, and
        // an exception propagates out of the call.
        String netWorkType = Machine.buildNetworkState(mContext);
        handler.complete(netWorkType);
    }

    /**
     * 获取广告 sdk 请求 head 字符串。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public String getPheadString(JSONObject jsonObject) throws JSONException {
        // Synchronous return of the request header built by SdkBootstrap, serialized with
        // toString().
        String data = SdkBootstrap.buildRequestHeader().toString();
        return data;
    }

    @JavascriptInterface
    public String getSceneSDKStatusString(JSONObject jsonObject) throws JSONException {
        String data = "";
        return data;
    }

    /**
     * Returns the UUID created in the constructor.
     */
    public String getUniqueFlag() {
        return mUniqueFlag;
    }

    /**
     * Returns null after destroy(), since the reference field itself is set to null there.
     */
    protected WebView getWebView() {
        if (webViewReference != null) {
            WebView webView = webViewReference.get();
            return webView;
        }
        return null;
    }

    /**
     * 隐藏信息流广告。
     */
    @JavascriptInterface
    public void hideAdView(JSONObject jsonObject) throws JSONException {
        // On the UI thread, and only before destroy(), hides the overlay ad's banner container
        // with GONE. The worker and its loaded flag stay in place, so showAdView can make the same
        // ad visible again without reloading.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isDestory || mAdWorkersForNative == null) {
                    return;
                }
                String adId = jsonObject.optString(StringDecoder.decode(""));
                AdWorker adWorker = mAdWorkersForNative.get(adId);
                if (adWorker != null) {
                    ViewGroup bannerContainer = adWorker.getParams().getBannerContainer();
                    if (bannerContainer != null) {
                        bannerContainer.setVisibility(View.GONE);
                    }
                }
            }
        }, false);
    }

    /**
     * 关闭 loading 遮罩。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideLoadingDialog(JSONObject jsonObject) throws JSONException {
        // The loading dialog is hidden through the container on the UI thread; a collected
        // container makes this a no-op.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 关闭加载页面。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void hideLoadingPage(JSONObject jsonObject) throws JSONException {
        // Same pattern as hideLoadingDialog, for the full loading page.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.hideLoadingPage();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void hideVideoAdTip(JSONObject jsonObject) throws Exception {

    }

    /**
     * 判断应用是否安装。
     *
     * @param jsonObject
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void isAppInstall(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A missing argument or empty package name returns without an answer; otherwise the answer
        // is 1 if the package is installed, 0 if not.
        if (jsonObject == null) {
            return;
        }

        String pkg = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pkg)) {
            return;
        }

        boolean install = AppUtils.isAppInstall(mContext, pkg);
        JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), install ? 1 : 0);
        handler.complete(json.toString());
    }

    @JavascriptInterface
    public void isDownloadFinish(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        if (jsonObject == null) {
            return;
        }
    }

    /**
     * 判断是否开启系统通知。
     *
     * @param jsonObject
     * @param completionHandler
     */
    @JavascriptInterface
    public void isNotificationEnabled(JSONObject jsonObject, CompletionHandler completionHandler) throws JSONException {

        // Answers 1 when NotificationPermissionUtils reports notifications enabled, otherwise 0.
        JSONObject json = new JSONObject();
        int result = 0;

        boolean isNotificationEnabled = NotificationPermissionUtils.isNotificationEnabled(mContext);
        if (isNotificationEnabled) {
            result = 1;
        } else {
            result = 0;
        }
        json.put(StringDecoder.decode(""), result);
        completionHandler.complete(json.toString());
    }

    /**
     * 启动应用。
     *
     * @param jsonObject
     * @param handler
     */
    @JavascriptInterface
    public void launchApp(JSONObject jsonObject, CompletionHandler handler) {
        // Always answers: a missing argument or empty package name gives 0, otherwise the result
        // is 1 or 0 depending on whether AppUtils.launchApp succeeded.
        JSONObject json = new JSONObject();
        int result;
        if (jsonObject == null) {
            result = 0;
            try {
                json.put(StringDecoder.decode(""), result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String data = json.toString();
            handler.complete(data);
            return;
        }

        String pkg = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(pkg)) {
            result = 0;
            try {
                json.put(StringDecoder.decode(""), result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String data = json.toString();
            handler.complete(data);
            return;
        }

        boolean success = AppUtils.launchApp(mContext, pkg);

        try {
            result = success ? 1 : 0;
            json.put(StringDecoder.decode(""), result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        handler.complete(data);
    }

    /**
     * 启动应用设置界面。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void launchAppSetting(JSONObject jsonObject) {
        // Opens the system details settings of this app through the blankj AppUtils, and only
        // while the container still provides an activity.
        if (getActivity() != null) {
            com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
        }
    }

    /**
     * 启动H5 界面。
     *
     * @param obj
     */
    @JavascriptInterface
    public void launchH5(JSONObject obj) {
        // The URL and title are inserted into the route link exactly as given, without escaping,
        // between decoded fixed pieces. The link is routed only while an activity is available.
        final String url = obj.optString(StringDecoder.decode(""));
        final String title = obj.optString(StringDecoder.decode(""));
        if (getActivity() != null) {
            String link = StringDecoder.decode("")
                    + url
                    + StringDecoder.decode("")
                    + title
                    + StringDecoder.decode("");
            LaunchRouter.routeLaunch(getActivity(), link);
        }
    }

    @JavascriptInterface
    public void launchMini(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return;
        }
    }

    /**
     * 启动开放页面。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void launchSceneSdkPage(final JSONObject jsonObject) throws JSONException {
        // When the action equals a decoded value, a LaunchSceneSdkPageTask is first offered to
        // RouteTaskRunner; if the runner reports it handled the task, the method stops. In every
        // other case, including a task the runner does not take, the whole JSON is passed to
        // SdkBootstrap.openLaunchPage.
        String action = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.equals(action, StringDecoder.decode(""))) {
            boolean result = RouteTaskRunner.tryRun(new LaunchSceneSdkPageTask(this, jsonObject));
            if (result) {
                return;
            }
        }
        SdkBootstrap.openLaunchPage(mContext, jsonObject.toString());
    }

    /**
     * 开始加载全屏广告。
     *
     * @param jsonObject
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void loadAdSdk(JSONObject jsonObject, final CompletionHandler handler) throws JSONException {
        // Loads a full-screen ad and streams its life cycle back to the page. dataJo holds the ad
        // id plus a status code that each event overwrites. Non-final events (1 loaded, 3 clicked,
        // 4 showed, 7 video finished, 8 stimulate success, 9 reward finished) use setProgressData
        // so the handler stays open; final events (2 failed, 5 show failed, 6 closed) call
        // complete. Each event also loads a javascript URL built around dataJo into the WebView.
        // Example: load, show, close sends 1, then 4, then 6 as the final answer.
        if (jsonObject == null || mAdWorkers == null) {
            return;
        }

        final String adId = jsonObject.optString(StringDecoder.decode(""));
        final String scenarioEntry = jsonObject.optString(StringDecoder.decode(""));
        final String scenarioSource = jsonObject.optString(StringDecoder.decode(""));
        final JSONObject dataJo = new JSONObject();
        dataJo.put(StringDecoder.decode(""), adId);
        AdWorker worker = mAdWorkers.get(adId);
        // Resetting the flag before loading makes showAd ignore this id until the new load reports
        // onAdLoaded.
        mAdLoaded.put(adId, false);
        if (worker == null) {
            SceneAdRequest sceneAdRequest = new SceneAdRequest(adId);
            sceneAdRequest.setActivityEntrance(scenarioEntry);
            sceneAdRequest.setActivitySource(scenarioSource);
            // Casts mContext, so this call requires that the bridge was built with an Activity;
            // any other Context type throws ClassCastException here.
            worker = new AdWorker((Activity) mContext, sceneAdRequest, null);
            mAdWorkers.put(adId, worker);
        }
        // Each call installs a fresh listener bound to this call's handler and dataJo, so events
        // are reported to the page call that most recently loaded this ad id.
        worker.setAdListener(new IAdListener() {

            @Override
            public void onAdClicked() {
                try {
                    dataJo.put(StringDecoder.decode(""), 3);
                    handler.setProgressData(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    // The same URL is then also passed to SensorsDataAutoTrackHelper.loadUrl2 in
                    // this and every other event branch.
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onAdClosed() {
                try {
                    dataJo.put(StringDecoder.decode(""), 6);
                    handler.complete(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onAdFailed(String errorMsg) {
                try {
                    dataJo.put(StringDecoder.decode(""), 2);
                    handler.complete(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onAdLoaded() {
                // Setting the flag here is what later allows showAd to display this id.
                mAdLoaded.put(adId, true);
                try {
                    dataJo.put(StringDecoder.decode(""), 1);
                    handler.setProgressData(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onAdShowFailed() {
                try {
                    dataJo.put(StringDecoder.decode(""), 5);
                    handler.complete(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onAdShowed() {
                try {
                    dataJo.put(StringDecoder.decode(""), 4);
                    handler.setProgressData(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onRewardFinish() {
                try {
                    dataJo.put(StringDecoder.decode(""), 9);
                    handler.setProgressData(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onStimulateSuccess() {
                try {
                    dataJo.put(StringDecoder.decode(""), 8);
                    handler.setProgressData(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }

            @Override
            public void onVideoFinish() {
                try {
                    dataJo.put(StringDecoder.decode(""), 7);
                    handler.setProgressData(dataJo.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);
                }

            }
        });
        worker.load();
    }

    /**
     * 加载信息流广告。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void loadAdView(final JSONObject jsonObject) throws JSONException {
        // Loads an ad that is shown in a native FrameLayout laid over the page. The requested
        // width in dp is converted to px; a worker is created once per ad id and reused. Unlike
        // loadAdSdk there is no handler: events reach the page only through javascript URLs built
        // from dataJo, using the same status codes as loadAdSdk.
        if (jsonObject == null || mContext == null) {
            return;
        }

        final String adId = jsonObject.optString(StringDecoder.decode(""));
        final String scenarioEntry = jsonObject.optString(StringDecoder.decode(""));
        final String scenarioSource = jsonObject.optString(StringDecoder.decode(""));
        int viewWidth = PxUtils.dip2px((float) jsonObject.optDouble(StringDecoder.decode("")));
        final JSONObject dataJo = new JSONObject();
        dataJo.put(StringDecoder.decode(""), adId);
        AdWorker worker = mAdWorkersForNative.get(adId);
        mAdLoadedForNative.put(adId, false);
        if (worker == null) {
            FrameLayout nativeAdContainer = new FrameLayout(mContext);
            // A positive width is applied to the new container's bounds; otherwise the width is
            // left to layout parameters set when the ad loads.
            if (viewWidth > 0) {
                nativeAdContainer.setLeft(0);
                nativeAdContainer.setRight(viewWidth);
            }

            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(nativeAdContainer);
            SceneAdRequest sceneAdRequest = new SceneAdRequest(adId);
            sceneAdRequest.setActivityEntrance(scenarioEntry);
            sceneAdRequest.setActivitySource(scenarioSource);

            // Like loadAdSdk, this requires mContext to be an Activity.
            worker = new AdWorker((Activity) mContext, sceneAdRequest, params);
            mAdWorkersForNative.put(adId, worker);
        }

        final int finalViewWidth = viewWidth;

        worker.setAdListener(new AdViewListener() {
            @Override
            public void onAdClicked() {
                try {
                    dataJo.put(StringDecoder.decode(""), 3);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);

                }
            }

            @Override
            public void onAdClosed() {
                try {
                    dataJo.put(StringDecoder.decode(""), 6);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);

                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                // Failures after destroy() are dropped so that nothing is sent to a torn-down
                // page.
                if (isDestory) {
                    return;
                }
                try {
                    dataJo.put(StringDecoder.decode(""), 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);

                }
            }

            @Override
            public void onAdLoaded() {
                if (isDestory) {
                    return;
                }
                // The loaded flag is set before the page is notified, so a showAdView call that
                // reacts to the notification sees the ad as ready.
                mAdLoadedForNative.put(adId, true);
                try {
                    dataJo.put(StringDecoder.decode(""), 1);
                } catch (JSONException e) {
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);

                }
                // Fetches the worker again from the map by ad id (shadowing the outer variable),
                // so the code works with whatever worker the map currently holds.
                AdWorker worker = mAdWorkersForNative.get(adId);
                if (worker != null) {
                    AdWorkerParams params = worker.getParams();

                    //获得WebView上面的ViewGroup，用于广告显示
                    IBaseWebViewContainer iBaseWebViewContainer = getContainer();
                    if (iBaseWebViewContainer == null) {
                        return;
                    }
                    ViewGroup adContainer = iBaseWebViewContainer.getBannerContainer();
                    if (adContainer == null) {
                        return;
                    }
                    if (params != null) {
                        //把广告的ViewGroup加入到WebView的容器中
                        ViewGroup viewGroup = params.getBannerContainer();
                        if (viewGroup != null) {
                            // The banner FrameLayout is added to the page's banner container only
                            // once; on later loads it already has a parent and is reused.
                            if (viewGroup.getParent() == null) {
                                adContainer.addView(viewGroup, finalViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            }

                            // Clears the previous ad views before the new one is shown into the
                            // same container.
                            viewGroup.removeAllViews();

                            ViewGroup.LayoutParams lp = viewGroup.getLayoutParams();
                            // A width of zero or less becomes MATCH_PARENT. Example: no width
                            // requested gives finalViewWidth 0, so addView above used width 0 and
                            // this line corrects it to MATCH_PARENT.
                            lp.width = finalViewWidth > 0 ? finalViewWidth : ViewGroup.LayoutParams.MATCH_PARENT;
                            viewGroup.setLayoutParams(lp);
                            //生成我们广告的View
                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = (Activity) mContext;
                            }
                            worker.show(activity);
                            // The ad is kept invisible and moved instantly off screen by the
                            // screen width plus 100 px (a 1080 px screen gives translationX 1180),
                            // so it can be laid out and measured without being seen until
                            // showAdView places it.
                            viewGroup.setVisibility(View.INVISIBLE);
                            viewGroup.animate().translationX(ScreenUtils.getScreenWidth() + 100).setDuration(0).start();
                            // Runs after the next layout pass. The `this` passed here is the
                            // AdViewListener instance, not the bridge, and webView may be null if
                            // the page was collected.
                            viewGroup.post(new ResizeCallbackTask(this, dataJo, finalViewWidth, viewGroup, adId, webView));
                        }
                    }
                }

            }

            @Override
            public void onAdShowFailed() {
                try {
                    dataJo.put(StringDecoder.decode(""), 5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);

                }
            }

            @Override
            public void onAdShowed() {
                try {
                    dataJo.put(StringDecoder.decode(""), 4);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                WebView webView = getWebView();
                if (webView != null) {
                    final String callJsName = StringDecoder.decode("")
                            + dataJo.toString()
                            + StringDecoder.decode("");
                    webView.loadUrl(callJsName);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, callJsName);

                }
            }
        });
        worker.load();

    }

    /**
     * 加载原生广告数据。
     *
     * @param jsonObject
     * @param handler
     * @throws Exception
     */
    @JavascriptInterface
    public void loadNativeAdData(final JSONObject jsonObject,
                                 final CompletionHandler handler) throws Exception {
        // Loads native ad data from a config parsed from the page's JSON. If parsing fails or no
        // AdSource exists for the platform, the handler is completed at once with a decoded fixed
        // reply.
        if (jsonObject == null) {
            return;
        }

        PositionConfigBean.PositionConfigItem adConfig =
                JSON.parseObject(jsonObject.toString(), PositionConfigBean.PositionConfigItem.class);
        if (adConfig == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        AdSource adSource = AdSourceManager.requireInstance().getSource(adConfig.getAdPlatform());
        if (adSource == null) {
            if (handler != null) {
                handler.complete(StringDecoder.decode(""));
            }
            return;
        }

        final String adKey = createAdConfigKey(adConfig);

        // On load, the data is looked up through the loader stored under adKey, turned into JSON,
        // tagged with adKey and cached in mNativeADDataMap. The page must later send that key back
        // to registerNativeAd or nativeAdClick. Failures complete the handler with the message
        // between decoded fixed strings.
        AdListenerAdapter loadListener = new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
                AdLoader adLoader = mAdLoaderMap.get(adKey);
                if (adLoader == null
                        || adLoader.getNativeADData() == null) {
                    return;
                }
                NativeAd nativeAdData = adLoader.getNativeADData();
                //原生广告数据
                JSONObject content = nativeAdData.toJSONData();
                try {
                    content.put(StringDecoder.decode(""), adKey);
                } catch (JSONException e) {

                }
                mNativeADDataMap.put(adKey, nativeAdData);
                if (handler != null) {
                    handler.complete(StringDecoder.decode("") + content.toString() + StringDecoder.decode(""));
                }
            }

            @Override
            public void onAdFailed(String content) {
                if (handler != null) {
                    handler.complete(StringDecoder.decode("") + content + StringDecoder.decode(""));
                }
            }
        };

        // getActivity() may be null if the container is gone; the loader is created regardless.
        AdLoader adLoader = AdLoaderDispatcher.createLoader(getActivity(), adSource, adConfig, loadListener, null, adConfig.getAdId());
        SceneAdRequest sceneAdRequest = new SceneAdRequest(adConfig.getAdId());
        adLoader.setSceneAdRequest(sceneAdRequest);
        // Stored before load() so that onAdLoaded can find the loader under adKey even if the load
        // completes immediately; if the entry were missing, onAdLoaded would return without
        // answering.
        mAdLoaderMap.put(adKey, adLoader);
        adLoader.load();
    }

    @JavascriptInterface
    public void login(JSONObject jsonObject, final CompletionHandler handler) {
        if (jsonObject == null) {
            return;
        }

        // Only starts the login flow; the handler is never completed here.
        SdkBootstrap.gotoLogin();
    }

    /**
     * 点击原生广告。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void nativeAdClick(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // On the UI thread, first asks registerNativeAd to bind the placeholder view for the key,
        // then clicks that view. The lookup finds a view only if bindNativeAdView has already run
        // for that key; otherwise the click is skipped.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                //调用广告注册。
                registerNativeAd(jsonObject);
                String adIdType = jsonObject.optString(StringDecoder.decode(""));
                View regView = mNativeAdRegViewMap.get(adIdType);
                if (regView != null) {
                    regView.performClick();
                }
            }
        }, false);
    }

    /**
     * 原生信息流广告刷新结束。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void onRefreshComplete(JSONObject jsonObject) throws JSONException {
        // Tells the container on the UI thread that a refresh has finished; no-op without a
        // container.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.onRefreshComplete();
                }
            }
        }, false);
    }

    /**
     * 跳转注销页面。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void openLogoutPage(JSONObject jsonObject) {
        // Opens the page through SdkBootstrap only when the container still provides an activity.
        if (getActivity() != null) {
            SdkBootstrap.openWebPage(getActivity());
        }
    }

    /**
     * 打开通知设置页面。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void openNotification(JSONObject jsonObject) throws JSONException {
        // Builds an intent to the app's notification settings. FLAG_ACTIVITY_NEW_TASK is needed
        // because mContext may not be an Activity.
        Context context = mContext;
        int flags = NotificationPermissionUtils.DEFAULT_MODE;
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        boolean isMeizuVersion = StringDecoder.decode("").equals(Build.MODEL);
        // A device whose Build.MODEL equals a decoded model name gets an action with a
        // package-scheme URI instead of the extras used below.
        if (isMeizuVersion) {
            localIntent.setAction(StringDecoder.decode(""));
            localIntent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
        } else {
            // API 26 and up, and API 22 to 25, both set an action plus the package name and uid as
            // extras; API 21 and below uses an action with a package-scheme URI. Example: SDK 23
            // takes the middle branch.
            if (Build.VERSION.SDK_INT >= 26) {
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.putExtra(StringDecoder.decode(""), context.getPackageName());
                localIntent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > 21) {
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.putExtra(StringDecoder.decode(""), context.getPackageName());
                localIntent.putExtra(StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                localIntent.setAction(StringDecoder.decode(""));
                localIntent.setData(Uri.fromParts(StringDecoder.decode(""), context.getPackageName(), null));
            }
        }
        context.startActivity(localIntent);

    }

    @JavascriptInterface
    public void openOfferWall(JSONObject jsonObject) throws JSONException {

    }

    /**
     * 调试模式下弹出 Toast 提示。
     *
     * @param jsonObject
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void openWheelPage(JSONObject jsonObject,
                              CompletionHandler handler) throws JSONException {
        // Only shows a short toast in debug mode; the handler is never completed.
        if (SdkBootstrap.isDebugMode()) {
            Toast.makeText(mContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 调用支付。
     *
     * @param jsonObject
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void pay(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // With no context or no argument the page gets status 0 and a decoded message immediately.
        if (mContext == null || jsonObject == null) {
            JSONObject json = new JSONObject();
            try {
                json.put(StringDecoder.decode(""), 0);
                json.put(StringDecoder.decode(""),
                        StringDecoder.decode(""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handler.complete(json.toString());
            return;
        }

        String payType = jsonObject.optString(StringDecoder.decode(""));
        // Only the decoded pay type is handled, by a WeChatPayTask posted to the UI thread; any
        // other type returns without an answer.
        if (payType.equals(StringDecoder.decode(""))) {
            ThreadUtils.runInUIThread(new WeChatPayTask(this, jsonObject, handler), false);
        }
    }

    @JavascriptInterface
    public void pullToRefresh(JSONObject jsonObject) throws JSONException {
        // Starts a refresh on the container from the UI thread; no-op without a container.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.pullToRefresh();
                }
            }
        }, false);
    }

    /**
     * 注册原生广告，为原生广告创建用于分发点击事件的view。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void registerNativeAd(JSONObject jsonObject) {
        // The key must be one that loadNativeAdData's onAdLoaded sent to the page; unknown keys do
        // nothing. Binding is posted to the UI thread because it creates and registers Views.
        if (jsonObject == null) {
            return;
        }
        final String adKey = jsonObject.optString(StringDecoder.decode(""));
        final NativeAd nativeAdData = mNativeADDataMap.get(adKey);
        if (nativeAdData != null) {
            ThreadUtils.runInUIThread(() -> bindNativeAdView(adKey, nativeAdData), false);
        }
    }

    /**
     * 重新加载页面。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void reload(JSONObject jsonObject) throws JSONException {
        // Asks the container to reload the page on the UI thread; unlike most posts here, this
        // uses the single-argument runInUIThread overload.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.reload();
                }
            }
        });
    }

    /**
     * 请求权限。
     *
     * @param jsonObject
     * @param handler
     * @throws JSONException
     */
    @JavascriptInterface
    public void requestPermission(JSONObject jsonObject, CompletionHandler handler) throws JSONException {
        // A missing argument or empty permission returns without an answer. An already granted
        // permission answers 1 at once. Otherwise the system request answers 1 on grant, or -1
        // with a decoded message on denial; every answer echoes the permission name.
        if (jsonObject == null) {
            return;
        }

        final String permission = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(permission)) {
            return;
        }

        final JSONObject json = new JSONObject();
        json.put(StringDecoder.decode(""), permission);
        if (PermissionUtils.isGranted(permission)) {
            json.put(StringDecoder.decode(""), 1);
            handler.complete(json.toString());
            return;
        }

        PermissionUtils.SimpleCallback callback = new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                try {
                    json.put(StringDecoder.decode(""), 1);
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {
                try {
                    json.put(StringDecoder.decode(""), -1);
                    json.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    handler.complete(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        PermissionUtils.permission(permission).callback(callback).request();
    }

    @JavascriptInterface
    public String sGetItem(JSONObject jsonObject) {
        // Reads from a SharePrefenceUtils store named by a decoded SDK name, under the page key
        // with a decoded prefix. An empty or missing stored value returns the page's default
        // value, which is itself an empty string when the page sends none.
        final String key = jsonObject.optString(StringDecoder.decode(""));
        final String defaultValue = jsonObject.optString(StringDecoder.decode(""), "");
        final String sdkName = StringDecoder.decode("");

        SharePrefenceUtils utils = new SharePrefenceUtils(mContext, sdkName);
        String value = utils.getString(StringDecoder.decode("") + key);
        String result = (TextUtils.isEmpty(value) ? defaultValue : value);

        return result;
    }

    @JavascriptInterface
    public void sRemoveItem(JSONObject jsonObject) {
        // Uses the same store and prefix as sSetItem and sGetItem, so it removes exactly what
        // sSetItem wrote for the key.
        final String sdkName = StringDecoder.decode("");

        SharePrefenceUtils utils = new SharePrefenceUtils(mContext, sdkName);
        final String key = jsonObject.optString(StringDecoder.decode(""));
        utils.remove(StringDecoder.decode("") + key);

    }

    @JavascriptInterface
    public boolean sSetItem(JSONObject jsonObject) {
        // Stores the value under the prefixed key and always returns true; a missing value is
        // stored as the empty string returned by optString.
        final String key = jsonObject.optString(StringDecoder.decode(""));
        String value = jsonObject.optString(StringDecoder.decode(""));
        final String sdkName = StringDecoder.decode("");

        SharePrefenceUtils utils = new SharePrefenceUtils(mContext, sdkName);
        utils.putString(StringDecoder.decode("") + key, value);

        return true;
    }

    @JavascriptInterface
    public void sendMessage(JSONObject jsonObject) throws Exception {
        if (jsonObject == null) {
            return;
        }

        // Passes the event name and data string through to SdkBootstrap.postEvent unchanged.
        final String event = jsonObject.optString(StringDecoder.decode(""));
        final String data = jsonObject.optString(StringDecoder.decode(""));
        SdkBootstrap.postEvent(event, data);
    }

    /**
     * 设置标题栏按钮。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void setActionButtons(final JSONObject jsonObject) throws JSONException {
        // Title-bar changes touch Views, so the task is posted to the UI thread.
        ThreadUtils.runInUIThread(new SetActionButtonsTask(this, jsonObject), false);
    }

    /**
     * 设置 SDK 启动来源。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void setSceneSdkStartFrom(JSONObject jsonObject) throws JSONException {
        // The page's value is handed to SdkBootstrap.setToken as it is, even when empty.
        String token = jsonObject.optString(StringDecoder.decode(""));
        SdkBootstrap.setToken(token);
    }

    /**
     * 展示看视频广告。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void showAd(JSONObject jsonObject) throws JSONException {
        // Requires an earlier loadAdSdk for this id that has reported onAdLoaded; unknown or
        // not-yet-loaded ids are ignored. The ad is shown on the UI thread with the container's
        // activity, or with mContext cast to Activity when the container has none.
        if (mAdWorkers == null) {
            return;
        }
        final String adId = jsonObject.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkers.get(adId);
        if (worker != null && mAdLoaded.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    Activity activity = getActivity();
                    if (activity == null) {
                        activity = (Activity) mContext;
                    }
                    worker.show(activity);
                }
            }, false);

        }
    }

    /**
     * 显示信息流广告。
     */
    @JavascriptInterface
    public void showAdView(JSONObject jsonObject) throws JSONException {
        // Places a loaded overlay ad at the page's x and y, converted from dp to px. Only ids
        // whose loaded flag is true are shown.
        if (jsonObject == null) {
            return;
        }

        int x = jsonObject.optInt(StringDecoder.decode(""));
        int y = jsonObject.optInt(StringDecoder.decode(""));
        x = PxUtils.dip2px(x);
        y = PxUtils.dip2px(y);
        final String adId = jsonObject.optString(StringDecoder.decode(""));
        final AdWorker worker = mAdWorkersForNative.get(adId);
        final int finalY = y;
        final int finalX = x;
        if (worker != null && mAdLoadedForNative.get(adId)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (isDestory) {
                        return;
                    }
                    AdWorkerParams params = worker.getParams();
                    if (params != null) {
                        ViewGroup viewGroup = params.getBannerContainer();
                        if (viewGroup == null) {
                            return;
                        }
                        //必须动画改变位置才有效果
                        viewGroup.animate().setDuration(0).x(finalX).y(finalY).start();
                        viewGroup.setVisibility(View.VISIBLE);
                    }
                }
            }, false);
        }
    }

    /**
     * 展示退出弹窗弹出金币提示语。
     *
     * @param jsonObject
     * @throws Exception
     */
    @JavascriptInterface
    public void showExitRewardView(JSONObject jsonObject) throws Exception {
        // A missing argument gives a null bean, which is still passed to ShowExitRewardTask on the
        // UI thread.
        AdModuleExcitationBean obj = null;
        if (jsonObject != null) {
            obj = JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
        }
        final AdModuleExcitationBean adExArgObj = obj;
        ThreadUtils.runInUIThread(new ShowExitRewardTask(this, adExArgObj));
    }

    /**
     * 展示通用的中奖弹窗。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void showGeneralWinningDialog(JSONObject jsonObject) throws JSONException {
        // Entrance and source are taken from an optional nested object under a decoded key;
        // without it SceneAdPath keeps its defaults. The full JSON, or an empty string when the
        // argument is null, is passed as the dialog info.
        final String modulePath = StringDecoder.decode("");
        SceneAdPath adPath = new SceneAdPath();

        if (jsonObject != null) {
            JSONObject json = jsonObject.optJSONObject(modulePath);
            if (json != null) {
                String activityEntrance = json.optString(StringDecoder.decode(""));
                String activitySource = json.optString(StringDecoder.decode(""));
                adPath.setActivityEntrance(activityEntrance);
                adPath.setActivitySource(activitySource);
            }
        }
        String info = jsonObject != null ? jsonObject.toString() : "";

        final int defaultItem = SdkBootstrap.DEFAULT_CODE;

        ISupportService service = ModuleService.getService(ISupportService.class);
        service.showGeneralWinningDialog(info, adPath);
    }

    /**
     * 显示加载动画（全局唯一）。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void showLoadingDialog(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingDialog();
                }
            }
        }, false);
    }

    /**
     * 显示加载页面动画。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void showLoadingPage(JSONObject jsonObject) throws JSONException {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.showLoadingPage();
                }
            }
        }, false);
    }

    /**
     * 展示金币弹窗或者 Toast 提示。
     *
     * @param jsonObject
     * @throws Exception
     */
    @JavascriptInterface
    public void showRewardView(final JSONObject jsonObject) throws Exception {
        // Parses the argument into an AdModuleExcitationBean (null if the argument is missing) and
        // shows it through the container on the UI thread.
        AdModuleExcitationBean obj = null;
        if (jsonObject != null) {
            obj = JSON.parseObject(jsonObject.toString(), AdModuleExcitationBean.class);
        }
        final AdModuleExcitationBean adExArgObj = obj;
        ThreadUtils.runInUIThread(() -> showRewardViewInternal(adExArgObj));
    }

    @JavascriptInterface
    public void showVideoAdTip(JSONObject jsonObject) throws Exception {

    }

    /**
     * An empty key skips signing, but the page still gets an answer, with an empty result.
     */
    @JavascriptInterface
    public void signRequestBody(JSONObject jsonObject, CompletionHandler handler) throws Exception {
        JSONObject json = new JSONObject();
        String key = jsonObject.optString(StringDecoder.decode(""));
        String result = "";
        if (!TextUtils.isEmpty(key)) {
            result = SdkBootstrap.signRequest(key);
        }
        json.put(StringDecoder.decode(""), result);
        handler.complete(json.toString());
    }

    /**
     * Runs the logout steps in order: pre-logout work, close the page, run the configured
     * before-logout hint, then save the cancel state with the current time.
     */
    @JavascriptInterface
    public void sureLogoutAccount(JSONObject jsonObject) throws Exception {
        LogoutHintActivity.preLogout();
        IBaseWebViewContainer container = getContainer();
        if (container != null) {
            container.close();
        }
        // The hint class is created by reflection, so it needs a no-argument constructor. Any
        // exception, including missing scene params, is printed and swallowed so that the cancel
        // state is still saved.
        try {
            if (SdkBootstrap.getSceneParams().getBeforeLogoutHint() != null) {
                ((IBeforeLogoutHint) SdkBootstrap.getSceneParams().getBeforeLogoutHint().newInstance()).run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
        ActivateOperationManager.getInstance().saveCancelState(true, true, System.currentTimeMillis());
    }

    @JavascriptInterface
    public void toast(JSONObject jsonObject) throws JSONException {
        // Empty messages are ignored. The toast is posted to the UI thread, and mContext is
        // checked again there because destroy() may have cleared it.
        if (jsonObject == null) {
            return;
        }

        final String message = jsonObject.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(message)) {
            return;
        }

        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }

                ToastUtils.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * 尝试静默绑定微信账号。
     *
     * @param jsonObject
     * @param completionHandler
     */
    @JavascriptInterface
    public void tryBindWxSilent(JSONObject jsonObject, final CompletionHandler completionHandler) throws Exception {
        // Like callWxAuthorize, this always answers with a failed WxBindResult with code -1 and a
        // decoded message.
        if (mContext != null) {
            SdkBootstrap.getWxLoginCallback();
        }

        WxBindResult result = new WxBindResult();
        result.setSuccess(false);
        result.setCode(-1);
        result.setMsg(StringDecoder.decode(""));
        if (completionHandler != null) {
            completionHandler.complete(JSON.toJSONString(result));
        }
    }

    /**
     * 更新红点状态。
     *
     * @param jsonObject
     * @throws JSONException
     */
    @JavascriptInterface
    public void updateTipStatus(final JSONObject jsonObject) throws JSONException {
        // The count is read on the UI thread; a missing key gives 0.
        if (jsonObject == null) {
            return;
        }
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                IBaseWebViewContainer container = getContainer();
                if (container != null) {
                    container.updateTipStatus(jsonObject.optInt(StringDecoder.decode("")));
                }
            }
        }, false);
    }

    /**
     * 埋点统计。
     *
     * @param jsonObject
     */
    @JavascriptInterface
    public void uploadActivityShow(JSONObject jsonObject) {
        // Records an event from the page's entrance and source; nothing is recorded after
        // destroy() has cleared the context.
        if (mContext == null) {
            return;
        }
        final String activityEntrance = jsonObject.optString(StringDecoder.decode(""));
        final String activitySource = jsonObject.optString(StringDecoder.decode(""));
        StatisticsManager.getInstance(mContext).recordEvent(activityEntrance, activitySource);
    }

    @JavascriptInterface
    public void zjtxNewUserDialog(JSONObject jsonObject) throws JSONException {
        // Passes the whole JSON to SdkBootstrap.openLaunchPage, the same call launchSceneSdkPage
        // falls back to.
        SdkBootstrap.openLaunchPage(mContext, jsonObject.toString());
    }

    @JavascriptInterface
    public void downloadFile(JSONObject obj) {
        if (obj == null) {
            return;
        }
    }

    @JavascriptInterface
    public void filterApp(JSONObject obj) {
    }

    @JavascriptInterface
    public void refreshWebViewSize(JSONObject obj) {

    }

    /** The listener of an ad shown inside the page, which reports the ad's size to the page once laid out. */
    abstract static class AdViewListener extends AdListenerAdapter {
    }
}
