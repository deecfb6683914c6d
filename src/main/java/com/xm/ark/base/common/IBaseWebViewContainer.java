/*
 * Host of an SDK web page as the JavaScript bridge sees it, reached through BaseWebInterface's
 * weak reference. The page uses it to toggle back, lifecycle, refresh and reload-on-login
 * handling, drive loading indicators, get ad view groups, open reward views, and set tips and
 * action buttons.
 */
package com.xm.ark.base.common;

import android.app.Activity;
import android.view.ViewGroup;

import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * 承载 SDK 网页的容器 (页面或控件), 由网页的 JS 接口调用
 */
public interface IBaseWebViewContainer {

    Activity getActivity();

    void close();

    void reload();

    void enableOnBackPressed(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void pullToRefresh();

    void onRefreshComplete();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    ViewGroup getBannerContainer();

    ViewGroup getNativeAdGroup();

    void showRewardView(AdModuleExcitationBean bean);

    void showExitRewardView(AdModuleExcitationBean bean);

    void updateTipStatus(int tipType);

    void setActionButtons(String buttons);
}
