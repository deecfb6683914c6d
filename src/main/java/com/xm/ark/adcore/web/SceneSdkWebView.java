/*
 * Hosts a web page inside a pull-to-refresh web view, with a loading page and an error view laid
 * over it, and lets the page talk to native code through a script interface and event-bus
 * messages. onFinishInflate wires the child views, web clients, main-thread handler and
 * load-timeout task, and registers for events. initJsInterface must run before loadContent does
 * anything. loadContent then resets the views, restarts a 30-second timeout, builds request data
 * from the ad path and common headers, and either posts it as JSON through a script or loads the
 * URL with headers. release undoes the wiring so later calls and events fall through their null
 * checks.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.NetSeverUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.AdEvent;
import unnamed.StatusEvent;
import unnamed.StringPair;
import unnamed.UserIdChangeEvent;

/**
 * Acts as the web container for the script interface and web clients, and forwards file-chooser
 * requests to whatever callback setFileChooserCallBack stored; with none stored, the requests are
 * dropped.
 */
public class SceneSdkWebView extends RelativeLayout implements IBaseWebViewContainer, FileChooserChromeClient.FileChooserCallback {
    protected final String tag = getClass().getSimpleName();
    protected CommonPullToRefreshWebView pullToRefreshView;
    protected CommonPageLoading pageLoading;
    protected CommonErrorView errorView;
    protected ObservableWebView webView;
    OnLoadedListener loadListener;
    protected SceneSdkBaseWebInterface webInterface;
    /**
     * loadContent clears loading at the start of each load.
     */
    protected boolean loading = false, initialized = false;
    /**
     * When true, loadContent adds the common request-header JSON to both the posted body and the
     * header map; loadUrl sets it for later loads.
     */
    protected boolean includeHeaders = true;
    /**
     * Target of every loadContent and reload; loadUrl sets it.
     */
    protected String firstUrl;
    ViewGroup nativeAdGroup;
    protected Handler handler;
    protected Runnable timeoutTask;
    private OnRefreshCompleteListener refreshCompleteListener;
    /**
     * While true, loadContent posts the JSON body through WebUtils.postJson instead of calling
     * WebView.loadUrl; loadUrl clears it, so later reloads use loadUrl too.
     */
    boolean useJsLoad = true;
    boolean pendingReload = false;
    boolean postParams;
    WebLoadListener webLoadListener;
    protected boolean onResumeEnabled = true;
    /**
     * Gates handleUserIdChangeEvent; set through enableReloadWhenLogin.
     */
    protected boolean reloadWhenLogin;
    private ViewGroup bannerContainer;
    private FileChooserChromeClient.FileChooserCallback fileChooserCallback;
    private ObservableWebView.OnScrollChangedCallback scrollCallback;
    /**
     * Returned by checkBackPressEnabled, which also decides from it whether to run the back-press
     * script.
     */
    private boolean onBackPressEnabled;

    public SceneSdkWebView(Context context) {
        super(context);
    }
    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Only finishes when the view's own context is an Activity; for any other context nothing
     * happens.
     */
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }


    public void enableOnBackPressed(boolean enabled) {
        onBackPressEnabled = enabled;
    }

    public void setActionButtons(String buttons) {

    }

    public void enableOnResumeOnPause(boolean enabled) {
        onResumeEnabled = enabled;
    }

    public void enablePullToRefresh(boolean enabled) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enabled);
        }
    }
    public void enableReloadWhenLogin(boolean enabled) {
        reloadWhenLogin = enabled;
    }

    /**
     * Checks only the direct context, without unwrapping, so a view built on a ContextWrapper gets
     * null here.
     */
    public Activity getActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        // The lookup result is cached; if the layout lacks the view it stays null and is searched
        // again on the next call.
        if (nativeAdGroup == null) {
            nativeAdGroup = findViewById(R.id.native_ad_group);
        }
        return nativeAdGroup;
    }
    protected JSONObject getPostData() {
        return null;
    }

    public WebView getWebView() {
        return webView;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserIdChangeEvent(UserIdChangeEvent e) {
        // Reloads the current URL only after opting in, and only while the view has not been
        // released.
        if (e != null && webView != null && reloadWhenLogin) {
            loadContent();
        }
    }

    public void hideLoadingDialog() {

    }

    public void hideLoadingPage() {
        ViewUtils.hide(pageLoading);
    }

    public void  onResumeRefresh() {
        if(onResumeEnabled) {
            // Runs a fixed script in the page, but only while resume handling is enabled.
            WebUtils.evaluateJs(this.webView, StringDecoder.decode(""));
        }
    }

    public void initJsInterface() {
        if (webView != null) {
            // loadContent returns without loading while webInterface is null, so this must run
            // first.
            webInterface =
                    new SceneSdkBaseWebInterface(getContext(), webView, this);
            webView.setJavascriptInterface(webInterface);
        }
    }


    protected void showErrorView() {
        ViewUtils.show(errorView);
    }

    protected void hideWebView() {
        ViewUtils.hide(webView);
    }
    /**
     * Initialised at construction, before onFinishInflate passes it to WebUtils.setupWebView, so a
     * change made after inflation has no effect on setup.
     */
    protected boolean useDefaultConfig = SdkBootstrap.isDebugMode();

    /**
     * The handler is emptied and the bus subscription dropped so that neither a pending timeout
     * nor an event reaches views nulled here; afterwards loadContent and the event handlers skip
     * their work.
     */
    public void release() {
        if (pullToRefreshView != null) {
            pullToRefreshView.finishRefresh();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }
        if (webView != null) {
            WebUtils.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (pageLoading != null) {

            pageLoading.clearAnimation();
            pageLoading = null;
        }
        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        if (webLoadListener != null) {
            webLoadListener = null;
        }
        setLoadListener(null);
        setFileChooserCallBack(null);
        if (handler != null) {
            // A null token removes every pending callback, including the timeout task.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutTask = null;
        EventBusUtil.unregister(this);
    }
    /**
     * Switches loading to WebView.loadUrl, remembers the URL and header choice, then loads at
     * once.
     */
    public void loadUrl(String uri, boolean includeHeaders) {
        useJsLoad = false;
        firstUrl = uri;
        this.includeHeaders = includeHeaders;
        loadContent();
    }

    @Override
    public void openChooser(ValueCallback<Uri> valueCallback, String mimeType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openChooser(valueCallback, mimeType);
        }
    }

    public void onResume() {
        if (webInterface != null) {
            // Posts event code 0 with this container's unique flag, the same flag onWebNotifyEvent
            // compares against.
            WebUtils.postEvent(0, webInterface.getUniqueFlag());
        }

        if (onResumeEnabled) {
            WebUtils.evaluateJs(this.webView, StringDecoder.decode(""));
        }

    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Paired with the unregister call in release.
        EventBusUtil.register(this);
        errorView = findViewById(R.id.no_data_view);
        errorView.setRefrshBtClickListner(new RetryClickListener(this));
        pageLoading = findViewById(R.id.page_loading);
        pullToRefreshView = findViewById(R.id.share_order_webView);
        pullToRefreshView.setEnableLoadMore(false);
        // Pull-to-refresh starts off; callers turn it on with enablePullToRefresh(true).
        enablePullToRefresh(false);


        bannerContainer = findViewById(R.id.fl_ad_container);
        webView = pullToRefreshView.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebUtils.setupWebView(getContext(),webView, useDefaultConfig);
        webView.setWebChromeClient(new SceneWebChromeClient(this, this));
        webView.setWebViewClient(new SceneSdkWebViewClient(this));
        // Applies a scroll callback stored before inflation; later ones are set directly by
        // setOnScrollChangedCallback.
        webView.setOnScrollChangedCallback(scrollCallback);
        pullToRefreshView.setOnRefreshListener(new PullRefreshListener(this));
        // loadContent and beforeLoadUrl schedule timeoutTask on this main-thread handler.
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new WebViewReadyTask(this);
    }

    /**
     * Also called from loadContent, so the refresh listener fires at the start of every load, not
     * only after a pull.
     */
    public void onRefreshComplete() {
        if (pullToRefreshView != null) {
            pullToRefreshView.finishRefresh();
        }
        if (refreshCompleteListener != null) {
            refreshCompleteListener.onComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebMessageEvent(AdEvent e) {
        // Ignored while notifyMatched is false; for code 0 the pair's two values are formatted
        // into a script and run in the page.
        if (notifyMatched && e != null && webView != null) {
            switch (e.getWhat()) {
                case 0:
                    StringPair pair = e.getData();
                    WebUtils.evaluateJs(webView, WebUtils.formatString(StringDecoder.decode(""), pair.getFirst(), pair.getSecond()));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts true, so ad events are handled before any status event arrives.
     */
    private boolean notifyMatched = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebNotifyEvent(StatusEvent event) {
        if (event != null && webView != null) {
            int what = event.getWhat();
            // Example: data equal to this container's flag gives true, another container's flag
            // gives false, and null data or no interface gives true.
            if (what == 0) {
                if (webInterface != null && event.getData() != null) {
                    notifyMatched = webInterface.getUniqueFlag().equals(event.getData());
                } else {
                    notifyMatched = true;
                }
            }
        }
    }

    /**
     * Resets the views and timeout, then builds the same data twice, as one JSON object for a
     * script post and as a string header map for loadUrl.
     */
    protected void loadContent() {
        pendingReload = false;
        if (webView != null && webInterface != null) {
            loading = false;
            showLoadingPage();
            onRefreshComplete();
            ViewUtils.hide(errorView);
            hideWebView();
            // Removing before posting keeps a single pending timeout; 30000 ms is 30 seconds.
            if (handler != null && timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
                handler.postDelayed(timeoutTask, 30000L);
            }
            try {
                JSONObject jsonObject = new JSONObject();
                HashMap<String, String> headers = new HashMap<>();
                // Entrance and source go into one nested object, stored both in the JSON body and,
                // as its string, in the headers.
                if (adPath != null) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                    jsonObject1.put(StringDecoder.decode(""), adPath.getActivitySource());
                    jsonObject.put(StringDecoder.decode(""), jsonObject1);
                    headers.put(StringDecoder.decode(""), jsonObject1.toString());
                }
                if (includeHeaders) {
                    JSONObject pheadJson = NetSeverUtils.getPheadJson(getContext());
                    jsonObject.put(StringDecoder.decode(""), pheadJson);
                    headers.put(StringDecoder.decode(""), pheadJson.toString());
                    // buildRequestHeader is called separately for the body and for the header map.
                    jsonObject.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeader());
                    headers.put(StringDecoder.decode(""), SdkBootstrap.buildRequestHeader().toString());
                }

                if (useJsLoad) {
                    WebUtils.postJson(webView, firstUrl, jsonObject);
                } else {
                    String jsonString = jsonObject.toString();
                    // An empty JSON string, or one matching a fixed decoded string, means there is
                    // nothing to send, so the URL is loaded without headers.
                    if (TextUtils.isEmpty(jsonString) || jsonString.equals(StringDecoder.decode(""))) {
                        webView.loadUrl(firstUrl);
                        // Reports the same load to the analytics tracking helper, with the same
                        // arguments.
                        SensorsDataAutoTrackHelper.loadUrl2(webView,firstUrl);
                    } else {
                        webView.loadUrl(firstUrl, headers);
                        SensorsDataAutoTrackHelper.loadUrl2(webView,firstUrl,headers);
                    }
                }
            } catch (Exception ignored) {
            }
        }

    }
    /** A page opened from this one starts loading: the load timeout starts again. */
    void beforeLoadUrl() {
        if (handler != null && timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 30000L);
        }
    }

    public void addJsInterface(Object jsInterface) {
        webView.addJavascriptInterface(jsInterface);
    }


    @Override
    public void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooser(filePathCallback);
        }
    }

    /**
     * When enabled, runs a back-press script in the page; the returned value is the flag itself.
     */
    public boolean checkBackPressEnabled() {
        if (onBackPressEnabled) {
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
        return onBackPressEnabled;
    }
    public void pullToRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }
    @Override
    public void reload() {
        loadContent();
    }
    /**
     * Read on every loadContent, so it must be set before the load it should affect.
     */
    SceneAdPath adPath = null;
    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath;
    }
    public void setCusWebLoadListener(WebLoadListener cusWebLoadListener) {
        webLoadListener = cusWebLoadListener;
    }
    public void setFileChooserCallBack(FileChooserChromeClient.FileChooserCallback chooserCallBack) {
        fileChooserCallback = chooserCallBack;
    }
    public void setLoadListener(OnLoadedListener listener) {
        loadListener = listener;
    }
    public void setOnRefreshProxyListener(OnRefreshCompleteListener proxy) {
        refreshCompleteListener = proxy;
    }

    /**
     * Stored so onFinishInflate can apply it when set before inflation; applied at once if the web
     * view already exists.
     */
    public void setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback callback) {
        this.scrollCallback = callback;
        if (webView != null) {
            webView.setOnScrollChangedCallback(scrollCallback);
        }
    }
    public void showExitRewardView(AdModuleExcitationBean popExcitationBean) {
        Activity activity = getActivity();
        // No dialog is shown when the context is not an Activity.
        if (activity != null) {
            new DayRewardExitTipDialog(activity).showWithBean(popExcitationBean);
        }
    }
    public void showLoadingDialog() {

    }
    public void showLoadingPage() {
        ViewUtils.show(pageLoading);
    }

    public void showRewardView(AdModuleExcitationBean type) {
        // Uses the context as is, unlike the exit dialog, which needs an Activity.
        new DayRewardDialog(getContext()).showReward(type);
    }
    public void updateTipStatus(int tipType) {

    }


    public interface OnLoadedListener {
        void onLoaded();
    }
    /**
     * Called from onRefreshComplete, after the pull-to-refresh view is told to finish.
     */
    public interface OnRefreshCompleteListener {
        void onComplete();
    }
}
