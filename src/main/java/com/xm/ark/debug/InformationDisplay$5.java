/*
 * Provides a copyable debug row whose title and value are both fixed when it is built, so any
 * label and value pair can be shown without a dedicated class.
 */
package com.xm.ark.debug;

import android.os.Build;

import com.xm.ark.debugtools.model.subitem.DebugModelItemCopyFac;

class InformationDisplay$5 implements DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy {
    final String val$defaultValue;
    final String val$showTitle;

    /**
     * The value comes first and the title second, the reverse of the interface's method order, so
     * callers must pass the arguments in that order.
     */
    InformationDisplay$5(String defaultValue, String showTitle) {
        this.val$defaultValue = defaultValue;
        this.val$showTitle = showTitle;
    }

    @Override
    public String showTitle() {
        String str = this.val$showTitle;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }

    @Override
    public String defaultValue() {
        String str = this.val$defaultValue;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }
}
