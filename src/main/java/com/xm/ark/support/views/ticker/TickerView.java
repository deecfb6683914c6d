/*
 * Animates a numeric TextView from its old value to its new one. setText parses both texts as
 * non-negative whole numbers. When both parse and differ, a ValueAnimator runs for 800 ms, writes
 * each rounded frame zero-padded to the new text's length, and writes the exact new text at the
 * end. Every call first cancels any running animation.
 */
package com.xm.ark.support.views.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A number that rolls to its new value: {@link #setText(String)} counts up (or down) from the number shown to the
 * new one, keeping the new text's width with leading zeros; {@link #setText(String, boolean)} with false just shows it.
 * A text that is no whole number is shown as it is.
 */
public class TickerView extends TextView {

    private static final long DURATION = 800;
    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        setText(text, true);
    }

    public void setText(String text, boolean animate) {
        // cancel also fires onAnimationEnd, which writes the old target text, so the next lines
        // read that target as the starting value.
        if (animator != null) {
            animator.cancel();
        }
        Long from = parse(getText() == null ? null : getText().toString());
        Long to = parse(text);
        if (!animate || from == null || to == null || from.equals(to)) {
            super.setText(text);
            return;
        }
        // Padding follows the new text's length: going from 5 to "120" shows 005, 006 and so on up
        // to 120, while going from 120 to "5" pads to one digit, so no zeros appear.
        final String format = "%0" + text.length() + "d";
        // Values pass through float, so numbers above about 16.7 million can show off by a little
        // mid-animation; the end listener then restores the exact text.
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> super.setText(String.format(format, Math.round((float) animation.getAnimatedValue()))));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                TickerView.super.setText(text);
            }
        });
        animator.start();
    }

    private static Long parse(String text) {
        // Limited to 18 digits so Long.parseLong cannot overflow, since Long.MAX_VALUE has 19;
        // isDigitsOnly also rejects signs and decimals, so "-5" or "1.5" are shown without
        // animation.
        if (TextUtils.isEmpty(text) || text.length() > 18 || !TextUtils.isDigitsOnly(text)) {
            return null;
        }
        return Long.parseLong(text);
    }
}
