/*
 * Wraps a KsNativeAd so the shared NativeAd code can read its text, icon, images and video view
 * and can register views for interaction. Registration ends in the list form of doRegister. That
 * method hands the container and click views to the SDK with a listener that turns its click and
 * show callbacks into notifyAdClick and notifyAdShow, so delivery to the ad listener runs through
 * the base class. Image URLs are cached in the inherited mImageUrlList after the first read.
 */
package com.xm.ark.adcore.ad.data.result;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.kuaishoucore.R;

import java.util.ArrayList;
import java.util.List;

public class KuaishouNativeAd extends NativeAd<KsNativeAd> {

    public KuaishouNativeAd(KsNativeAd ad, IAdListener listener) {
        super(ad, listener);
    }

    @Override
    public int getAdTag() {
        return R.drawable.sceneadsdk_kuaishow_ks_ad_tag;
    }

    @Override
    public View getAdvancedView() {
        // Video sound is turned off, and the view is requested with the application context from
        // SdkBootstrap rather than an activity context.
        KSAdVideoPlayConfigImpl playConfig = new KSAdVideoPlayConfigImpl();
        playConfig.setVideoSoundEnable(false);

        View videoView = mNativeAdObj.getVideoView(SdkBootstrap.getApplication(), playConfig);
        return videoView;
    }

    @Override
    public String getBtnText() {
        String btnText = mNativeAdObj.getActionDescription();
        // A null or empty action description falls back to a decoded default label.
        return TextUtils.isEmpty(btnText) ? StringDecoder.decode("") : btnText;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getAdDescription();
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj.getAppIconUrl();
    }

    @Override
    public boolean isIsApp() {
        // True only when the SDK reports interaction type 1.
        return mNativeAdObj.getInteractionType() == 1;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached. Later calls return the same list, even if it stayed empty because
        // the SDK returned no image list on the first call.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            List<KsImage> imageList = mNativeAdObj.getImageList();
            if (imageList != null) {
                for (KsImage ksImage: imageList) {
                    mImageUrlList.add(ksImage.getImageUrl());
                }
            }
        }
        return mImageUrlList;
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
        return mNativeAdObj.getAppName();
    }

    @Override
    public String getSource() {
        return mNativeAdObj.getAdSource();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup mContainer, @NonNull View btnView) {

        // 通过反射检查列表注册方法是否存在，不存在时才用单个View走列表注册
        boolean isDelegate = false;

        try {
            // Looks up, by a decoded name, a method declared on NativeAd itself that takes a
            // ViewGroup and a List. When that method is found, nothing more happens here. Only
            // when the lookup throws NoSuchMethodException, which is printed, is btnView wrapped
            // in a one-element list and passed to the list overload below.
            NativeAd.class
                    .getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            isDelegate = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!isDelegate) {
            StringDecoder.decode("");
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(btnView);
            doRegister(mContainer, clickViewList);
        }
    }


    @Override
    protected void doRegister(@NonNull ViewGroup mContainer, @NonNull List<View> clickViewList) {
        // With a missing ad or a null or empty click list, nothing is registered, so no click or
        // show callbacks will come from the SDK.
        if (mNativeAdObj == null || clickViewList == null || clickViewList.size() <= 0) {
            return;
        }

        // 未传容器时，取第一个可点击View本身或其父View作为容器
        ViewGroup optContainer = mContainer;
        // With no container, the first click view serves as the container if it is a ViewGroup;
        // otherwise its parent is cast to ViewGroup. A view with no parent leaves the container
        // null.
        if (optContainer == null) {
            if (clickViewList.get(0) instanceof ViewGroup) {
                optContainer = (ViewGroup) clickViewList.get(0);
            } else if (clickViewList.get(0).getParent() != null) {
                optContainer = (ViewGroup) clickViewList.get(0).getParent();
            }
        }

        // SDK clicks and impressions are forwarded through notifyAdClick and notifyAdShow, which
        // queue the listener calls via ThreadUtils.runInUIThread. handleDownloadDialog returns
        // false, and the download tips hooks do nothing.
        mNativeAdObj
                .registerViewForInteraction(optContainer, clickViewList, new KsNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, KsNativeAd ad) {
                        notifyAdClick();
                    }

                    @Override
                    public void onAdShow(KsNativeAd ad) {
                        notifyAdShow();
                    }

                    @Override
                    public boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
                        return false;
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }
                });
    }

}
