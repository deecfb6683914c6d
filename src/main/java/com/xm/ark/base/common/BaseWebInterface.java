/*
 * Base for JavaScript bridge objects exposed to a web page. The context is held strongly, but the
 * WebView and container are held through weak references, so the bridge does not keep them alive.
 */
package com.xm.ark.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * 注入网页的 JS 接口的基类: 持有上下文, 以及网页与容器的弱引用
 */
public class BaseWebInterface {

    protected Context mContext;
    protected WeakReference<WebView> webViewReference;
    protected WeakReference<IBaseWebViewContainer> containerReference;

    public BaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    /**
     * May return null once the container has been garbage collected, so callers must check the
     * result before using it.
     */
    protected IBaseWebViewContainer getContainer() {
        return containerReference.get();
    }
}
