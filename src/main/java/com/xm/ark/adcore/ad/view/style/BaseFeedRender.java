/*
 * A base for feed ad layouts: the subclass names a layout and hands back its views, the
 * constructor inflates that layout, and setNativeDate copies the ad's title, text, icon, tag and
 * image into those views, then wires the close button and registers the click views with the ad.
 * Any getter may return null except getClickView, and a null view is simply skipped.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流样式基类：子类给出布局与各控件，这里把广告素材填进去并注册点击
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {

    protected final Context context;
    protected final ViewGroup mAdContainer;
    private BannerRenderer bannerRender;

    public BaseFeedRender(Context context, ViewGroup adStyleContainer) {
        this.context = context;
        // Inflated against the caller's container to get its layout params but not attached; the
        // caller must add getAdContainer() itself.
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), adStyleContainer, false);
        // Runs after mAdContainer exists, so a subclass can find views in it and set bannerRender.
        initBannerRender();
    }

    @LayoutRes
    public abstract int getAdContainerLayout();

    @NonNull
    public abstract View getClickView();

    @Override
    public abstract ViewGroup getBannerContainer();

    @Nullable
    public abstract ImageView getBannerIV();

    @Nullable
    public abstract ImageView getAdTagIV();

    @Nullable
    public abstract ImageView getIconIV();

    @Nullable
    public abstract TextView getAdTitleTV();

    @Nullable
    public abstract TextView getDesTV();

    @Nullable
    public abstract TextView getBtnTV();

    @Override
    @Nullable
    public abstract View getCloseBtn();

    protected abstract void initBannerRender();

    public Context getContext() {
        return context;
    }

    public BannerRenderer getBannerRender() {
        return bannerRender;
    }

    public void setBannerRender(BannerRenderer bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        if (nativeAd == null) {
            return;
        }
        // The ad keeps a link back to this renderer before any view is filled.
        nativeAd.setRender(this);
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        loadImage(getIconIV(), nativeAd.getIconUrl());
        ImageView tag = getAdTagIV();
        // A tag resource id of 0 means none, which leaves the layout's own image in place.
        if (tag != null && nativeAd.getAdTag() != 0) {
            tag.setImageResource(nativeAd.getAdTag());
        }
        ImageView banner = getBannerIV();
        List<String> images = nativeAd.getImageUrlList();
        // A banner image view with at least one URL shows only the first image; the banner
        // renderer is used only when that fails and both it and a banner container exist.
        if (banner != null && images != null && !images.isEmpty()) {
            loadImage(banner, images.get(0));
        } else if (bannerRender != null && getBannerContainer() != null) {
            bannerRender.render(nativeAd);
        }
        View close = getCloseBtn();
        if (close != null) {
            close.setOnClickListener(new AdCloseClickListener(this, nativeAd));
        }
        List<View> clickViews = new ArrayList<>();
        clickViews.add(getClickView());
        // Adds the button only when it is a different view, so the list holds no duplicate when
        // the button is itself the click target.
        if (getBtnTV() != null && getBtnTV() != getClickView()) {
            clickViews.add(getBtnTV());
        }
        nativeAd.registerView(mAdContainer, clickViews);
    }

    private static void setText(TextView view, String text) {
        // Null text leaves whatever text the layout already had.
        if (view != null && text != null) {
            view.setText(text);
        }
    }

    private static void loadImage(ImageView view, String url) {
        if (view != null && !TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, view);
        }
    }
}
