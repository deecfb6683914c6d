/*
 * Places a loaded ad in the web activity's action-bar menu as a 35 dp square animated image, with
 * the ad's click handling bound to that view. Nothing is added once the activity reports
 * isDestory, or when there is no action bar.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;
import com.xm.ark.adcore.ad.view.SceneGifView;
import com.xm.ark.adcore.utils.graphics.PxUtils;

import unnamed.AdInteractionListener;

class CommonWebViewAdListener extends AdInteractionListener {
    final CommonWebViewActivity activity;

    CommonWebViewAdListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(HdAdData data) {
        // The callback can arrive after the activity is torn down, so no view is created then.
        if (activity.isDestory()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (activity.actionBar != null) {
            SceneGifView sceneGifView = new SceneGifView(activity.getActivity());
            sceneGifView.setImageUrl(data.getImage());
            data.bindClick(sceneGifView);
            activity.actionBar.getMenuContainer().addView(sceneGifView,
                    PxUtils.dip2px(35.0f),
                    PxUtils.dip2px(35.0f));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
