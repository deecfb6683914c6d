/*
 * An image view that clips its own drawing to a circle or to a rounded rectangle with separate
 * corner radii; the setters store the shape and invalidate, and onDraw rebuilds the clip path from
 * the current size on every draw.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆角 / 圆形图片：按四个角的半径裁剪绘制
 */
public class RoundImageView extends AppCompatImageView {

    private boolean autoCircle;
    /**
     * Four x/y radius pairs in Path order: top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 以宽高中的短边为直径画成圆形
     */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
        invalidate();
    }

    /**
     * 四个角同一半径（px）
     */
    public void setCusCorner(int corner) {
        setCorners(corner, corner, corner, corner);
    }

    /**
     * 各角半径（px）：左上、左下、右上、右下
     */
    public void setCorners(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        // The parameter order differs from the array order, so each corner is mapped to its Path
        // slot; x and y get the same value, which gives circular corners.
        radii[0] = radii[1] = leftTop;
        radii[2] = radii[3] = rightTop;
        radii[4] = radii[5] = rightBottom;
        radii[6] = radii[7] = leftBottom;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (autoCircle) {
            // A 200x120 view gives r=60 centred at (100,60), a circle touching the top and bottom
            // edges.
            float r = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
