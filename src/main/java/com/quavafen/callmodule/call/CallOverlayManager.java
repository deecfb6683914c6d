/*
 * Shows a full-screen incoming-call overlay window built from the caller's theme, and removes it
 * again. getInstance stores the given context in a shared static field and creates the single
 * instance lazily. That instance's WindowManager comes from the context passed on the first call.
 * showCallOverlay picks a theme (the contact's own theme first, then the current setting), chooses
 * a media path and type, and adds either a VivoCallView or a CallView. hideCallViews removes
 * whichever view exists, and viewShowing blocks a second add until then.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import com.blankj.utilcode.util.RomUtils;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quavafen.callmodule.data.local.dao.ThemeDao;
import com.quavafen.callmodule.data.model.ThemeData;
import com.quavafen.callmodule.util.MmkvFlagStore;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;

import unnamed.EventTracker;
import unnamed.StoragePaths;

public class CallOverlayManager {

    /**
     * Overwritten on every getInstance call, even when the instance already exists.
     * OverlayActionListener reads this field directly.
     */
    @SuppressLint("StaticFieldLeak")
    static Context context;

    @SuppressLint("StaticFieldLeak")
    private static CallOverlayManager instance;

    /**
     * Cached pixel height; it stays 0 until a reflective lookup succeeds, so failed lookups are
     * retried on later calls.
     */
    private static int statusBarHeight;

    /**
     * View是否显示
     */
    private boolean viewShowing = false;

    /**
     * View的容器
     */
    private final WindowManager windowManager;

    /**
     * At most one of these is created per shown overlay, and hideCallViews nulls both.
     */
    private VivoCallView vivoCallView;
    private CallView callView;

    /**
     * Uses whichever context getInstance stored just before; later calls with other contexts never
     * replace this WindowManager.
     */
    private CallOverlayManager() {
        // 初始化屏幕窗口管理器
        windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(""));
    }

    /**
     * Resolves a resource id by loading a class by name, instantiating it and reading a public
     * field, then converts that id to a pixel size. With null resources it returns the cached
     * value, which is 0 if nothing has been resolved yet.
     */
    public static int getStatusBarHeight(Resources resources) {
        // 通过反射读取系统资源 id，结果缓存
        if (statusBarHeight <= 0 && resources != null) {
            try {
                Class<?> c = Class.forName(StringDecoder.decode(""));
                Object obj = c.newInstance();
                Field field = c.getField(StringDecoder.decode(""));
                // The field value goes through toString and parseInt; a non-numeric value throws,
                // is caught below, and leaves the cache at 0.
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = resources.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * The context is replaced before the null check, so every caller updates the static context
     * that the overlay code and the listener use.
     */
    public static CallOverlayManager getInstance(Context context) {
        CallOverlayManager.context = context;
        if (instance == null) {
            synchronized (CallOverlayManager.class) {
                if (instance == null) {
                    instance = new CallOverlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only for an Activity context that is finishing or destroyed; application or service
     * contexts never count as gone.
     */
    private boolean isActivityGone() {
        return context != null && context instanceof Activity &&
                (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * Needs both a vivo ROM and an exact, case-sensitive Build.MODEL match against one of the
     * seven listed names.
     */
    private boolean isVivoDevice() {
        if (!RomUtils.isVivo()) {
            return false;
        }

        // 机型白名单
        String model = Build.MODEL;
        return model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""))
                || model.equals(StringDecoder.decode(""));
    }

    /**
     * str is the phone number; a null or empty number skips the per-contact lookup and goes
     * straight to the current theme.
     */
    public void showCallOverlay(String str) {
        if (isVivoDevice()) {
            // vivo平台
            if (viewShowing || isActivityGone()) return;
            // No overlay is shown unless this stored flag is set.
            boolean fullScreen = MmkvFlagStore.isKeyLongSet();
            if (!fullScreen) return;

            StringDecoder.decode("");
            String videoSource = null;
            int type = 0;
            ThemeData data = null;
            if (str != null && !TextUtils.isEmpty(str)) {
                data = ThemeDao.getSingleContactTheme(str);
            }
            // Per-contact theme: a downloaded video gives the base file path for its id with type
            // 0, and a downloaded image gives the cache file path with type 1. If neither is
            // downloaded, videoSource stays null.
            if (data != null) {
                if (data.isVideo() && data.isVideoDownloadSuccess()) {
                    videoSource = StoragePaths.buildBaseFilePath(data.getId());
                    type = 0;
                } else if (data.isImageDownloadSuccess()) {
                    videoSource = StoragePaths.buildCacheFilePath(data.getId());
                    type = 1;
                }
            } else {
                // Fallback theme: this branch uses directory paths rather than per-id file paths.
                // With no theme at all, type stays 0 and videoSource stays null.
                data = ThemeDao.getCurrentSettingTheme();
                if (data == null) {
                    type = 0;
                } else {
                    if (data.isVideo() && data.isVideoDownloadSuccess()) {
                        videoSource = StoragePaths.getBaseDirectory();
                        type = 0;
                    } else if (data.isImageDownloadSuccess()) {
                        videoSource = StoragePaths.getCacheDirectory();
                        type = 1;
                    }
                }
            }
            // Without a media path, the overlay continues only when this app is the default
            // dialer, forcing type 1 with a null source; otherwise nothing is shown.
            if (TextUtils.isEmpty(videoSource)) {
                boolean isDefaultDial = SystemUtil.isDefaultDialer(context);
                if (isDefaultDial) {
                    type = 1;
                } else {
                    return;
                }
            }

            vivoCallView = new VivoCallView(context);
            vivoCallView.setPhoneNumber(str);
            vivoCallView.setType(type);
            vivoCallView.setVideoSource(videoSource);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = EventTracker.getOverlayWindowType();
            // One listed model whose permission check does not return 3 gets no
            // FLAG_SHOW_WHEN_LOCKED. Both flag sets here are not touchable and not focusable, so
            // touches pass through the vivo view.
            if (Build.MODEL.equals(StringDecoder.decode(""))
                    && PermissionChecker2.checkPermission(context, 32, 4) != 3) {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            } else {
                layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 0;
            // The window is shifted up by the status bar height and made taller by the status bar
            // plus navigation bar. Example: a 2000 px screen, an 80 px status bar and a 120 px nav
            // bar give a 2200 px window at y = -80.
            layoutParams.y = -getStatusBarHeight(context.getResources());
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            layoutParams.height = QMUIDisplayHelper.getScreenHeight(context) +
                    getStatusBarHeight(context.getResources()) + EventTracker.getNavigationBarHeight(context);
            // viewShowing is set only after addView returns, so if addView throws, the flag stays
            // false.
            windowManager.addView(vivoCallView, layoutParams);
            viewShowing = true;
            return;
        }

        // The non-vivo path repeats the same guards and theme selection, but builds a CallView
        // instead.
        if (viewShowing || isActivityGone()) return;
        boolean fullScreen = MmkvFlagStore.isKeyLongSet();

        if (!fullScreen) return;

        StringDecoder.decode("");
        String videoSource = null;
        int type = 0;
        ThemeData data = null;
        if (str != null && !TextUtils.isEmpty(str)) {
            data = ThemeDao.getSingleContactTheme(str);
        }
        if (data != null) {
            if (data.isVideo() && data.isVideoDownloadSuccess()) {
                videoSource = StoragePaths.buildBaseFilePath(data.getId());
                type = 0;
            } else if (data.isImageDownloadSuccess()) {
                videoSource = StoragePaths.buildCacheFilePath(data.getId());
                type = 1;
            }
        } else {
            data = ThemeDao.getCurrentSettingTheme();
            if (data == null) {
                type = 0;
            } else {
                if (data.isVideo() && data.isVideoDownloadSuccess()) {
                    videoSource = StoragePaths.getBaseDirectory();
                    type = 0;
                } else if (data.isImageDownloadSuccess()) {
                    videoSource = StoragePaths.getCacheDirectory();
                    type = 1;
                }
            }
        }

        if (TextUtils.isEmpty(videoSource)) {
            boolean isDefaultDial = SystemUtil.isDefaultDialer(context);
            if (isDefaultDial) {
                type = 1;
            } else {
                return;
            }
        }

        callView = new CallView(context);
        callView.setPhoneNumber(str);
        callView.setType(type);
        callView.setVideoSource(videoSource);
        // Only CallView gets an action listener; its callbacks act on the call and then call
        // hideCallViews on this manager.
        callView.setOnUserActionListener(new OverlayActionListener(this));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = EventTracker.getOverlayWindowType();
        // Unlike the vivo flags, these omit FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE, so this
        // overlay receives touches for its buttons.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = -getStatusBarHeight(context.getResources());
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = QMUIDisplayHelper.getScreenHeight(context) + getStatusBarHeight(context.getResources()) +
                EventTracker.getNavigationBarHeight(context);
        windowManager.addView(callView, layoutParams);
        viewShowing = true;
    }

    /**
     * Also runs when the stored Activity is gone, even if viewShowing is false.
     * removeViewImmediate detaches each view synchronously, and nulling the views makes a repeat
     * call remove nothing.
     */
    public void hideCallViews() {
        if (viewShowing || isActivityGone()) {
            StringDecoder.decode("");
            if (vivoCallView != null) {
                windowManager.removeViewImmediate(vivoCallView);
                vivoCallView = null;
            }
            if (callView != null) {
                windowManager.removeViewImmediate(callView);
                callView = null;
            }
            viewShowing = false;
        }
    }
}
