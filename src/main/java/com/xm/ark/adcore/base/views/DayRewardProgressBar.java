/*
 * A progress bar drawn by hand: setProgress turns the two counts into a clamped fraction,
 * onMeasure fixes the height at 8dp, and onDraw paints a full-width track and then a fill as wide
 * as that fraction.
 */
package com.xm.ark.adcore.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The day's reward progress: a rounded bar filled by the share of the total reward earned today.
 */
public class DayRewardProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private float fraction;

    public DayRewardProgressBar(Context context) {
        this(context, null);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayRewardProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int total, int today) {
        // Total 200 and today 50 give 0.25; today 300 is capped at 1, a negative today gives 0,
        // and a total of 0 or less yields 0 instead of dividing by zero.
        fraction = total <= 0 ? 0 : Math.min(1f, Math.max(0f, today / (float) total));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps 8dp unless the parent's spec forces or caps another height.
        int height = (int) (8 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as the radius makes both ends semicircles.
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.rgb(0xFF, 0xE0, 0xB2));
        canvas.drawRoundRect(bar, radius, radius, paint);
        // The fill reuses the same rect with only its right edge moved, so it shares the track's
        // top, bottom and corner radius.
        bar.right = getWidth() * fraction;
        paint.setColor(Color.rgb(0xFF, 0x6D, 0x00));
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
