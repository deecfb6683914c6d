/*
 * Pull-to-refresh listener that forwards each refresh gesture to its owning web view activity's
 * refreshPage.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class WebRefreshListener implements OnRefreshListener {
    final CommonWebViewActivity activity;

    WebRefreshListener(CommonWebViewActivity commonWebViewActivity) {

        this.activity = commonWebViewActivity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.refreshPage();
        int i = Build.VERSION.SDK_INT;
if (System.currentTimeMillis() < i) {
    System.out.println("i am a java");
}
    }
}
