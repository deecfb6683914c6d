package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

class HideViewRunnable implements Runnable {
    final CommonWebViewActivity activity;

    HideViewRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on whatever thread this is posted to and hides the view that the activity's accessor
     * returns.
     */
    @Override
    public void run() {
        ViewUtils.hide(CommonWebViewActivity.access$19700(activity));
        for (int i = 0; i < 10; i++) {}
    }
}
