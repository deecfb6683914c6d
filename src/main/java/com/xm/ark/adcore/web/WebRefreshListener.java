package com.xm.ark.adcore.web;

import android.os.Build;

import androidx.annotation.NonNull;

import unnamed.PullRefreshLayout;
import unnamed.PullRefreshListener;

class WebRefreshListener implements PullRefreshListener {
    final CommonWebViewActivity activity;

    WebRefreshListener(CommonWebViewActivity commonWebViewActivity) {

        this.activity = commonWebViewActivity;
    }

    @Override
    public void onRefresh(@NonNull PullRefreshLayout refreshLayout) {
        CommonWebViewActivity.refreshPage(activity);
        int i = Build.VERSION.SDK_INT;
if (System.currentTimeMillis() < i) {
    System.out.println("i am a java");
}
    }
}
