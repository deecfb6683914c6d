/*
 * A guide toast that shows the host app's name, a logo and a permission name in two alternative
 * layouts, normalLayout and vivoLayout. The constructor inflates both into this view and fills the
 * app-name views from the package's own name via AppUtils2. setContent and both setLogo overloads
 * write the same value into the matching views of both layouts, so switchToVivo can flip layouts
 * without losing data. Each setter returns this for chaining, e.g. new
 * GuideToastView(ctx).setContent(name).setLogo(id).switchToVivo(flag).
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
import androidx.core.text.HtmlCompat;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.AppUtils2;

public class GuideToastView extends FrameLayout {
    private TextView mContentTv;

    private View mNormalLayout;
    private ImageView mLogoIv;
    private TextView mAppNameTv;
    private TextView mPermissionNameTv;

    private View mVivoLayout;
    private ImageView mLogoTipsIv;
    private TextView mAppNameTipsTv;
    private TextView mPermissionNameTipsTv;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attributes and style 0, so
     * all setup runs in one place.
     */
    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot=true makes this FrameLayout the parent, so the ids below resolve through
        // this view's findViewById.
        LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);

        mNormalLayout = findViewById(R.id.normalLayout);
        mVivoLayout = findViewById(R.id.vivoLayout);

        mContentTv = findViewById(R.id.content);
        mLogoIv = findViewById(R.id.logo);
        mLogoTipsIv = findViewById(R.id.logo_tips);
        mAppNameTipsTv = findViewById(R.id.appNameTips);
        mAppNameTv = findViewById(R.id.appName);
        mPermissionNameTipsTv = findViewById(R.id.permissionNameTips);
        mPermissionNameTv = findViewById(R.id.permissionName);

        // The app name is read once here; no setter touches the two app-name views afterwards.
        String appName = AppUtils2.getAppName(context, context.getPackageName());
        // The tips variant wraps the name between two decoded strings, while the plain variant
        // shows it bare.
        mAppNameTipsTv.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        mAppNameTv.setText(appName);
    }

    public GuideToastView setContent(CharSequence content) {
        mContentTv.setText(content);
        // The same content goes into the main text, the plain permission name and the wrapped tips
        // variant.
        mPermissionNameTipsTv.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        mPermissionNameTv.setText(content);

        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
        return this;
    }

    public GuideToastView setHtmlContent(String content) {
        // Only the main text gets the HTML-rendered content. Both permission-name views keep
        // whatever setContent last wrote.
        mContentTv.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
        return this;
    }

    public GuideToastView setLogo(int resId) {
        mLogoIv.setImageResource(resId);
        mLogoTipsIv.setImageResource(resId);

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("code to eat roast chicken");
        return this;
    }

    /**
     * After this call exactly one of the two layouts is visible: true shows vivoLayout and false
     * shows normalLayout.
     */
    public GuideToastView switchToVivo(boolean isVivo) {
        if (isVivo) {
            mNormalLayout.setVisibility(GONE);
            mVivoLayout.setVisibility(VISIBLE);
        } else {
            mNormalLayout.setVisibility(VISIBLE);
            mVivoLayout.setVisibility(GONE);
        }

        long randomTmp = 1024 * 1024 * 64;
        if (System.currentTimeMillis() < randomTmp) {
            System.out.println("i will go to cinema but not a kfc");
        } else {

        }
        return this;
    }

    /**
     * Drawable counterpart of setLogo(int); it also updates the logos in both layouts.
     */
    public GuideToastView setLogo(Drawable drawable){
        mLogoIv.setImageDrawable(drawable);
        mLogoTipsIv.setImageDrawable(drawable);

        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        else {

        }
        return this;
    }

}
