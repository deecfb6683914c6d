/*
 * Resizes an activity's root content child when the soft keyboard opens or closes, by comparing
 * the visible window height with the content frame's measured height on each global layout pass.
 * The constructor registers the listener, adjustForKeyboard runs on every layout pass, and
 * removeListener detaches it. The fields hold the views, layout params and last seen height that
 * these calls share.
 */
package com.xm.ark.adcore.utils.common;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.xm.ark.utils.StatusBarUtil;

import java.util.Objects;

public class SoftKeyboardResizer {

    private final FrameLayout content;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View contentChild;
    private FrameLayout.LayoutParams childParams;
    private int lastHeight;

    /**
     * Requires the activity's content frame to already have a first child whose layout params are
     * FrameLayout.LayoutParams; otherwise registering the listener or the cast fails here.
     */
    public SoftKeyboardResizer(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        contentChild = content.getChildAt(0);

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustForKeyboard(SoftKeyboardResizer.this);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        contentChild.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        childParams = ((FrameLayout.LayoutParams) contentChild.getLayoutParams());
    }

    /**
     * A covered height of more than a quarter of the content counts as an open keyboard. With
     * content 2000 px and a visible frame of 1200 px, the difference 800 exceeds 500, so the child
     * height becomes 1200 plus the status bar height. With a visible frame of 1900 px the
     * difference 100 does not exceed 500, and the child goes back to the full 2000 px.
     */
    static void adjustForKeyboard(SoftKeyboardResizer softKeyboardResizer) {
        Objects.requireNonNull(softKeyboardResizer);
        Rect rect = new Rect();
        softKeyboardResizer.contentChild.getWindowVisibleDisplayFrame(rect);
        int displayHeight = rect.bottom - rect.top;

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Comparing with lastHeight skips passes in which the visible frame did not change.
        // Because requestLayout below triggers another layout pass, this check also stops the
        // listener from resizing again and again. lastHeight starts at 0, so the first pass with a
        // non-zero frame always resizes.
        if (displayHeight != softKeyboardResizer.lastHeight) {
            int contentHeight = softKeyboardResizer.content.getMeasuredHeight();
            int heightDifference = contentHeight - displayHeight;

            if (heightDifference > contentHeight / 4) {
                softKeyboardResizer.childParams.height =
                    contentHeight - heightDifference
                        + StatusBarUtil.getStatusBarHeight(softKeyboardResizer.content.getResources());
            } else {
                softKeyboardResizer.childParams.height = contentHeight;
            }

            softKeyboardResizer.contentChild.requestLayout();
            softKeyboardResizer.lastHeight = displayHeight;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The listener is set to null after removal, so calling this again does nothing.
     */
    public void removeListener() {
        if (layoutListener != null && contentChild != null) {
            contentChild.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
