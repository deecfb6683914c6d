/*
 * Hides the activity's fade-status view when run, typically as a posted callback.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.utils.common.ViewUtils;

class HideLoadingRunnable implements Runnable {
    final CommonWebViewActivity activity;

    HideLoadingRunnable(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewUtils.hide(activity.fadeStatusView);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
