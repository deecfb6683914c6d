/*
 * Overlay with a translucent black background and a centered gift image. openGiftAnimation makes
 * the overlay visible and scales the gift to 1.2 over 300 ms. It then swaps in the opened-gift
 * picture and runs the callback, in that order.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xm.ark.support.R;

/**
 * 盖在弹窗上的礼盒: 打开动画播完后执行回调 (如展示关闭弹窗广告)
 */
public class CommonRewardGiftView extends FrameLayout {

    private final ImageView giftImage;

    public CommonRewardGiftView(Context context) {
        super(context);
        // The leading 99 is the alpha byte, 0x99 = 153 of 255, about 60% opaque black.
        setBackgroundColor(Color.parseColor("#99000000"));
        // Clickable, so touches stop at this overlay and do not reach the views beneath it.
        setClickable(true);
        giftImage = new ImageView(context);
        giftImage.setImageResource(R.mipmap.sceneadsdk_signin_gift);
        addView(giftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void openGiftAnimation(Runnable onOpened) {
        setVisibility(VISIBLE);
        giftImage.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).withEndAction(() -> {
            giftImage.setImageResource(R.mipmap.sceneadsdk_signin_gift_open);
            // A null callback is allowed; the view then just shows the opened gift.
            if (onOpened != null) {
                onOpened.run();
            }
        }).start();
    }
}
