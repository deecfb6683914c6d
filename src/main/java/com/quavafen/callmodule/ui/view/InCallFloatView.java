/*
 * Text view with centered white text, a fixed background colour and padding; updateTime replaces
 * its text.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 通话中的悬浮小窗: 显示通话时长或音频路由, 点击回到通话界面
 */
public class InCallFloatView extends TextView {

    public InCallFloatView(@NonNull Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF2E7D32);
        // 8 dp converted to pixels and truncated by the cast: a density of 2.0 gives 16, and 2.75
        // gives 22.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void updateTime(String time) {
        setText(time);
    }
}
