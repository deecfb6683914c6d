/*
 * Shows a native ad's first image URL directly in a caller-supplied ImageView through the shared
 * ImageLoader, with no resizing, retry or container handling.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.os.Build;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 图片广告渲染器
 */
public class ImageBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // A null image view skips loading, but the ad itself must be non-null here.
        if (imageView != null) {
            List<String> urls = ad.getImageUrlList();
            if (urls != null && !urls.isEmpty()) {
                // displayImage binds the result to the view itself, so no listener is needed.
                ImageLoader.getInstance().displayImage(urls.get(0), imageView, ImageOptionUtils.getDefaultOption());
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
