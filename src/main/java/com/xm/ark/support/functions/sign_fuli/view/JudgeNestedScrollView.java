/*
 * A NestedScrollView that takes a gesture from its children only when the drag is mainly vertical,
 * has passed the system touch slop, and the content can still scroll in the finger's direction.
 * Absolute travel on each axis is summed from each down event, and interception can be switched
 * off by setNeedScroll until onMeasure sees the first child's height change and turns it back on.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {

    /**
     * Last pointer position and summed absolute travel per axis since the last down; all are reset
     * on each ACTION_DOWN.
     */
    private float lastTouchY;
    private float lastTouchX;
    private float accumulatedDeltaY;
    private int touchSlop;
    private float accumulatedDeltaX;
    /**
     * Gate on interception, cleared only by callers and set back to true when the measured child
     * height changes.
     */
    private boolean needScroll = true;
    private int lastChildHeight;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context.getApplicationContext());
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                accumulatedDeltaY = 0;
                accumulatedDeltaX = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                float deltaY = currentY - lastTouchY;
                accumulatedDeltaX += Math.abs(currentX - lastTouchX);
                accumulatedDeltaY += Math.abs(currentY - lastTouchY);
                lastTouchX = currentX;
                lastTouchY = currentY;

                // Travel is summed as absolute values, so jitter counts too. Example with slop 8:
                // moves of (2,5) then (1,4) give X 3 and Y 9, so vertical wins and the slop is
                // passed.
                if (accumulatedDeltaX < accumulatedDeltaY && accumulatedDeltaY >= touchSlop) {
                    // deltaY above zero is a downward finger, which scrolls toward the top and
                    // needs canScrollVertically(-1); an upward finger needs room toward the
                    // bottom.
                    if (needScroll && (
                            (canScrollVertically(-1) && deltaY > 0) ||
                                    (canScrollVertically(1) && deltaY < 0))) {
                        return true;
                    }
                }
                // a move is decided here alone, without the parent's interception
                return false;
        }
        // Down and every action other than move still go through NestedScrollView's own
        // interception.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View lastChild = getChildAt(0);
            int new_height = lastChild.getMeasuredHeight();
            if (new_height != lastChildHeight) {
                lastChildHeight = new_height;
                needScroll = true;
            }
        }
    }

    public void setNeedScroll(boolean need) {
        this.needScroll = need;
    }
}
