/*
 * Runnable that puts a CommonWebViewActivity into its error state. In debugMode it first refreshes
 * the action title. It then sets skipProgressCallback and webViewError, hides the web view, the
 * loading page and the loading dialog, and shows the error view.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

class LoadCompleteTask implements Runnable {

    final CommonWebViewActivity activity;

    LoadCompleteTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.debugMode) {
            activity.updateActionTitle();
            StringDecoder.decode("");
        }

        activity.skipProgressCallback = true;

        activity.webViewError = true;

        activity.hideWebView();

        activity.hideLoadingPage();
        activity.hideLoadingDialog();

        activity.showErrorView();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
