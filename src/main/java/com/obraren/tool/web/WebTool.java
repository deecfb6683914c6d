/*
 * Sets the process-wide WebView debugging switch from AppSwitch.getEnabled(). The setting is
 * static, so it applies to every WebView in the app.
 */
package com.obraren.tool.web;

import android.content.Context;
import android.webkit.WebView;

import com.obraren.tool.utils.AppSwitch;

/**
 * 网页组件的初始化
 */
public final class WebTool {

    private WebTool() {
    }

    /**
     * 调试开关打开时允许调试应用内的网页
     */
    public static void init(Context context) {
        WebView.setWebContentsDebuggingEnabled(AppSwitch.getEnabled());
    }
}
