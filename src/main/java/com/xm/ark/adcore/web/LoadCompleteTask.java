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
        if (CommonWebViewActivity.access$17700(activity)) {
            CommonWebViewActivity.access$10200(activity);
            StringDecoder.decode("");
        }

        CommonWebViewActivity.access$8100(activity, true);

        CommonWebViewActivity.access$18600(activity, true);

        CommonWebViewActivity.hideWebView(activity);

        activity.hideLoadingPage();
        activity.hideLoadingDialog();

        CommonWebViewActivity.showErrorView(activity);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
