/*
 * Toast helpers built on the application context. showSingleToast keeps the last toast in a static
 * field and cancels it before showing a new one, so rapid calls replace each other instead of
 * queuing.
 */
package com.xm.ark.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 提示: 普通 Toast 与只保留一个的 Toast
 */
public final class ToastUtils {

    private static Toast sSingleToast;

    private ToastUtils() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static void showSingleToast(Context context, CharSequence text) {
        showSingleToast(context, text, false);
    }

    /** 在主线程取消上一个仍在显示的提示后再显示本条 */
    public static void showSingleToast(Context context, CharSequence text, boolean isLong) {
        // sSingleToast is read and written only inside this main-thread task, which keeps the
        // field consistent without locking.
        ThreadUtils.runInUIThread(() -> {
            if (sSingleToast != null) {
                sSingleToast.cancel();
            }
            // isLong picks LENGTH_LONG; otherwise LENGTH_SHORT is used.
            sSingleToast = makeText(context, text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            sSingleToast.show();
        });
    }
}
