/*
 * Drives the activity's loading UI from WebView progress and page titles. Progress below 100 only
 * updates the progress bar, and an offline check may set webViewError. The first report of 100
 * while loadComplete is still false settles the page: either the web view with the right bars, or
 * the error view. webViewError is shared with CommonWebViewClient, which sets it on errors and
 * clears it on page start, so the order of those callbacks decides which branch runs here.
 */
package com.xm.ark.adcore.web;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.utils.device.Machine;

class CommonWebChromeClient extends FileChooserChromeClient {
    final CommonWebViewActivity activity;

    CommonWebChromeClient(CommonWebViewActivity activity, FileChooserCallback fileChooserCallback) {
        super(fileChooserCallback);
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (activity.debugMode) {
            activity.updateActionTitle();
            String progress = StringDecoder.decode("");
        }
        activity.updateProgress(newProgress);
        // Progress can reach 100 more than once per page. The loadComplete guard runs the
        // finishing steps once, until onPageStarted or a new navigation clears the flag.
        if (!activity.loadComplete && newProgress >= 100) {
            // With skipProgressCallback set, the finishing steps are skipped and loadComplete
            // stays false, so a later report of 100 enters this block again.
            if (activity.skipProgressCallback) {
                activity.setMenuItemSelected(false);

                for (int i = 0; i < 5 + 5; i++) {
                }
                return;
            }
            activity.regainWebViewContentSize = true;
            if (!activity.webViewError) {
                activity.loadComplete = true;
                activity.hideLoadingPage();
                activity.onLoadSuccess();
                if (activity.fullScreen) {
                    activity.hideActionBarMenu();
                    activity.hideGuideBar();
                    activity.findViewById(R.id.common_webview_fade_status).setVisibility(View.GONE);
                } else {
                    // The action menu shows only when the action bar is wanted and the guide bar
                    // is hidden; a visible guide bar replaces the top bar instead.
                    if (activity.showActionBar && !activity.guideBarVisible) {
                        activity.showActionMenu();
                    } else {
                        activity.hideActionBarMenu();
                    }
                    if (activity.guideBarVisible) {
                        activity.hideTopBar();
                    } else {
                        activity.hideGuideBar();
                    }
                }
                activity.showWebView();
                activity.sendJsEvent();
            } else {
                // Reached when an error was flagged before completion. The error view is shown and
                // every loading indicator is removed.
                activity.showErrorView();
                activity.hideLoadingPage();
                activity.hideLoadingDialog();
                activity.hideWebView();
                activity.webViewError = false;
            }
            // Both must be non-null. Removing the pending fade-status callback stops it from
            // firing after the page has settled.
            if (activity.fadeStatusMainThreadHandler != null && activity.fadeStatusRunnable != null) {
                activity.fadeStatusMainThreadHandler.removeCallbacks(activity.fadeStatusRunnable);
            }
        } else if (!Machine.isNetworkOK(activity.getApplicationContext())) {
            activity.webViewError = true;
        }

        for (int i = 0; i < 5 + 5; i++) {
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title set on the activity takes priority, so the page's own title is ignored.
        if (!TextUtils.isEmpty(activity.title)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A null title becomes an empty string for both the title view and the action bar.
        activity.getTitleTextView().setText(title != null ? title : "");
        activity.actionBar.setTitle(title == null ? "" : title);
        String brand = Build.BRAND;
        if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
