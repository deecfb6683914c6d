/*
 * A button-like row with an icon and a label, restyled for different call and wallpaper states.
 * The two-argument constructor inflates view_image_text and caches its container, icon and text.
 * Every other method restyles those same three views. Style choices depend on
 * RomTypeChecker.isRuyiRom and on EventTracker's isNewStyle and isStyleDisabled flags. Only the
 * two-argument constructor inflates the layout, as happens when the view is created from XML, so
 * the setters need a view built that way.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.RomTypeChecker;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import unnamed.EventTracker;

public class ImageTextView extends LinearLayout {

    /**
     * Public so callers can change the label directly; the setters here also overwrite it.
     */
    public TextView textView;
    private ImageView imageView;
    private LinearLayout llContainer;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this LinearLayout as parent, using an inflater fetched from the context's
        // system service by a decoded name.
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(StringDecoder.decode(""));
        mInflater.inflate(R.layout.view_image_text, this);
        llContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        imageView = (ImageView) findViewById(R.id.iv_left_icon);
        textView = (TextView) findViewById(R.id.tv_content);
    }
    /**
     * Three styles result: new-style theme button, older theme button, or the plain gradient.
     * hasSetWallpaper replaces the background and text with the "setted" look, but the icon is
     * still chosen below from the style flags alone.
     */
    public void setThemeResource(boolean hasSetWallpaper) {
        boolean tempIsCallShowThemeButton = false;
        if (RomTypeChecker.isRuyiRom()) {
            tempIsCallShowThemeButton = !EventTracker.isStyleDisabled();
        }

        // Both flags stay false when isRuyiRom is false. isRuType can be true only when
        // isCallShowThemeButton is too, because it adds isNewStyle to the same not-disabled test.
        boolean mRuType = false;
        if (RomTypeChecker.isRuyiRom()) {
            mRuType = EventTracker.isNewStyle() && !EventTracker.isStyleDisabled();
        }

        final boolean isCallShowThemeButton = tempIsCallShowThemeButton;

        final boolean isRuType = mRuType;
        // In the already-set state the text color is left as it was.
        if (hasSetWallpaper) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {

            if (isCallShowThemeButton) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                if (isRuType) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    // f is used both for the side margins and for the text size. For example, if
                    // base_dp_16 resolves to 48px, the margins are 48px and the text is 48px.
                    int f = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    // Margins change only if the current layout params support them. Before the
                    // view has params, getLayoutParams() returns null, instanceof is false, and
                    // nothing changes.
                    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((MarginLayoutParams) getLayoutParams()).setMargins(f, 0, f, getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }

                    int g = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, g, 0, g);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so f is applied as raw pixels without
                    // scaling again.
                    textView.setTextSize(0, f);

                }

            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }
            textView.setText(StringDecoder.decode(""));

        }

        // White phone icon for the new style, hidden icon for the older theme style, black phone
        // icon otherwise. No method in this class makes the icon VISIBLE again once hidden.
        if (isCallShowThemeButton) {
            if (isRuType) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                imageView.setVisibility(GONE);
            }
        } else {
            imageView.setImageResource(R.drawable.icon_phone_black_24);
        }

        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        else {

        }
    }



    /**
     * Uses the same new-style condition as isRuType in setThemeResource. Only in that case does
     * the text color change.
     */
    public void setSettingSuccessResource() {
        final boolean isRuType = RomTypeChecker.isRuyiRom() && EventTracker.isNewStyle()
                && !EventTracker.isStyleDisabled();
        if (isRuType) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        else {

        }
    }

    /**
     * Switches the icon and label to the ad variant; background and text color keep their earlier
     * values.
     */
    public void setGotoVideo() {
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));

        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
    }

    /**
     * Hides the icon and replaces the label; background and text color are not touched.
     */
    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        else {

        }
    }

    /**
     * Also hides the icon and replaces the label, leaving background and text color as they were.
     */
    public void setWallpaperTextView() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
        else {

        }
    }

    /**
     * Mirrors setThemeResource's wallpaper branch, with the wx_call gradient when not set. The
     * wechat icon is applied in both cases, and text color is never changed here.
     */
    public void setWechatResource(boolean isSetWallpaper) {
        if (isSetWallpaper) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));

        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);

        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        else {

        }
    }
}
