/*
 * Interface with four callbacks, named for URL loads, progress, completion and messages.
 */
package com.xm.ark.adcore.web;

public interface WebEventListener {

    void onLoadUrl(String url);

    void onProgress(int progress);

    void onComplete();

    void onMessage(String message);
}
