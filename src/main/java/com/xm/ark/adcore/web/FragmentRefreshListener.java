/*
 * Handles pull-to-refresh for a BaseWebViewFragment: a page whose last load was marked failed is
 * reloaded, otherwise a decoded script is run in the current page.
 */
package com.xm.ark.adcore.web;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class FragmentRefreshListener implements OnRefreshListener {

    final BaseWebViewFragment fragment;

    FragmentRefreshListener(BaseWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if (fragment.webView != null) {
            // loadComplete is the failure marker set by FragmentChromeClient, so true means a full
            // reload instead of a script.
            if (fragment.loadComplete) {
                fragment.reload();
            } else {
                // If the decoded script is null or blank, evaluateJs does nothing.
                String script = StringDecoder.decode("");
                WebUtils.evaluateJs(fragment.webView, script);
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
