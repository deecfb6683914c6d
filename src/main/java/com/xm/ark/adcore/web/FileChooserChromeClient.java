/*
 * Passes WebView file-chooser requests to a FileChooserCallback. onShowFileChooser, which receives
 * a Uri array, goes to showFileChooser. Both openFileChooser overloads from DWebView.FileChooser
 * go to openChooser.
 */
package com.xm.ark.adcore.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import wendu.dsbridge.DWebView;

public class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {
    private FileChooserCallback listener;

    /**
     * The listener is dereferenced on every chooser call, so it must not be null.
     */
    public FileChooserChromeClient(FileChooserCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        listener.showFileChooser(filePathCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // Returning true tells WebView the request is handled, so the listener must eventually
        // pass a result to filePathCallback.
        return true;
    }

    @Override
    public void openFileChooser(ValueCallback valueCallback, String s) {
        // The untyped ValueCallback is handed on as-is.
        listener.openChooser(valueCallback, s);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
        // The third string argument is ignored.
        listener.openChooser(valueCallback, s);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public interface FileChooserCallback {
        void showFileChooser(ValueCallback<Uri[]> callback);

        void openChooser(ValueCallback<Uri> callback, String acceptType);
    }
}
