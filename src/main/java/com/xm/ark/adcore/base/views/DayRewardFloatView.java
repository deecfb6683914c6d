/*
 * A frame layout that creates and holds one reward detail view, listens for the end of its
 * animation, and then hides it.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 每日奖励浮层: 显示奖励明细动画, 动画结束后收起明细
 */
public class DayRewardFloatView extends FrameLayout implements DayRewardDetailView.AnimListener {
    private final DayRewardDetailView detailView;

    public DayRewardFloatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        detailView = new DayRewardDetailView(context);
        detailView.setAnimListener(this);
        addView(detailView);
    }

    public void onDetailAnimationEnd() {
        // GONE also frees its space; the detail view stays a child, so it can be shown again
        // without being re-added.
        detailView.setVisibility(GONE);
    }
}
