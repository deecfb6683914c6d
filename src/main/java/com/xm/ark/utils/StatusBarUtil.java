/*
 * Static helpers that make a window draw its own status bar, either coloured or transparent with
 * content laid out beneath it, and that size a placeholder view to the bar's height so content
 * below it is not covered. setFadeStatusBarHeight gets that height from getStatusBarHeight, which
 * reads the platform's own dimension resource. Every method acts only on the window or view it is
 * given and keeps no state between calls.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obraren.tool.utils.StatusBarIconUtil;

/**
 * 状态栏颜色、沉浸式与高度
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 设置状态栏颜色与图标深浅; 系统不支持深色图标 (6.0 以下) 时改用 colorWithoutDarkIcon,
     * 以免白底上的白色图标看不清
     */
    public static void setStatusBar(Activity activity, boolean darkIcon, int color, int colorWithoutDarkIcon) {
        Window window = activity.getWindow();
        // A status bar colour only takes effect while the window draws system bar backgrounds and
        // the translucent flag is off, so both flags are set before the colour is applied.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        boolean canDarkIcon = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // Worked case: darkIcon true on API 22 gives colorWithoutDarkIcon, because light icons
        // there cannot be switched to dark. On API 23 or later, color is always used and the icons
        // are switched instead.
        window.setStatusBarColor(darkIcon && !canDarkIcon ? colorWithoutDarkIcon : color);
        if (canDarkIcon) {
            StatusBarIconUtil.setDarkStatusIcon(activity, darkIcon);
        }
    }

    /** 把占位 view 的高度设为状态栏高度 */
    public static void setFadeStatusBarHeight(Context context, View fadeView) {
        if (fadeView == null) {
            return;
        }
        ViewGroup.LayoutParams params = fadeView.getLayoutParams();
        // A view that has not been added to a parent yet has no layout params, so its height is
        // left as it is.
        if (params != null) {
            params.height = getStatusBarHeight(context.getResources());
            fadeView.setLayoutParams(params);
        }
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height then falls back to 0
        // px.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** 对话框窗口铺到状态栏下, 状态栏透明 */
    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lays the dialog content under the now transparent bar. LAYOUT_STABLE
        // keeps the insets the content sees unchanged while the system bars show or hide.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
