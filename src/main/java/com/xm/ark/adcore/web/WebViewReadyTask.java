/*
 * Runnable that marks a SceneSdkWebView as initialized and loading, ends any pull-to-refresh, and
 * hides the web view and loading page. It then shows the error view.
 */
package com.xm.ark.adcore.web;

class WebViewReadyTask implements Runnable {

    final SceneSdkWebView webView;

    WebViewReadyTask(SceneSdkWebView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.initialized = true;
        webView.loading = true;

        if (webView.pullToRefreshView != null) {
            webView.pullToRefreshView.finishRefresh();
        }
        webView.hideWebView();
        webView.hideLoadingPage();
        webView.showErrorView();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
