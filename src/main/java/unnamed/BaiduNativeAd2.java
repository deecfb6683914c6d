/*
 * Wraps a Baidu NativeResponse as a NativeAd, reading title, description, icon, images, brand name
 * and logo URL straight from the response held in mNativeAdObj. Registration runs through two
 * overloads: the single-view one may wrap its view in a one-element list and pass it to the list
 * overload. The list overload binds the views to the response and forwards click and exposure
 * events to the base notifyAdClick and notifyAdShow. The image list is built on first request and
 * cached in mImageUrlList, and button text is chosen from app resources based on isIsApp.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度信息流广告适配
 *
 */

public class BaiduNativeAd2 extends NativeAd<NativeResponse> {
    /**
     * Hands the response and listener to the base constructor; every getter below reads the
     * response back from mNativeAdObj.
     */
    public BaiduNativeAd2(NativeResponse nativeResponse, IAdListener listener) {
        super(nativeResponse, listener);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup viewGroup, @NonNull View view) {
        // Becomes 1 only when NativeAd itself declares a method with the decoded name taking
        // ViewGroup and List; getDeclaredMethod does not search superclasses and throws
        // NoSuchMethodException otherwise.
        int hasListRegister = 0;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            hasListRegister = 1;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Only registers through the list overload when the looked-up method is absent from NativeAd
        if (hasListRegister == 0) {
            StringDecoder.decode("");
            // Wraps the single view so the list overload treats it as the only clickable view.
            List<View> clickAbleViewList = new ArrayList<>();
            clickAbleViewList.add(view);
            doRegister(viewGroup, clickAbleViewList);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public String getTitle() {
        String result = mNativeAdObj.getTitle();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public String getDescription() {
        String result = mNativeAdObj.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public String getIconUrl() {
        String result = mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built only on the first call; later calls return the cached list unchanged. A non-empty
        // single image URL wins over the multi-picture list, and if neither exists the result is
        // an empty list rather than null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return mImageUrlList;
    }

    @Override
    public String getSource() {
        String result = mNativeAdObj.getBrandName();
        for (int i = 0; i < 2*5; i++) {
        }
        return result;
    }

    @Override
    public String getSourceType() {
        String result = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public boolean isIsApp() {
        // True only when the action type equals 2; getBtnText uses this to choose the download
        // label over the detail label.
        boolean result = mNativeAdObj.getAdActionType() == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public int getAdTag() {
        // A local drawable resource id, whereas getAdTagUrl returns the remote logo URL taken from
        // the response.
        int result = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public String getAdTagUrl() {
        String result = mNativeAdObj.getBaiduLogoUrl();
        for (int i = 0; i < 2*5; i++) {
        }
        return result;
    }

    @Override
    public String getBtnText() {
        // Both labels are read from the application's resources obtained through SdkBootstrap, so
        // they follow the app's current locale.
        String result = isIsApp() ? SdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_download) : SdkBootstrap.getApplication().getResources().getString(R.string.baidu_ad_btn_ad_detail);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    @Override
    public View getAdvancedView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // No custom view is supplied, so callers always get null here.
        return null;
    }

    @Override
    public void unRegisterView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup viewGroup, @NonNull List<View> clickAbleViewList) {
        // With a null response or a null or empty list nothing is registered, so no click or
        // exposure events will ever be forwarded.
        if (mNativeAdObj != null && clickAbleViewList != null && clickAbleViewList.size() > 0) {
            View final_view = viewGroup;

            // Without a container the first clickable view stands in: itself if it is a ViewGroup,
            // otherwise its parent, and null when it has no parent.
            if (viewGroup == null) {
                View view = clickAbleViewList.get(0);
                if (view instanceof ViewGroup) {
                    viewGroup = (ViewGroup) view;
                } else {
                    if (view.getParent() != null) {
                        viewGroup = (ViewGroup) view.getParent();
                    } else {
                        viewGroup = null;
                    }
                }
                final_view = viewGroup;
            }

            // An effectively final copy, so the anonymous listener can pass the chosen container
            // to recordImpression.
            final View impressionView = final_view;
            // The same list is passed for both view-list arguments.
            mNativeAdObj.registerViewForInteraction(viewGroup, clickAbleViewList, clickAbleViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                // Union clicks, exposure failures and status changes are not forwarded to the base
                // listener.
                @Override
                public void onAdUnionClick() {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // The impression is recorded on the container before the base listener is told
                    // the ad was shown.
                    mNativeAdObj.recordImpression(impressionView);
                    notifyAdShow();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    for (int i1 = 0; i1 < 10; i1++) {
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
