/*
 * Hosts a DWebView inside a pull-to-refresh layout, with loading and error views, and loads the
 * URL a subclass returns from getPageUrl. initView finds the views and wires the JS interface,
 * chrome client, web client and refresh listener. initData then reads the URL, creates a
 * main-looper handler and a TimeoutTask, and calls reload. reload only does work once initView has
 * set webView and webInterface, so initView has to run first. onDestroy releases every view and
 * helper and nulls the fields, which turns any later reload into a no-op.
 */
package com.xm.ark.adcore.web;

import android.os.Handler;
import android.os.Looper;
import android.view.View;


import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.ad.view.CommonPageLoading;
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView;
import com.xm.ark.base.BaseFragment;
import com.xm.ark.base.common.IBaseWebViewContainer;

import wendu.dsbridge.DWebView;

public abstract class BaseWebViewFragment extends BaseFragment implements IBaseWebViewContainer {
    /**
     * Taken from refreshLayout's refreshable view in initView, and null again after onDestroy.
     */
    protected DWebView webView;
    protected SceneSdkBaseWebInterface webInterface;

    protected CommonErrorView errorView;
    protected CommonPageLoading loadingView;
    protected CommonPullToRefreshWebView refreshLayout;

    protected String url;
    protected final String tag = this.getClass().getSimpleName();
    protected Handler mainHandler;
    /**
     * Posted 30 seconds after each reload, and removed first each time so only one timeout is
     * pending.
     */
    protected Runnable timeoutRunnable;
    /**
     * Reset to false at the start of each reload.
     */
    protected boolean loadComplete = false;
    /**
     * Starts true, is changed through enableOnResumeOnPause, and gates the scripts run in onResume
     * and onPause.
     */
    protected boolean resumeOnPauseEnabled = true;
    /**
     * Read once when the fragment is constructed, then passed to WebUtils.setupWebView.
     */
    protected boolean configFlag = SdkBootstrap.getConfigFlag();
    protected boolean pageReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.sceneadsdk_fragment_base_webview;
    }

    @Override
    protected void initData() {
        // The URL is captured once here, and every later reload reuses this field.
        this.url = this.getPageUrl();
        mainHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = new TimeoutTask(this);
        // Called after the handler and runnable exist, so the first load also arms the timeout.
        this.reload();
    }

    @Override
    protected void initView() {
        errorView = mRootView.findViewById(R.id.no_data_view);
        // The error view's retry button runs the same reload path as the first load.
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                reload();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        loadingView = mRootView.findViewById(R.id.page_loading);
        refreshLayout = mRootView.findViewById(R.id.share_order_webView);
        // 默认禁用下拉刷新，子类可通过 enablePullToRefresh 手动打开
        this.enablePullToRefresh(false);
        // The refreshable view must be a DWebView, or this cast throws ClassCastException.
        webView = (DWebView) refreshLayout.getRefreshableView();
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);            //  不允许出现滚动效果
        if (webView != null) {
            webInterface = new SceneSdkBaseWebInterface(this.getContext().getApplicationContext(), webView, this);
            webView.setJavascriptInterface(webInterface);
        }

        WebUtils.setupWebView(this.getContext().getApplicationContext(), webView, configFlag);
        webView.setWebChromeClient(new FragmentChromeClient(this));
        webView.setWebViewClient(new BaseWebViewFragmentClient(this));
        refreshLayout.setOnRefreshListener(new FragmentRefreshListener(BaseWebViewFragment.this));
    }



    /**
     * Does nothing until initView has set webView and webInterface, and nothing after onDestroy
     * has nulled them.
     */
    public void reload() {
        if (webView != null && webInterface != null) {
            loadComplete = false;
            this.showLoadingPage();
            // Ends any running pull-to-refresh, so a reload started by pulling does not leave the
            // refresh indicator running.
            this.onRefreshComplete();
            if (errorView != null && errorView.getVisibility() != View.GONE) {
                errorView.setVisibility(View.GONE);
            }
            this.hideWebView();
            if (mainHandler != null && timeoutRunnable != null) {
                // With remove-then-post, two reloads ten seconds apart leave one deadline, thirty
                // seconds after the second reload.
                mainHandler.removeCallbacks(timeoutRunnable);
                mainHandler.postDelayed(timeoutRunnable, 30 * 1000);
            }

            webView.loadUrl(this.url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, this.url);
        }
    }


    /**
     * Uses INVISIBLE rather than GONE, so the web view keeps its place in the layout while it is
     * hidden.
     */
    protected void hideWebView() {
        if (webView != null && webView.getVisibility() != View.INVISIBLE) {
            webView.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void showLoadingPage() {
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingPage() {
        if (loadingView != null && loadingView.getVisibility() != View.GONE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void pullToRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
        }
    }

    @Override
    public void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    @Override
    public void setActionButtons(String buttons) {
    }

    @Override
    public void close() {

    }

    @Override
    public void enableReloadWhenLogin(boolean enableReload) {
        // todo not implement.
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        resumeOnPauseEnabled = enable;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (resumeOnPauseEnabled) {
            // Runs a decoded script in the page on each resume, but only while
            // resumeOnPauseEnabled is true.
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (resumeOnPauseEnabled) {
            // Runs the matching decoded script on pause, under the same flag.
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false in every case.
        return false;
    }

    @Override
    public void onDestroy() {
        // Each block checks for null before releasing, so onDestroy can run even if initView never
        // set the fields.
        super.onDestroy();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.clearAnimation();
            refreshLayout = null;
        }

        if (webView != null) {
            // The web view is destroyed through WebUtils before its JS interface is destroyed.
            WebUtils.destroyWebView(webView);
            webView = null;
        }

        if (webInterface != null) {
            webInterface.destroy();
            webInterface = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView = null;
        }

        if (errorView != null) {
            errorView.setRefrshBtClickListner(null);
            errorView = null;
        }
        mainHandler = null;
        timeoutRunnable = null;
    }

    /**
     * Called once, from initData.
     */
    public abstract String getPageUrl();
}
