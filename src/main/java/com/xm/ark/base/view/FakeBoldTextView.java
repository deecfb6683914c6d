/*
 * A TextView whose paint draws synthetic bold, so the text looks bold even with a font that has no
 * bold face.
 */
package com.xm.ark.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 以画笔假粗体显示的 TextView (不依赖粗体字体)
 */
public class FakeBoldTextView extends TextView {

    public FakeBoldTextView(Context context) {
        this(context, null);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs) {
        // Chaining through the default textViewStyle attribute keeps the theme's TextView styling
        // for inflated views.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FakeBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after super so the paint already exists; every constructor ends here.
        getPaint().setFakeBoldText(true);
    }
}
