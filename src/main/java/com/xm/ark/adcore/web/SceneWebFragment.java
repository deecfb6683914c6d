/*
 * Adds three things to BaseWebViewFragment: a URL that may be set before or after the web view
 * exists, a flag that lets the page take over the back key, and loading and reward dialogs shown
 * through the host activity. loadUrl always stores the URL but reloads only when the web view is
 * already built. This fragment offers no banner or native ad containers, and it ignores tip
 * updates.
 */
package com.xm.ark.adcore.web;

import android.app.Activity;
import android.view.ViewGroup;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardExitTipDialog;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.AdModuleExcitationBean;

/**
 * A web page of the SDK shown as a fragment (a tab of the host's main screen): loads the URL it is given.
 */
public class SceneWebFragment extends BaseWebViewFragment {
    /**
     * This field is kept apart from the inherited url field, so getPageUrl still reports a URL
     * that was set before the web view existed.
     */
    private String pageUrl;
    private boolean backPressedByPage;

    /**
     * Before the web view exists, only pageUrl changes. Once the web view exists, url is set as
     * well and reload starts the page over with it.
     */
    public void loadUrl(String url) {
        pageUrl = url;
        if (webView != null) {
            this.url = url;
            reload();
        }
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        // While this flag is true, onBackPressed never reaches the base behaviour.
        backPressedByPage = enable;
    }

    /** When the page took over the back key, it is told of the press instead. */
    @Override
    public boolean onBackPressed() {
        if (backPressedByPage) {
            WebUtils.evaluateJs(webView, StringDecoder.decode(""));
            // Returning true marks the press as handled, which is BaseFragment's contract for this
            // method.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void showLoadingDialog() {
        // Dialogs go through BaseActivity, which does not show one on a destroyed or finishing
        // screen. Any other host, or no host at all, gets no dialog.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideDialog();
        }
    }

    /**
     * Both ad containers are null, so this fragment hosts no banner or native ad view.
     */
    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return null;
    }

    @Override
    public void showRewardView(AdModuleExcitationBean bean) {
        // A fragment that is not attached has no activity, so the dialog is skipped instead of
        // being built with null.
        if (getActivity() != null) {
            new DayRewardDialog(getActivity()).showReward(bean);
        }
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean bean) {
        Activity activity = getActivity();
        if (activity != null) {
            new DayRewardExitTipDialog(activity).showWithBean(bean);
        }
    }

    /**
     * A change of tip status has no effect on this fragment.
     */
    @Override
    public void updateTipStatus(int tipType) {
    }
}
