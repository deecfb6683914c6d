/*
 * Builds a guide panel from one inflated layout that holds three alternative sub-layouts, a normal
 * one, a vivo one and an hw one, with only one visible at a time. The constructor caches the child
 * views and fills in the app name. Callers then chain setContent, setLogo and either
 * showLayoutVariant or advanceStep, each returning this. An integer state shared by
 * showLayoutVariant and advanceStep tracks the hw layout: 0 means its content still needs filling,
 * while 1 and 2 decide which of its two groups the next call shows. Calling showLayoutVariant
 * resets that state, so the next advanceStep refills the hw layout.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;

import unnamed.AppInfo;
import unnamed.ColorUtil;

public class GuideToastView extends FrameLayout {

    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentText;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Stays 0 until advanceStep first fills the hw layout; after that it is 2 while group1 shows
     * and 1 while group2 shows.
     */
    private int currentState = 0;

    public GuideToastView showLayoutVariant(boolean needVivoLayout) {

        // Resetting to 0 makes the next advanceStep reload the app name, icon, tips and switches,
        // not just flip groups.
        currentState = 0;
        hwLayout.setVisibility(View.GONE);

        if (needVivoLayout) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public GuideToastView setContent(CharSequence content) {
        contentText.setText(content);
        // The same content appears three ways: as plain content text, wrapped between two decoded
        // fragments in the tips view, and bare in the permission name view.
        permissionNameTipsView.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        permissionNameView.setText(content);
        return this;
    }

    // First call fills the hw layout; later calls alternate between group1 and group2.
    public GuideToastView advanceStep() {
        // Hides the other two variants so that only the hw layout is visible, whatever state it
        // was in.
        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        hwLayout.setVisibility(View.VISIBLE);

        if (currentState == 0) {
            String appName = AppInfo.getAppName(getContext(), getContext().getPackageName());
            Drawable appIcon = AppInfo.getAppIcon(getContext(), getContext().getPackageName());

            TextView tipsTv1 = (TextView) findViewById(R.id.tips_tv1);
            String content = StringDecoder.decode("") + appName + StringDecoder.decode("");
            // The theme-color span covers only the text strictly between the two marks, so marks
            // at indexes 3 and 8 color characters 4 through 7. If either mark is missing, the text
            // is set without color.
            int leftQuote = content.indexOf(StringDecoder.decode(""));
            int rightQuote = content.indexOf(StringDecoder.decode(""));
            if (leftQuote >= 0 && rightQuote >= 0) {
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(ColorUtil.resolveColor(PermissionManager.getInstance().getThemeColor())),
                        leftQuote + 1, rightQuote, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(spannableString);
            } else {
                tipsTv1.setText(content);
            }
            content = StringDecoder.decode("");
            TextView tipsTv2 = (TextView) findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(content);
            // Colors only the character at index 8, so the decoded text must be at least nine
            // characters long or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(new ForegroundColorSpan(ColorUtil.resolveColor(PermissionManager.getInstance().getThemeColor())),
                    8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv2.setText(spannableString);

            TextView appNameTv = (TextView) findViewById(R.id.tv_app_name);
            ImageView appIconView = (ImageView) findViewById(R.id.iv_app_icon);
            appNameTv.setText(appName);
            appIconView.setImageDrawable(appIcon);

            // Fixed starting states: the first switch is off and the other three are on.
            Switch switch1 = (Switch) findViewById(R.id.switch_btn_1);
            switch1.setChecked(false);
            Switch switch2 = (Switch) findViewById(R.id.switch_btn_2);
            switch2.setChecked(true);
            Switch switch3 = (Switch) findViewById(R.id.switch_btn_3);
            switch3.setChecked(true);
            Switch switch4 = (Switch) findViewById(R.id.switch_btn_4);
            switch4.setChecked(true);

            Switch switchBtn1 = (Switch) findViewById(R.id.switch_btn_1);
            // Each switch receives four colors parsed from decoded strings; any text that
            // parseColor cannot read throws IllegalArgumentException.
            switchBtn1.setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            Switch switchBtn2 = (Switch) findViewById(R.id.switch_btn_2);
            switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            Switch switchBtn3 = (Switch) findViewById(R.id.switch_btn_3);
            switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            Switch switchBtn4 = (Switch) findViewById(R.id.switch_btn_4);
            switchBtn4.setColors(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));

            // The first pass opens on group1 and sets state 2, the same result as the state-1
            // branch, so the next call shows group2.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);

            currentState = 2;
        } else if (currentState == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            currentState = 2;
        } else if (currentState == 2) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);
            currentState = 1;
        }
        return this;
    }

    /**
     * One drawable goes to both the main logo and the tips logo, so the two always match.
     */
    public GuideToastView setLogo(Drawable logo) {
        logoView.setImageDrawable(logo);
        logoTipsView.setImageDrawable(logo);
        return this;
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this view, which is why the
     * findViewById calls below resolve. Every setter relies on these cached fields, so they must
     * be set before any setter is called.
     */
    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentText = (TextView) findViewById(R.id.content);
        logoView = (ImageView) findViewById(R.id.logo);
        logoTipsView = (ImageView) findViewById(R.id.logo_tips);
        appNameTipsView = (TextView) findViewById(R.id.appNameTips);
        appNameView = (TextView) findViewById(R.id.appName);
        permissionNameTipsView = (TextView) findViewById(R.id.permissionNameTips);
        permissionNameView = (TextView) findViewById(R.id.permissionName);

        // The app name is looked up by this app's own package name and shown twice, once wrapped
        // in decoded fragments and once bare.
        String appName = AppInfo.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
    }
}
