/*
 * Base of the check chain, where check returns true when it finds a problem and the default finds
 * none. Only a root step built with a null parent gets allocated lists.
 */
package com.xm.ark.debug.check;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

abstract class CheckStep {

    List<Object> items = null;
    List<Object> results = null;

    CheckStep(CheckStep parent) {
        if (parent == null) {
            this.items = new ArrayList();
            new ArrayList();
            this.results = new ArrayList();
        }
    }

    /**
     * 返回 true表示 发现错误，false表示没有错误
     */
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean check(Context context) {
        return false;
    }
}
