/*
 * Loads a URL into this image view through Glide, showing a still image or an animated GIF.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * An image view that shows a picture or an animated GIF from a URL.
 */
public class SceneGifView extends ImageView {

    public SceneGifView(Context context) {
        this(context, null);
    }

    public SceneGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        // Each call replaces any earlier Glide load into this view.
        Glide.with(getContext()).load(url).into(this);
    }
}
