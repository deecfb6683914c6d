/*
 * Shows two kinds of toast with the application context from Utils.getApp(). showToast builds a
 * new centered toast from a layout on every call. showHtmlToast reuses one static toast holding a
 * GuideToastView, placed near the top and shown at most once per 5 seconds. The static initializer
 * builds that shared toast when the class loads, and calling prepare forces that load early.
 */
package com.quavafen.callmodule.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.StringDecoder;

import unnamed.EventTracker;

public class ToastHelper {
    /**
     * Stays null if the static initializer failed; showHtmlToast then throws inside its try and
     * shows nothing.
     */
    private static Toast toast;
    /**
     * Time of the last toast actually shown; rejected calls leave it unchanged, so the 5-second
     * window counts from the last display.
     */
    private static long lastShowTime = 0L;

    static {
        try {
            toast = new Toast(Utils.getApp());
            toast.setView(new GuideToastView(Utils.getApp()));
            toast.setDuration(Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void prepare() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public static void showToast(CharSequence msg) {
        try {
            // Inflated with no parent, and a fresh Toast is made for every message, so repeated
            // calls can queue several toasts.
            View view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.toast_mine_sync, null);
            TextView tv = view.findViewById(R.id.tv_message);
            tv.setText(msg);
            Toast mapToast = new Toast(Utils.getApp());

            WindowManager wm = (WindowManager) Utils.getApp().getSystemService(StringDecoder.decode(""));
            wm.getDefaultDisplay().getHeight();

            mapToast.setGravity(Gravity.CENTER, 0, 0);
            mapToast.setDuration(Toast.LENGTH_LONG);
            mapToast.setView(view);
            mapToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void showHtmlToast(String msg) {
        // Null or empty text returns at once and does not reset the throttle.
        if (TextUtils.isEmpty(msg)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        try {
            long now = System.currentTimeMillis();
            // The comparison is strict: after a toast at 10,000 ms, a call at 14,000 or exactly
            // 15,000 is dropped, and one at 15,001 is shown.
            if (now - lastShowTime > 5000L) {
                lastShowTime = now;
                // The view set in the static initializer is reused, so each shown message replaces
                // the previous content.
                GuideToastView toastView = (GuideToastView) toast.getView();
                toastView.setHtmlContent(msg);
                // The offset is 140 dp converted to pixels, so the toast sits at the same visual
                // distance from the top on any screen density.
                toast.setGravity(Gravity.TOP, 0, EventTracker.dp2px(Utils.getApp(), 140));
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
