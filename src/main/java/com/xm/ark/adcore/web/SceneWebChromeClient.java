/*
 * Chrome client for SceneSdkWebView that turns progress callbacks into load outcomes and forwards
 * progress and titles to the view's webLoadListener. File choosing is inherited from
 * FileChooserChromeClient. A 100% callback while pendingReload is false calls
 * loadListener.onLoaded and completes the refresh. It then shows either the normal views or the
 * error views, depending on the loading flag, which is set when progress arrives with no network.
 * pendingReload is then set, so later 100% callbacks skip this handling until something else
 * clears it.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.webkit.WebView;

import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.Machine;

/**
 * Description: 统一webChromeClient回调封装
 */
class SceneWebChromeClient extends FileChooserChromeClient {

    final SceneSdkWebView webView;

    SceneWebChromeClient(SceneSdkWebView webView, FileChooserChromeClient.FileChooserCallback callback) {
        super(callback);

        this.webView = webView;
    }

    /**
     * tip 进度监听监听
     * 1.进度为100.但跳转异常。显示异常页面，否则显示正常页面
     */
    @Override
    public void onProgressChanged(WebView webview, int newProgress) {

        // When pendingReload is set, a 100% callback falls to the network check below like any
        // partial progress.
        if (!webView.pendingReload
                && newProgress >= 100) {
            if (webView.loadListener != null) {
                webView.loadListener.onLoaded();
            }

            //2.加载成功，开启拉去加载
            webView.onRefreshComplete();

            //3.处理加载结果
            if (webView.initialized) {
                // initialized swallows one completion: onLoaded and onRefreshComplete have already
                // run, but pendingReload is not set and onProgress is not forwarded for this
                // callback.
                webView.initialized = false;
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }

            webView.pendingReload = true;

            // loading is true only if the network was found down earlier in this load (see the
            // else-if below), which selects the error layout.
            if (!webView.loading) {

                // tip 关闭进度条
                webView.hideLoadingPage();

                // tip 隐藏异常页面
                ViewUtils.hide(webView.errorView);

                for (int i = 0; i < 10; i++) {
                }

                //5.2 显示webview
                ViewUtils.show(webView.webView);

                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

                //6.显示拉到刷新
                ViewUtils.show(webView.pullToRefreshView);

                for (int i = 0; i < 10; i++) {
                }

            } else {
                //2.显示异常页面
                webView.showErrorView();

                //3.隐藏进度条
                webView.hideLoadingPage();

                //4.隐藏webview
                webView.hideWebView();

                //5.隐藏下拉刷新
                ViewUtils.hide(webView.pullToRefreshView);

                for (int i = 0; i < 10; i++) {
                }

                //6.置位
                webView.loading = false;
            }

            //移除超时加载
            if (webView.handler != null
                    && webView.timeoutTask != null) {
                webView.handler.removeCallbacks(webView.timeoutTask);
            }
            //当页面加载完成。通知上层进度加载完成
            if (webView.webLoadListener != null) {
                webView.webLoadListener.onComplete();
            }

        } else if (!Machine.isNetworkOK(webView.getContext())) {
            // 加载不成功
            // 标记页面未加载成功
            webView.loading = true;
        }

        // Forwarded on every call, including 100% and the no-network case, except when the
        // initialized check returned early.
        if (webView.webLoadListener != null) {
            webView.webLoadListener.onProgress(newProgress);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (webView.webLoadListener != null) {
            webView.webLoadListener.onReceivedTitle(title);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
