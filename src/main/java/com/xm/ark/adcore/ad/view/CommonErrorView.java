/*
 * Full-size centred layout with a single rotate icon. It starts hidden, so the owner must make it
 * visible, and the owner's listener decides what the icon does.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The page shown in place of a web page that failed to load: a refresh button that loads it again.
 */
public class CommonErrorView extends LinearLayout {
    private final ImageView refreshButton;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        refreshButton = new ImageView(context);
        refreshButton.setImageResource(android.R.drawable.ic_menu_rotate);
        addView(refreshButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts GONE until the owner shows it after a load failure.
        setVisibility(GONE);
    }

    /**
     * Only the icon is clickable, not the rest of the view.
     */
    public void setRefrshBtClickListner(OnClickListener listener) {
        refreshButton.setOnClickListener(listener);
    }
}
