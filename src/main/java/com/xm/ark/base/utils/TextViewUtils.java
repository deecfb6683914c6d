/*
 * Makes a TextView's text look medium weight by also stroking the glyph outlines with a thin
 * stroke on the view's own paint.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 文字样式
 */
public final class TextViewUtils {

    private static final float MEDIUM_STROKE_WIDTH = 0.8f;

    private TextViewUtils() {
    }

    /** 以描边加粗出中等字重的效果 */
    public static void setTextMedium(TextView textView) {
        if (textView == null) {
            // A null view is ignored.
            return;
        }
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(MEDIUM_STROKE_WIDTH);
        // Redraw so the paint change shows at once.
        textView.invalidate();
    }
}
