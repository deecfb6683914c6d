/*
 * Custom view that draws the switch itself and handles no touches. Its state changes only through
 * setChecked, and both setters call invalidate so the next onDraw uses the new state or colours.
 * By default it measures 44 by 24 dp and draws inside the view's height.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The on/off switch drawn in the permission guides: a rounded track with a round thumb at its left (off) or right
 * (on) end, in the colours the guide gives.
 */
public class Switch extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private int trackOffColor = Color.LTGRAY;
    private int trackOnColor = Color.rgb(0x4C, 0xAF, 0x50);
    private int thumbOffColor = Color.WHITE;
    private int thumbOnColor = Color.WHITE;

    public Switch(@NonNull Context context) {
        this(context, null);
    }

    public Switch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Switch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /** Track colours off and on, then thumb colours off and on. */
    public void setColors(int trackOffColor, int trackOnColor, int thumbOffColor, int thumbOnColor) {
        this.trackOffColor = trackOffColor;
        this.trackOnColor = trackOnColor;
        this.thumbOffColor = thumbOffColor;
        this.thumbOnColor = thumbOnColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize uses the desired size unless the spec forces one: EXACTLY takes the given
        // size and AT_MOST caps it. At density 2 the default is 88 by 48 px.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // The track is at most twice as wide as it is tall, and any extra width stays empty on the
        // right. For example, a 100 by 24 px view draws a 48 by 24 track.
        float width = Math.min(getWidth(), height * 2);
        // Half the height makes both track ends semicircles. The thumb sits one radius in from the
        // track end at 0.8 of that radius. For example, height 48 gives radius 24, a thumb radius
        // of 19.2 and a centre x of 24 when off or width minus 24 when on.
        float radius = height / 2;
        track.set(0, 0, width, height);
        paint.setColor(checked ? trackOnColor : trackOffColor);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(checked ? thumbOnColor : thumbOffColor);
        canvas.drawCircle(checked ? width - radius : radius, radius, radius * 0.8f, paint);
    }
}
