/*
 * Update listener that shows or hides two TextViews together, based on one digit of the animator's
 * current value read as a string.
 */
package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

class VisibilityUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView text1;
    final TextView text2;

    VisibilityUpdateListener(HosGuideActivity activity, TextView text1, TextView text2) {
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Example: a value of 0.47 gives "0.47", whose third character 4 falls in 2 to 9, so both
        // views are shown; 0.15 gives 1, and 1.0 gives 0, so both are hidden. The third character
        // must be a digit, or parseInt throws.
        String aniValue = animation.getAnimatedValue().toString();
        if (!TextUtils.isEmpty(aniValue)) {
            Integer tens = Integer.parseInt(aniValue.substring(2, 3));
            if (tens >= 2 && tens <= 9) {
                text1.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
            } else {
                text1.setVisibility(View.INVISIBLE);
                text2.setVisibility(View.INVISIBLE);
            }
        }
    }
}
