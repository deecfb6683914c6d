/*
 * A horizontal bar built in code with vertically centred children. The constructor adds one
 * ImageView with the platform's previous-media icon. Its click goes to
 * ActivityFinishClickListener, built from this bar and the context. The one-argument constructor
 * passes null attributes, so both constructors build the same view.
 */
package com.obraren.tool.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 通用标题栏: 左侧返回按钮, 点击关闭所在的 Activity
 */
public class CommonTitleBar extends LinearLayout {

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ImageView backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        backView.setOnClickListener(new ActivityFinishClickListener(this, context));
        addView(backView);
    }
}
