/*
 * Shows one web page inside the SDK. onCreate reads the launch extras into fields, builds the
 * views in initView, registers with the event bus and calls loadWebPage, then loads through
 * HdAdManager when the extras carry an address for it. loadWebPage resets the load flags, shows
 * the loading page, hides the web and error views, restarts a 30-second LoadCompleteTask on the
 * main-thread handler and hands the address to CommonWebViewClient. The web client, chrome client
 * and bridge call back into the package-private methods to show progress, the page or the error
 * view, while the IBaseWebViewContainer methods let the page switch back handling, pull-to-refresh
 * and reload-on-login. onDestroy cancels pending handler work and tears down the bridge and
 * WebView.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavafen.callmodule.ui.view.CommonActionBar;
import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.adcore.ad.view.ObservableWebView;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.EventBusUtil;
import com.xm.ark.base.common.IBaseWebViewContainer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HdAdManager;
import unnamed.UserIdChangeEvent;

/**
 * The SDK's web page screen: opens the page named by its launch extras, with the JS bridge, an action bar (or, in
 * guide mode, a guide bar), a loading page, an error page with a refresh button, pull-to-refresh and a load timeout.
 */
public class CommonWebViewActivity extends BaseActivity implements IBaseWebViewContainer,
        FileChooserChromeClient.FileChooserCallback {
    /** Launch extras, under the keys the launch handlers put them (hidden like theirs). */
    public static final String KEY_URL = StringDecoder.decode("");
    public static final String KEY_TITLE = StringDecoder.decode("");
    public static final String KEY_SHOW_TITLE = StringDecoder.decode("");
    public static final String KEY_FULL_SCREEN = StringDecoder.decode("");
    public static final String KEY_SHOW_GUIDE_BAR = StringDecoder.decode("");
    public static final String KEY_WITH_HEAD = StringDecoder.decode("");
    public static final String KEY_POST_DATA = StringDecoder.decode("");
    public static final String KEY_EXTRA_PARAMS = StringDecoder.decode("");
    public static final String KEY_SCENE_TAG = StringDecoder.decode("");
    public static final String KEY_HD_AD_URL = StringDecoder.decode("");
    /**
     * onActivityResult only routes results carrying this code back to the WebView file callbacks.
     */
    private static final int REQUEST_FILE_CHOOSER = 1001;
    /**
     * 30000 ms is 30 s: if the page has not finished by then, the LoadCompleteTask posted by
     * loadWebPage runs.
     */
    private static final long LOAD_TIMEOUT_MILLIS = 30000L;

    CommonActionBar actionBar;
    View fadeStatusView;
    Handler fadeStatusMainThreadHandler;
    Runnable fadeStatusRunnable;
    String title;
    String sceneTag;
    String extraParams;
    boolean debugMode;
    /**
     * loadWebPage sets this to false; while it is false, refreshPage does a full reload instead of
     * calling into the page.
     */
    boolean loadComplete;
    boolean skipProgressCallback;
    boolean regainWebViewContentSize;
    /**
     * Cleared by every loadWebPage; while true, refreshPage does a full reload.
     */
    boolean webViewError;
    boolean fullScreen;
    /**
     * Defaults to true both here and in the extra read, so the action bar shows unless the
     * launcher turns it off.
     */
    boolean showActionBar = true;
    boolean guideBarVisible;
    boolean sendCommonParams = true;
    boolean postParams;

    private String url;
    private ObservableWebView webView;
    private CommonWebViewClient webViewClient;
    private SceneSdkBaseWebInterface webInterface;
    private CommonPullToRefreshWebView refreshLayout;
    private CommonErrorView errorView;
    private CommonPageLoading pageLoading;
    private ProgressBar progressBar;
    private View guideBar;
    private TextView guideTitle;
    private ViewGroup bannerContainer;
    private ViewGroup nativeAdGroup;
    /**
     * Set by the page through enableOnBackPressed; while true, back is handed to the page's script
     * and never closes the screen.
     */
    private boolean takeOverBackPressed;
    /**
     * Defaults to true, so the page's resume and pause scripts run unless the page turns them off.
     */
    private boolean resumeOnPauseEnabled = true;
    private boolean reloadWhenLogin;
    /**
     * The single-Uri and multi-Uri WebView chooser callbacks; onActivityResult answers and clears
     * whichever one is pending.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filesCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extras are read before initView because it uses title, showActionBar, fullScreen and
        // guideBarVisible to decide which bars to show.
        url = intent.getStringExtra(KEY_URL);
        title = intent.getStringExtra(KEY_TITLE);
        showActionBar = intent.getBooleanExtra(KEY_SHOW_TITLE, true);
        fullScreen = intent.getBooleanExtra(KEY_FULL_SCREEN, false);
        guideBarVisible = intent.getBooleanExtra(KEY_SHOW_GUIDE_BAR, false);
        sendCommonParams = intent.getBooleanExtra(KEY_WITH_HEAD, true);
        postParams = intent.getBooleanExtra(KEY_POST_DATA, false);
        extraParams = intent.getStringExtra(KEY_EXTRA_PARAMS);
        sceneTag = intent.getStringExtra(KEY_SCENE_TAG);
        // Read once, so a later change to the debug flag does not affect a screen that is already
        // open.
        debugMode = SdkBootstrap.isDebugMode();
        setContentView(R.layout.sceneadsdk_activity_common_webview);
        initView();
        // Registered before the first load so a login event during loading can already trigger a
        // reload; onDestroy unregisters it.
        EventBusUtil.register(this);
        loadWebPage();
        String hdAdUrl = intent.getStringExtra(KEY_HD_AD_URL);
        if (!TextUtils.isEmpty(hdAdUrl)) {
            HdAdManager.getInstance(this).loadAd(hdAdUrl, new CommonWebViewAdListener(this));
        }
    }

    private void initView() {
        actionBar = findViewById(R.id.common_webview_action_bar);
        actionBar.setTitle(title == null ? "" : title);
        actionBar.setBackButtonOnClickListener(v -> onBackPressed());
        guideBar = findViewById(R.id.common_webview_guide_bar);
        guideTitle = findViewById(R.id.common_webview_guide_title);
        guideTitle.setText(title == null ? "" : title);
        findViewById(R.id.common_webview_guide_back).setOnClickListener(v -> onBackPressed());
        // The action bar shows only when the title extra is on and it is neither full screen nor
        // guide mode, and the guide bar shows only in guide mode without full screen, so the two
        // never show together; for example, guide mode with the title extra on still hides the
        // action bar.
        if (!showActionBar || fullScreen || guideBarVisible) {
            hideTopBar();
        }
        if (!guideBarVisible || fullScreen) {
            hideGuideBar();
        }
        fadeStatusView = findViewById(R.id.common_webview_fade_status);
        // The fade status view stays visible only in full screen.
        if (!fullScreen) {
            ViewUtils.hide(fadeStatusView);
        }
        progressBar = findViewById(R.id.common_webview_progress);
        bannerContainer = findViewById(R.id.fl_ad_container);
        nativeAdGroup = findViewById(R.id.native_ad_group);
        pageLoading = findViewById(R.id.page_loading);
        errorView = findViewById(R.id.no_data_view);
        // The error page's refresh button retries the whole load, including the timeout.
        errorView.setRefrshBtClickListner(v -> {
            loadWebPage();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        refreshLayout = findViewById(R.id.share_order_webView);
        // Pull-to-refresh starts disabled; the page can turn it on through enablePullToRefresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
        webView = refreshLayout.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebUtils.setupWebView(getApplicationContext(), webView, SdkBootstrap.getConfigFlag());
        webInterface = new SceneSdkBaseWebInterface(this, webView, this);
        webView.setJavascriptInterface(webInterface);
        webView.setWebChromeClient(new CommonWebChromeClient(this, this));
        webViewClient = new CommonWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        // A main-looper handler makes the timeout and the posted hide runnables run on the UI
        // thread, and lets onDestroy cancel all of them in one call.
        fadeStatusMainThreadHandler = new Handler(Looper.getMainLooper());
        fadeStatusRunnable = new LoadCompleteTask(this);
    }

    /**
     * Loads the page of the launch extras as the client loads every page (common parameters and extra parameters as
     * headers, or posted), and starts the load timeout.
     */
    void loadWebPage() {
        // A no-op when no address was given, or after onDestroy has cleared webView.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        loadComplete = false;
        webViewError = false;
        skipProgressCallback = false;
        showLoadingPage();
        // Ends any pull-to-refresh still running, since this load replaces it.
        onRefreshComplete();
        ViewUtils.hide(errorView);
        hideWebView();
        // Removing before posting keeps a single timeout, counted from the latest load, however
        // often loadWebPage runs.
        fadeStatusMainThreadHandler.removeCallbacks(fadeStatusRunnable);
        fadeStatusMainThreadHandler.postDelayed(fadeStatusRunnable, LOAD_TIMEOUT_MILLIS);
        webViewClient.shouldOverrideUrlLoading(webView, url);
    }

    void refreshPage() {
        // A failed or unfinished page is loaded again from the start; a finished one gets a script
        // call instead of a reload.
        if (webViewError || !loadComplete) {
            loadWebPage();
        } else {
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    /** In debug mode the title shows the address of the page on screen. */
    void updateActionTitle() {
        // Outside debug mode, or before the WebView has an address, the title set in initView
        // stays.
        if (debugMode && webView != null && webView.getUrl() != null) {
            actionBar.setTitle(webView.getUrl());
        }
    }

    void updateProgress(int progress) {
        progressBar.setProgress(progress);
        // At 100 or more, HideViewRunnable is posted to the main handler; any lower value makes
        // the bar visible again, so a new load brings it back.
        if (progress >= 100) {
            fadeStatusMainThreadHandler.post(new HideViewRunnable(this));
        } else {
            ViewUtils.show(progressBar);
        }
    }

    View getProgressBar() {
        return progressBar;
    }

    void setMenuItemSelected(boolean selected) {
        actionBar.getMenuContainer().setSelected(selected);
    }

    void onLoadSuccess() {
        // Only in full screen is HideLoadingRunnable posted when a load succeeds.
        if (fullScreen) {
            fadeStatusMainThreadHandler.post(new HideLoadingRunnable(this));
        }
    }

    void showActionMenu() {
        ViewUtils.show(actionBar.getMenuContainer());
    }

    void hideActionBarMenu() {
        ViewUtils.hide(actionBar.getMenuContainer());
    }

    void hideTopBar() {
        ViewUtils.hide(actionBar);
    }

    void hideGuideBar() {
        ViewUtils.hide(guideBar);
    }

    TextView getTitleTextView() {
        return guideTitle;
    }

    void showWebView() {
        ViewUtils.show(webView);
        ViewUtils.show(refreshLayout);
    }

    void hideWebView() {
        ViewUtils.hide(webView);
    }

    void showErrorView() {
        ViewUtils.show(errorView);
    }

    /** Tells the bridge that its page is the one on screen. */
    void sendJsEvent() {
        if (webInterface != null) {
            // Posts the bridge's unique flag so the bridge can tell that its page is the one on
            // screen.
            WebUtils.postEvent(0, webInterface.getUniqueFlag());
        }
    }

    /** A page opened from this one gets no parameters beyond the common ones. */
    void postVerifyCodeParams(WebView view, String url) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserIdChanged(UserIdChangeEvent event) {
        // Reloads only when the page has asked for it through enableReloadWhenLogin.
        if (reloadWhenLogin) {
            loadWebPage();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen marks this page as the one on
        // screen again.
        sendJsEvent();
        if (resumeOnPauseEnabled) {
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (resumeOnPauseEnabled) {
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes first to the page's script when it has taken back over, then to the WebView
        // history, and only then closes the screen.
        if (takeOverBackPressed) {
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        // Drops the pending timeout and any posted hide runnables so none of them runs after the
        // views are gone.
        if (fadeStatusMainThreadHandler != null) {
            fadeStatusMainThreadHandler.removeCallbacksAndMessages(null);
        }
        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }
        if (webView != null) {
            // Setting webView to null makes a late loadWebPage call return at its guard.
            WebUtils.destroyWebView(webView);
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void reload() {
        loadWebPage();
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeOnPauseEnabled = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void pullToRefresh() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefreshComplete() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void showLoadingPage() {
        ViewUtils.show(pageLoading);
    }

    @Override
    public void hideLoadingPage() {
        ViewUtils.hide(pageLoading);
    }

    @Override
    public void showLoadingDialog() {
        showDialog();
    }

    @Override
    public void hideLoadingDialog() {
        hideDialog();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return nativeAdGroup;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        new DayRewardDialog(this).showReward(bean);
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
        new DayRewardExitTipDialog(this).showWithBean(bean);
    }

    @Override
    public void updateTipStatus(int tipType) {
    }

    @Override
    public void setActionButtons(String buttons) {
    }

    @Override
    public void showFileChooser(ValueCallback<Uri[]> callback) {
        filesCallback = callback;
        // A null accept type makes the chooser offer any file type.
        openFileChooser(null);
    }

    @Override
    public void openChooser(ValueCallback<Uri> callback, String acceptType) {
        fileCallback = callback;
        openFileChooser(acceptType);
    }

    private void openFileChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE_CHOOSER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FILE_CHOOSER) {
            return;
        }
        // A cancel or missing data gives null, which is still delivered, because a WebView file
        // callback that is never answered leaves the page unable to open a chooser again.
        Uri uri = resultCode == RESULT_OK && data != null ? data.getData() : null;
        if (filesCallback != null) {
            // The multi-file callback gets a one-element array, or null on cancel.
            filesCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            // Cleared so a later result is never sent to a callback that has already been
            // answered.
            filesCallback = null;
        }
        if (fileCallback != null) {
            fileCallback.onReceiveValue(uri);
            fileCallback = null;
        }
    }
}
