/*
 * Draws a filled, anti-aliased circle in one accent color, centered and sized to the view's
 * smaller side; each constructor builds the paint first.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;

public class ClickView extends View {
    private Paint paint;

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        // Parsed once here; Color.parseColor throws IllegalArgumentException if the decoded text
        // is not a color it accepts.
        int colorAccent = Color.parseColor(StringDecoder.decode("EgoOcHYLBHMC"));
        paint.setColor(colorAccent);
    }

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Radius is half the smaller side, so a 200x100 view gives radius 50 centered at (100,
        // 50).
        int width = getWidth() < getHeight() ? getWidth() / 2 : getHeight() / 2;
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, width, paint);
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
