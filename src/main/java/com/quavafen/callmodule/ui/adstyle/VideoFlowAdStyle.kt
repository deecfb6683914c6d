/*
 * Binds the video-flow ad layout to BaseFeedRender by looking up each view by id inside
 * mAdContainer. The banner image, button text and close button all return null, so this layout
 * offers only tag, icon, title and description views. initBannerRender stores an
 * AdvancedBannerRender built from the banner container alone, with no size or style settings.
 */
package com.quavafen.callmodule.ui.adstyle

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class VideoFlowAdStyle(context: Context?, rootView: ViewGroup?) : BaseFeedRender(context, rootView) {

    override fun getAdContainerLayout() = R.layout.layout_style_video_flow_ad

    /**
     * Unlike the container itself, the cl_root child is the click view here.
     */
    override fun getClickView(): View = mAdContainer.findViewById<View>(R.id.cl_root)

    override fun getBannerContainer() = mAdContainer.findViewById<ViewGroup>(R.id.advanced_view_container)

    override fun getBannerIV(): ImageView? = null

    override fun getAdTagIV() = mAdContainer.findViewById<ImageView>(R.id.ad_tag)

    override fun getIconIV() = mAdContainer.findViewById<ImageView>(R.id.iv_ad_icon)

    override fun getAdTitleTV() = mAdContainer.findViewById<TextView>(R.id.tv_ad_title)

    override fun getDesTV() = mAdContainer.findViewById<TextView>(R.id.tv_ad_desc)

    override fun getBtnTV(): TextView? = null

    override fun getCloseBtn(): View? = null

    override fun initBannerRender() {
        bannerRender = AdvancedBannerRender(bannerContainer)
    }
}
