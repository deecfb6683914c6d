/*
 * Dialog base that inflates the subclass layout and plays a scale-and-fade entrance each time it
 * starts. It delays the real dismissal until a matching exit animation has played. dismiss starts
 * that animation and schedules dismissNoAnimation on the UI thread. dismissNoAnimation cancels any
 * pending task and closes at once.
 */
package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;

import com.xm.ark.R;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * 显示时缩放淡入、关闭时缩放淡出的对话框; 子类给出布局并在 init 中绑定视图
 */
public abstract class AnimationDialog extends Dialog {

    private static final long DURATION = 200L;

    private View mContentView;
    /**
     * True only between the start of the exit animation and the delayed close, so a second dismiss
     * call does not restart the animation.
     */
    private boolean mDismissing;
    /**
     * Kept as one instance so that dismissNoAnimation removes exactly the task that dismiss
     * posted.
     */
    private final Runnable mDismissTask = this::dismissNoAnimation;

    public AnimationDialog(@NonNull Context context) {
        super(context, R.style.SceneSdkCustomDialog);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout params of the layout root are not applied.
        mContentView = LayoutInflater.from(getContext()).inflate(getLayoutResource(), null);
        setContentView(mContentView);
        // init runs after setContentView, so subclasses can find their views here.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mContentView.startAnimation(createAnimation(true));
    }

    /** 播完淡出动画后关闭 */
    @Override
    public void dismiss() {
        if (mDismissing) {
            return;
        }
        // Nothing visible to animate, so the dialog closes at once.
        if (mContentView == null || !isShowing()) {
            dismissNoAnimation();
            return;
        }
        mDismissing = true;
        mContentView.startAnimation(createAnimation(false));
        ThreadUtils.runInUIThreadDelayed(mDismissTask, DURATION);
    }

    /** 立即关闭, 不播动画 */
    public void dismissNoAnimation() {
        // Cancels any pending delayed close, so a direct call does not trigger a second dismissal
        // later.
        ThreadUtils.removeFromUiThread(mDismissTask);
        mDismissing = false;
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    private static Animation createAnimation(boolean in) {
        // Entering goes from 80% size and transparent to full size and opaque, and leaving
        // reverses this; both pivot on the centre of the view.
        float from = in ? 0.8f : 1f;
        float to = in ? 1f : 0.8f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f));
        set.setDuration(DURATION);
        // Keeps the end state, so after the exit animation the content stays invisible until the
        // window closes.
        set.setFillAfter(true);
        return set;
    }
}
