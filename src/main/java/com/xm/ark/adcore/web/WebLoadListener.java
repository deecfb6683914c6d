/*
 * Extends WebEventListener with one more callback, so a single listener also receives the page's
 * title.
 */
package com.xm.ark.adcore.web;

/**
 * Told of a SceneSdkWebView page's loading: the URLs it opens, its progress, its title and its end.
 */
public interface WebLoadListener extends WebEventListener {

    void onReceivedTitle(String title);
}
