/*
 * Debug and warning helpers for the widget package; each call queries SdkBootstrap's debug mode.
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.SdkBootstrap;

class Logger {

    static void logDebug(String tag, String msg) {
        SdkBootstrap.isDebugMode();
    }

    static void logWarning(String tag, String msg) {
        SdkBootstrap.isDebugMode();
    }
}
