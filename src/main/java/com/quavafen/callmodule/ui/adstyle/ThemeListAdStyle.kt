/*
 * Supplies BaseFeedRender with the views of the theme-list ad layout, and finds each one by id
 * inside the inflated mAdContainer. The banner image and button text slots return null, while the
 * tag, icon, title, description and close views are provided. initBannerRender builds an
 * AdvancedBannerRender over the banner container with the base_dp_8 pixel size, configures it and
 * stores it in bannerRender.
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

class ThemeListAdStyle(context: Context, viewGroup: ViewGroup) :
        BaseFeedRender(context, viewGroup) {

    override fun getAdContainerLayout() = R.layout.layout_theme_list_ad

    /**
     * The whole container, not a child view, is handed back as the click view.
     */
    override fun getClickView(): View = mAdContainer

    override fun getBannerContainer() = mAdContainer.findViewById<ViewGroup>(R.id.advence_container)

    override fun getBannerIV(): ImageView? = null

    override fun getAdTagIV() = mAdContainer.findViewById<ImageView>(R.id.iv_sign)

    override fun getIconIV() = mAdContainer.findViewById<ImageView>(R.id.iv_icon)

    override fun getAdTitleTV() = mAdContainer.findViewById<TextView>(R.id.tv_title)

    override fun getDesTV() = mAdContainer.findViewById<TextView>(R.id.tv_desc)

    override fun getBtnTV(): TextView? = null

    override fun getCloseBtn() = mAdContainer.findViewById<View>(R.id.iv_close)

    override fun initBannerRender() {
        AdvancedBannerRender(
                bannerContainer,
                context.resources.getDimensionPixelSize(R.dimen.base_dp_8)
        ).apply {
            setImageStyle(2)
            setVideoMode(0)
            bannerRender = this
        }
    }
}
