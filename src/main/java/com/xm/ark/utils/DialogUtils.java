/*
 * Builds a dialog whose only content is a ProgressBar in the SDK dialog style, for the caller to
 * show and dismiss. Only outside touches are disabled, so back press can still cancel it.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.xm.ark.R;

/**
 * 通用对话框的创建
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /** 居中转圈的加载框, 点击外部不关闭 */
    public static Dialog createProcessDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, R.style.SceneSdkCustomDialog);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
