/*
 * Base for the reward dialog panels: the constructor keeps the callback and inflates the
 * subclass's layout without attaching it, findView looks up children in that root, and getRootView
 * hands the root to the code that places it in the dialog.
 */
package com.xm.ark.adcore.base.views.reward_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.xm.ark.base.beans.AdModuleExcitationBean;

public abstract class RewardContainer {
    private final View rootView;
    RewardDialogCallback callback;

    /**
     * getLayoutId runs here, before any subclass constructor body, so overrides must not read
     * instance state.
     */
    public RewardContainer(Context context, ViewGroup parent, RewardDialogCallback callback) {
        this.callback = callback;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public abstract void bind(AdModuleExcitationBean excitationBean);

    /**
     * 获取根布局
     */
    @SuppressWarnings("unchecked")
    public <T extends ViewGroup> T getRootView() {
        return (T) rootView;
    }

    @LayoutRes
    abstract int getLayoutId();
}
