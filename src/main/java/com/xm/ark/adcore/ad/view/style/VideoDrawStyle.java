/*
 * Supplies a video-draw layout for the feed renderer. It names the layout resource and looks up
 * each child view by id from mAdContainer: title, description, icon, tag, button, click area and
 * banner container. The call-to-action button's gradient background and text color come from
 * fields that the two setters can change. The styling is applied only inside getBtnTV(), so setter
 * calls take effect on the next call to that getter. The banner slot is drawn by an
 * AdvancedBannerRender that initBannerRender() builds with image style 2.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.utils.graphics.PxUtils;

public class VideoDrawStyle extends BaseFeedRender {

    /**
     * Default two-stop gradient for the button. GradientDrawable needs at least two colors, which
     * is why setBtnBackgroundColors doubles a single color.
     */
    private int[] colors = {0xFFF5454D, 0xFFC835F4};

    /**
     * Parsed once when the object is constructed. A value of 0 makes getBtnTV keep the layout's
     * own text color.
     */
    private int btnTextColor = Color.parseColor(StringDecoder.decode(""));

    public VideoDrawStyle(Context context, ViewGroup mAdStyleContainer) {
        super(context, mAdStyleContainer);
    }

    @Override
    public int getAdContainerLayout() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return R.layout.scenesdk_video_draw_style_layout;
    }

    @Override
    public ViewGroup getBannerContainer() {
        ViewGroup view = (ViewGroup) mAdContainer.findViewById(R.id.ad_view_container);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return view;
    }

    @Override
    public ImageView getBannerIV() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // This layout has no standalone banner image view, so null is returned.
        return null;
    }

    /**
     * Image style handed to AdvancedBannerRender in initBannerRender. It must be one of the
     * ImageStyle values.
     */
    @AdvancedBannerRender.ImageStyle
    protected int getDrawStyle() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 2;
    }

    @Override
    public TextView getAdTitleTV() {
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_title);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return view;
    }

    @Override
    public TextView getDesTV() {
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_des);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return view;
    }

    @Override
    public ImageView getIconIV() {
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_icon);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return view;
    }

    @Override
    public ImageView getAdTagIV() {
        ImageView view = (ImageView) mAdContainer.findViewById(R.id.ad_tag);
        for (int i = 0; i < 10; i++) {
        }
        return view;
    }

    @Override
    public TextView getBtnTV() {
        TextView view = (TextView) mAdContainer.findViewById(R.id.ad_btn);
        // A gradient from bottom-left to top-right is built on every call, with a 22dp corner
        // radius converted to pixels by PxUtils. With the default array this branch always runs.
        if (colors != null && colors.length > 1) {
            GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
            bgDrawable.setCornerRadius(PxUtils.dip2px(22.0F));
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
            view.setBackground(bgDrawable);
        }
        // Zero is treated as unset, so fully transparent black can never be applied as the text
        // color.
        if (btnTextColor != 0) {
            view.setTextColor(btnTextColor);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return view;
    }

    @Override
    public View getCloseBtn() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @NonNull
    @Override
    public View getClickView() {
        // Marked @NonNull, so the layout must contain a view with the id click_view.
        View view = mAdContainer.findViewById(R.id.click_view);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return view;
    }

    /**
     * 设置按钮的背景，只设置一个值：纯色，设置两个值以上：渐变色
     */
    public void setBtnBackgroundColors(int[] colors) {
        // Example: {0xFF000000} becomes {0xFF000000, 0xFF000000}, a flat color drawn as a two-stop
        // gradient. A null or empty array leaves the current colors unchanged. The array is stored
        // by reference, so later edits by the caller show up on the next getBtnTV call.
        if (colors != null && colors.length > 1) {
            this.colors = colors;
        } else if (colors != null && colors.length == 1) {
            this.colors = new int[]{colors[0], colors[0]};
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置按钮文字颜色
     */
    public void setBtnTextColor(int color) {
        // Applied on the next getBtnTV() call. Passing 0 turns the override off.
        this.btnTextColor = color;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void initBannerRender() {
        // The render wraps whatever getBannerContainer returns, which is null if ad_view_container
        // is missing from the layout.
        AdvancedBannerRender render = new AdvancedBannerRender(getBannerContainer());
        render.setImageStyle(getDrawStyle());
        setBannerRender(render);
    }
}
