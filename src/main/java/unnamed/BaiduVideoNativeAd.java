/*
 * Adapts one Baidu NativeResponse to the framework's NativeAd. Text, icon, brand and logo URL come
 * straight from the response, the image list is built once and cached, and getAdvancedView builds
 * a single XNativeView player that is reused. The list form of doRegister binds the response to a
 * container and click views, then turns Baidu exposure and click callbacks into notifyAdShow and
 * notifyAdClick. The single-view form wraps its view in a list only when NativeAd lacks a method
 * with the reflected (ViewGroup, List) signature.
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
import com.xm.ark.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduVideoNativeAd extends NativeAd<NativeResponse> {

    /**
     * Created on the first getAdvancedView call and returned on every later call.
     */
    private XNativeView advancedView;
    /**
     * Used only to build the XNativeView; button text is read from SdkBootstrap's application
     * instead.
     */
    private Context context;

    public BaiduVideoNativeAd(Context context, NativeResponse nativeObj, IAdListener adListener) {
        super(nativeObj, adListener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViewList) {
        // Registers nothing when there is no response or no click view, because the first click
        // view is needed to pick a container.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {

            ViewGroup realContainer;

            // 容器为空时：第0个本身是ViewGroup则作为容器；否则取其父控件；都没有则容器为空
            if (container == null) {

                View clickView1 = clickViewList.get(0);
                if (clickView1 instanceof ViewGroup) {
                    realContainer = (ViewGroup) clickView1;
                } else if (clickView1.getParent() != null) {
                    // The parent is cast straight to ViewGroup, so a parent that is some other
                    // ViewParent type would throw here.
                    realContainer = (ViewGroup) clickView1.getParent();
                } else {
                    realContainer = null;
                    container = null;
                }

            } else {
                realContainer = container;
            }

            // A final copy of the chosen container, so the exposure callback can pass it to
            // recordImpression; it may be null on the no-parent path.
            View finalContainer = realContainer;
            ((NativeResponse) mNativeAdObj).registerViewForInteraction(realContainer, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    ((NativeResponse) mNativeAdObj).recordImpression(finalContainer);
                    notifyAdShow();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 基类未声明对应方法时，将单个点击视图包装为列表后注册
     */
    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {
        boolean canUseOnlineParams = false;
        try {
            // Looks up a declared (ViewGroup, List) method on NativeAd by reflection. When it
            // exists this method registers nothing, and when it is absent the printed stack trace
            // is the normal path.
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            canUseOnlineParams = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (!canUseOnlineParams) {
            StringDecoder.decode("");
            List<View> list = new ArrayList<>();
            list.add(clickView);
            doRegister(container, list);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getAdTagUrl() {
        String logoUrl = mNativeAdObj.getBaiduLogoUrl();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return logoUrl;
    }

    @Override
    public int getAdTag() {
        // A bundled logo resource, the same for every ad, while getAdTagUrl gives the response's
        // own logo URL.
        int adLogo = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        for (int i = 0; i < 10; i++) {}
        return adLogo;
    }

    @Override
    public View getAdvancedView() {
        if (advancedView == null) {
            advancedView = new XNativeView(context);
            // A 1 dp gray progress bar on black shows playback. render runs once, at creation,
            // after the native item is set.
            advancedView.setShowProgress(true);
            advancedView.setProgressBarColor(Color.GRAY);
            advancedView.setProgressBackgroundColor(Color.BLACK);
            advancedView.setProgressHeightInDp(1);
            advancedView.setNativeItem(mNativeAdObj);
            advancedView.render();
        }
        XNativeView view = advancedView;
        for (int i = 0; i < 10; i++) {}
        return view;
    }

    @Override
    public String getBtnText() {

        // App ads (action type 2) get the download label, and all others get the detail label.
        int resId = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;

        String btnText = SdkBootstrap.getApplication().getResources().getString(resId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return btnText;
    }

    @Override
    public String getDescription() {
        String desc = mNativeAdObj.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return desc;
    }

    @Override
    public String getIconUrl() {
        String iconUrl = mNativeAdObj.getIconUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return iconUrl;
    }

    @Override
    public List<String> getImageUrlList() {
        // Built on the first call only. A single image URL wins over the multi-picture list, and
        // when neither exists the cached list stays empty rather than null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();

            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (((NativeResponse) mNativeAdObj).getMultiPicUrls() != null
                    && ((NativeResponse) mNativeAdObj).getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(((NativeResponse) mNativeAdObj).getMultiPicUrls());
            }
        }
        List<String> imageUrlList = mImageUrlList;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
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
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public String getTitle() {
        String title = mNativeAdObj.getTitle();
        for (int i = 0; i < 10; i++) {}
        return title;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app; for example, any other value makes getBtnText show
        // the detail label.
        boolean isApp = mNativeAdObj.getAdActionType() == 2;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isApp;
    }

    @Override
    public void unRegisterView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
