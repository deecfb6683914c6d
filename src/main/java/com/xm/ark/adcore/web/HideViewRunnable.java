package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

class HideViewRunnable implements Runnable {
    final CommonWebViewActivity activity;

    HideViewRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    /** Hides the page's progress bar once the page has loaded. */
    @Override
    public void run() {
        ViewUtils.hide(activity.getProgressBar());
        for (int i = 0; i < 10; i++) {}
    }
}
