/*
 * A placeholder shown for empty content. Every constructor inflates empty_view, adds it as the
 * only child, and caches its logo image and tip text. The setters then write straight to those
 * cached children.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callmodule.R;

public class EmptyView extends FrameLayout {

    private ImageView mIvEmptyLogo;
    private TextView mTvEmptyTis;


    public EmptyView(@NonNull Context context) {
        super(context);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // With a null parent, the layout root's own XML layout params are dropped. addView then
        // gives it FrameLayout's default params, which match the parent in both directions.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_view, null);
        addView(view);
        mIvEmptyLogo = view.findViewById(R.id.iv_empty_logo);
        mTvEmptyTis = view.findViewById(R.id.tv_empty_tips);
    }

    /**
     * Overloaded with a Drawable version below. Both replace the same logo image, one from a
     * resource id and one from a Drawable.
     */
    public void setEmptyLogo(int resId){
        mIvEmptyLogo.setImageResource(resId);
        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
    }

    public void setEmptyLogo(Drawable resId){
        mIvEmptyLogo.setImageDrawable(resId);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        else {

        }
    }

    /**
     * Replaces the tip text; the logo is left unchanged.
     */
    public void setEmptyTips(CharSequence tip){
        mTvEmptyTis.setText(tip);
        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
    }
}
