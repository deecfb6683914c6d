/*
 * Abstract FrameLayout base whose constructors all lead to the three-argument one, which inflates
 * and then initializes.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A view that inflates its layout ({@link #getLayoutId()}) into itself and then looks up its views ({@link #init()}).
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both abstract methods run inside the superclass constructor, before a subclass's own
        // fields are initialized, so they must not rely on those fields.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        init();
    }

    public abstract int getLayoutId();

    public abstract void init();
}
