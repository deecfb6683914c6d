/*
 * Adapts an HdAdItem to the NativeAd contract. The icon, the single image, the title and the
 * source all come from the item's image and label, and fields the item lacks return null, false or
 * empty. Registration binds the click to the button view and reports a show at once.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdItem;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动广告适配。
 *
 */
public class HudongNativeAd extends NativeAd<HdAdItem> {

    public HudongNativeAd(HdAdItem adObj, @Nullable IAdListener listener) {
        super(adObj, listener);
    }

    @Override
    public int getAdTag() {
        // Returns 0 instead of a drawable resource id, so no tag drawable is supplied.
        return 0;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getImage();
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getBtnText() {
        return null;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }


    @Override
    public List<String> getImageUrlList() {
        // A fresh one-element list is built on every call, and it holds the item's image even when
        // that image is null.
        List<String> list = new ArrayList<>();
        list.add(mNativeAdObj.getImage());
        return list;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void doRegister(@NonNull ViewGroup mContainer, @NonNull View btnView) {
        // 互动统计，直接上报
        mNativeAdObj.bindClick(btnView);
        // The show is reported as soon as the view is registered, not on a separate impression
        // event from the item.
        notifyAdShow();
    }


    @Override
    public void unRegisterView() {

    }

    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getLabel();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getLabel();
    }
}
