/*
 * Fixes the order in which a subclass is set up: onCreateView inflates getLayoutId into mRootView
 * without attaching it, then onViewCreated calls initView and after it initData. Subclasses
 * override onBackPressed to claim the back key; the default returns false and lets the press pass.
 */
package com.xm.ark.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * SDK 页面片段的基类: 按 getLayoutId 建出 mRootView, 再依次 initView、initData
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery, which adds the returned view
        // itself. Attaching here as well would add the view twice.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data can be written into views that already exist.
        // Both run only after mRootView has been set.
        initView();
        initData();
    }

    /** 返回 true 表示本片段已处理返回键 */
    public boolean onBackPressed() {
        return false;
    }
}
