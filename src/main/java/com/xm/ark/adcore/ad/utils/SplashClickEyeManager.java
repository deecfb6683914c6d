/*
 * Lazily created singleton holding the state of one splash shrink-to-corner: a support flag, the
 * splash ad and its views. It also runs the shrink animation and afterwards detaches the view and
 * resets all state. Callers set the flag and info, animate, and call clearStaticData when the
 * small window ends. The flag must then be set again for the next splash.
 */
package com.xm.ark.adcore.ad.utils;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * 穿山甲开屏“点睛”（开屏结束后缩成角落小窗）：记下开屏视图，做缩小动画，小窗关闭后清理
 */
public final class SplashClickEyeManager {

    private static final float MINI_SCALE = 0.3f;
    private static final long ANIMATION_MILLIS = 300;

    private boolean supportClickEye;
    private CSJSplashAd splashAd;
    private View splashView;
    private View decorView;

    /**
     * The JVM initializes this class on the first getInstance call, and class initialization makes
     * that creation thread-safe.
     */
    private static final class Holder {
        private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();
    }

    public static SplashClickEyeManager getInstance() {
        return Holder.INSTANCE;
    }

    private SplashClickEyeManager() {
    }

    public boolean isSupportClickEye() {
        return supportClickEye;
    }

    public void setSupportClickEye(boolean supportClickEye) {
        this.supportClickEye = supportClickEye;
    }

    public void setSplashInfo(CSJSplashAd splashAd, View splashView, View decorView) {
        this.splashAd = splashAd;
        this.splashView = splashView;
        this.decorView = decorView;
    }

    /**
     * 把开屏视图缩到容器右下角，结束后回调
     */
    public void startClickEyeAnimation(View splashView, ViewGroup container, AnimationCallback callback) {
        // Scaling about the view's default centre pivot leaves 70% of the width as margin.
        // Shifting by half of it lands the view in the bottom-right corner, assuming the view
        // fills the container. For a 1080x1920 container, dx is 378 and dy is 672.
        float dx = container.getWidth() * (1 - MINI_SCALE) / 2f;
        float dy = container.getHeight() * (1 - MINI_SCALE) / 2f;
        // Animates the view passed in, not the one stored by setSplashInfo.
        splashView.animate()
                .scaleX(MINI_SCALE).scaleY(MINI_SCALE)
                .translationX(dx).translationY(dy)
                .setDuration(ANIMATION_MILLIS)
                .withEndAction(callback::animationEnd)
                .start();
    }

    /**
     * 小窗结束：移除开屏视图并清空记录
     */
    public void clearStaticData() {
        // The view is removed only when its parent is a ViewGroup. The fields are cleared either
        // way.
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        splashAd = null;
        splashView = null;
        decorView = null;
        supportClickEye = false;
    }

    public interface AnimationCallback {
        void animationEnd();
    }
}
