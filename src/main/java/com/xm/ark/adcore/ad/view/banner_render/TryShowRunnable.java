/*
 * Carries a loaded bitmap and its target image view so that AdvancedBannerRender can post the
 * sizing step to its container's queue; run just calls the owner's tryAndShow(Bitmap, ImageView)
 * on that thread.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class TryShowRunnable implements Runnable {
    private final AdvancedBannerRender owner;
    private final Bitmap bitmap;
    private final ImageView imageView;

    public TryShowRunnable(AdvancedBannerRender owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        owner.tryAndShow(bitmap, imageView);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
