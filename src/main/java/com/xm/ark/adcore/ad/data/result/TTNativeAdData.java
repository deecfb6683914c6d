/*
 * Adapts a TTNativeAd to the NativeAd base. Title, description and button text come from the SDK
 * object. Both source getters ask the AdLoader's source for its type on every call. doRegister
 * registers the container and click views with the SDK and routes its click and show callbacks to
 * notifyAdClick and notifyAdShow.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲自渲染广告（TTNativeAd）的素材与点击/曝光注册
 */
public class TTNativeAdData extends NativeAd<TTNativeAd> {

    private final AdLoader loader;

    public TTNativeAdData(TTNativeAd ad, IAdListener listener, AdLoader loader) {
        super(ad, listener);
        this.loader = loader;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public String getSourceType() {
        // Read through loader on each call rather than stored, so it reflects whatever source the
        // loader holds at that moment.
        return loader.getSource().getSourceType();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSource() {
        return loader.getSource().getSourceType();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public List<String> getImageUrlList() {
        // Creates an empty list once and returns that same instance afterwards; no image URLs are
        // read from the SDK object here.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public boolean isIsApp() {
        // Only the download interaction type counts as an app ad; every other interaction type
        // gives false.
        return mNativeAdObj.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup mContainer, @NonNull List<View> clickViewList) {
        // With no SDK object or no click views, nothing is registered, so neither clicks nor shows
        // are reported.
        if (mNativeAdObj == null || clickViewList.isEmpty()) {
            return;
        }
        // The clicked view and ad arguments are not used. A click on any registered view produces
        // the same notifyAdClick.
        mNativeAdObj.registerViewForInteraction(mContainer, clickViewList, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
