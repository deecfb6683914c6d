/*
 * Adapts a NativeUnifiedADData to the NativeAd base. Text, icon and image getters read the SDK
 * object, and both source getters return the sourceType given at construction. doRegister binds
 * the container and click views to the SDK object and routes its exposure and click events to
 * notifyAdShow and notifyAdClick. Unregistering, the advanced view, the tag and the button text
 * are not provided by this type.
 */
package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;

import java.util.ArrayList;
import java.util.List;

/**
 * 优量汇自渲染广告（NativeUnifiedADData）的素材与点击/曝光注册
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {

    /**
     * Fixed at construction and returned by both getSource and getSourceType.
     */
    private final String sourceType;

    public GdtNativeAd(NativeUnifiedADData ad, VideoOption videoOption, String sceneAdId, String sourceType,
                       String positionId, IAdListener listener) {
        super(ad, listener);
        this.sourceType = sourceType;
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getSource() {
        return sourceType;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            // Copies the SDK's image list the first time and keeps it in mImageUrlList. Later
            // calls return that same copy, so changes to the SDK object after the first call are
            // not seen.
            mImageUrlList = new ArrayList<>(mNativeAdObj.getImgList());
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
        return null;
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.isAppAd();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getIconUrl();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup mContainer, @NonNull List<View> clickViewList) {
        // With no SDK object or no click views, nothing is bound, so neither exposure nor click is
        // reported.
        if (mNativeAdObj == null || clickViewList.isEmpty()) {
            return;
        }
        // Exposure maps to notifyAdShow and click maps to notifyAdClick. The listener is set
        // before bindAdToView runs.
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }
        });
        // Binding uses the application from SdkBootstrap, not the container's context.
        mNativeAdObj.bindAdToView(SdkBootstrap.getApplication(), mContainer, clickViewList);
    }
}
