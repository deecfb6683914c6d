/*
 * Adapts a Baidu NativeResponse to the app's NativeAd base class. The getters read their values
 * straight from the wrapped response held in mNativeAdObj. getAdvancedView builds a video view
 * once and reuses it. getImageUrlList fills the base class's cached list on its first call. The
 * two doRegister overloads end in a single registerViewForInteraction call, which turns Baidu's
 * click, exposure and exposure-failure callbacks into the base class's notify methods.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.SdkBootstrap;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Kept only so getAdvancedView can build the XNativeView.
     */
    private final Context context;
    /**
     * Starts null and is set on the first getAdvancedView call that finds a video, then reused on
     * later calls.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse nativeResponse, IAdListener adListener) {
        super(nativeResponse, adListener);
        this.context = context;
    }

    // Wraps the single view into a list and registers it only when the base class has no list-based register method
    @Override
    protected void doRegister(@NonNull ViewGroup group, @NonNull View view) {
        // getDeclaredMethod searches only methods declared on NativeAd itself, not inherited ones,
        // so a missing match throws and clears this flag.
        boolean hasListRegister = true;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            hasListRegister = false;
        }
        if (!hasListRegister) {
            StringDecoder.decode("");
            List<View> views = new ArrayList<>();
            views.add(view);
            // Calls this class's List overload below, which does the actual Baidu registration.
            doRegister(group, views);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public int getAdTag() {
        // Returns a local drawable resource id for the Baidu logo, not a URL.
        int adTag = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        for (int i = 0; i < 10; i++) {}
        return adTag;
    }

    @Override
    public String getAdTagUrl() {
        StringDecoder.decode("");
        mNativeAdObj.getBaiduLogoUrl();
        String logoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return logoUrl;
    }

    @Override
    public View getAdvancedView() {
        // An ad counts as video only with a non-empty video URL and a positive duration; otherwise
        // callers get null.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);
            // The response is attached before render() so the view has content to draw.
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }
        XNativeView view = nativeView;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return view;
    }

    @Override
    public String getBtnText() {
        // The label depends on isIsApp: action type 2 gives the download label and every other
        // type gives the detail label. The string is read through the application's resources, not
        // the stored context.
        int resString = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String btnText = SdkBootstrap.getApplication().getResources().getString(resString);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return btnText;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built once and cached in the base field, so later calls return the same list even if the
        // response changes.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            // A single image URL wins; the multi-picture list is used only when that URL is empty.
            // If both are missing, the list stays empty rather than null.
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return imageUrlList;
    }

    @Override
    public String getSource() {
        String brandName = mNativeAdObj.getBrandName();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return brandName;
    }

    @Override
    public String getSourceType() {
        // Always the same decoded constant, whatever the response holds.
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return title;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 is treated as an app-download ad.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        for (int i = 0; i < 10; i++) {}
        return isApp;
    }

    @Override
    public void unRegisterView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    //默认注册点击事件监听
    @Override
    protected void doRegister(@NonNull final ViewGroup container, @NonNull List<View> clickAbleViews) {
        // With no ad object or no clickable views, the method returns without registering, so no
        // click or exposure callbacks will fire.
        if (mNativeAdObj == null || clickAbleViews == null || clickAbleViews.size() <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // When no container is given, the anchor falls back first to the first clickable view if
        // it is a ViewGroup, then to its parent, and otherwise to null. For example, a lone
        // unattached Button gives a null anchor.
        ViewGroup anchorView = container;
        if (container == null) {
            View obj = clickAbleViews.get(0);
            if (obj instanceof ViewGroup) {
                anchorView = ((ViewGroup) obj);
            } else if (obj.getParent() != null) {
                anchorView = (ViewGroup) obj.getParent();
            } else {
                anchorView = null;
            }
        }
        // A final copy is needed so the anonymous listener can pass the anchor to
        // recordImpression.
        final View impressionView = anchorView;
        // The same list is passed in both view-list argument positions.
        mNativeAdObj.registerViewForInteraction(anchorView, clickAbleViews, clickAbleViews, new NativeResponse.AdInteractionListener() {
            @Override
            public void onAdClick() {
                StringDecoder.decode("");
                notifyAdClick();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdUnionClick() {
                StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADExposed() {
                StringDecoder.decode("");
                // The impression is recorded against the anchor view before listeners are told the
                // ad was shown.
                mNativeAdObj.recordImpression(impressionView);
                notifyAdShow();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
                //广告展现失败的回调
                String errorReason = StringDecoder.decode("");
                // Codes 1, 3, 4 and 5 get their own message. Any other code keeps the default
                // message, and the raw code still travels as the ErrorInfo code.
                switch (reason) {
                    case 1:
                        errorReason = StringDecoder.decode("");
                        break;
                    case 3:
                        errorReason = StringDecoder.decode("");
                        break;
                    case 4:
                        errorReason = StringDecoder.decode("");
                        break;
                    case 5:
                        errorReason = StringDecoder.decode("");
                        break;
                }
                notifyAdShowFailed(new ErrorInfo(reason, errorReason));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onADStatusChanged() {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
