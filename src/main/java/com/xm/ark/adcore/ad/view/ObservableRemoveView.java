/*
 * A hidden marker view whose listener is called each time it is detached from the window, which
 * happens when it or any ancestor container is removed; the listener is read at detach time, not
 * when it is set.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An invisible view put into an ad's container that tells its listener when the container takes it away.
 */
public class ObservableRemoveView extends View {
    private OnRemoveListener onRemoveListener;

    public ObservableRemoveView(Context context) {
        this(context, null);
    }

    public ObservableRemoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GONE keeps it from taking space or drawing, while detach callbacks still arrive because
        // they follow attachment, not visibility.
        setVisibility(GONE);
    }

    public void setOnRemoveListener(OnRemoveListener listener) {
        onRemoveListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onRemoveListener != null) {
            onRemoveListener.onRemove();
        }
    }

    public interface OnRemoveListener {
        void onRemove();
    }
}
