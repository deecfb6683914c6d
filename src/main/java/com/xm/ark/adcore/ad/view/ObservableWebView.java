/*
 * A bridge web view that forwards each scroll change to one optional callback as a movement delta,
 * and exposes the bridge's interface setter under another name.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * A bridge web view that reports its scrolling.
 */
public class ObservableWebView extends DWebView {
    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Deltas, not positions: moving from y=100 to y=160 reports dy=60, and scrolling back
            // up reports a negative dy.
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        // Only one callback is kept; a new one replaces the old, and null stops reporting.
        onScrollChangedCallback = callback;
    }

    /** Hands the page's calls to one more object (the bridge answers from the last one set). */
    public void addJavascriptInterface(Object jsInterface) {
        setJavascriptInterface(jsInterface);
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    public interface OnScrollListener {
    }
}
