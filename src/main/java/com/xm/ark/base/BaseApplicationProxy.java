/*
 * Gives SDK code the application Context through Utils.getApp, with no Activity needed. The
 * private constructor leaves the class usable only through its static method.
 */
package com.xm.ark.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * SDK 内取应用 Context 的入口
 */
public final class BaseApplicationProxy {

    private BaseApplicationProxy() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}
