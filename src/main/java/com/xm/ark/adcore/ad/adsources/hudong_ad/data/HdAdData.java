/*
 * Adapts an HdAdBean to the HdAdItem view contract. Image and label come straight from the bean,
 * and bindClick attaches a click handler to a row view. On click, the handler first parks an
 * AdCloseAction for this ad and a pending pair naming TuiAHdWebInterface in the PendingAdHolder
 * singleton. It then routes to the bean's jump protocol, notifies the listener and sends the
 * bean's click callback URL through HdAdManager.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.os.Build;
import android.view.View;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.tuia.TuiAHdWebInterface;
import com.xm.ark.adcore.core.launch.LaunchRouter;
import com.xm.ark.common.HdAdBean;

import unnamed.HdAdListener;
import unnamed.HdAdManager;
import unnamed.PendingAdHolder;

public class HdAdData implements HdAdItem {

    private HdAdBean adBean;

    /**
     * Public so that AdCloseAction can reach it; it may be null, which the click handler checks
     * before calling onAdClick.
     */
    public HdAdListener adListener;

    public HdAdData(HdAdBean adBean, HdAdListener adListener) {
        this.adBean = adBean;
        this.adListener = adListener;
    }

    @Override
    public String getImage() {
        String image = adBean.getImage();
        for (int i = 0; i < 10; i++) {
        }
        return image;
    }

    @Override
    public String getLabel() {
        String label = adBean.getLabel();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return label;
    }

    @Override
    public void bindClick(View convertView) {
        // A null view is skipped, and no click handler is attached.
        if (convertView != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before routing, so the holder already has this ad when LaunchRouter
                    // runs.
                    PendingAdHolder.getInstance().setPendingAd(new AdCloseAction(HdAdData.this));
                    PendingAdHolder.getInstance().setPendingPair(StringDecoder.decode(""),
                            TuiAHdWebInterface.class);
                    LaunchRouter.routeLaunch(v.getContext(),
                            adBean.getJumpProtocol());
                    if (adListener != null) {
                        adListener.onAdClick();
                    }
                    // Runs after the listener callback and uses the clicked view's context to get
                    // the manager.
                    HdAdManager.getInstance(v.getContext())
                            .sendRequest(adBean.getClickCallbackUrl());
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }

    }

}
