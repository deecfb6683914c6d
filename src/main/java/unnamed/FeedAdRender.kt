/*
 * Supplies BaseFeedRender with the views of the ringtone-list ad layout: title, description, tag
 * image, close button and a container for banner rendering. The whole container acts as the click
 * target. The banner image, button text and icon image are reported as null.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender
import com.xm.ark.adcore.ad.view.style.BaseFeedRender

class FeedAdRender(context: Context, viewGroup: ViewGroup) :
    BaseFeedRender(context, viewGroup) {

    override fun getAdContainerLayout(): Int {
        return R.layout.layout_ringtone_list_ad
    }

    override fun getAdTagIV(): ImageView? {
        return mAdContainer.findViewById(R.id.iv_sign)
    }

    override fun getAdTitleTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_title)
    }

    /**
     * The banner container is found under the icon view id, and initBannerRender hands this same
     * container to AdvancedBannerRender.
     */
    override fun getBannerContainer(): ViewGroup? {
        return mAdContainer.findViewById(R.id.iv_icon)
    }

    override fun getBannerIV(): ImageView? {
        return null
    }

    override fun getBtnTV(): TextView? {
        return null
    }

    override fun getClickView(): View {
        return mAdContainer
    }

    override fun getCloseBtn(): View? {
        return mAdContainer.findViewById(R.id.iv_close)
    }

    override fun getDesTV(): TextView? {
        return mAdContainer.findViewById(R.id.tv_desc)
    }

    override fun getIconIV(): ImageView? {
        return null
    }

    override fun initBannerRender() {
        val bannerRender = AdvancedBannerRender(getBannerContainer())
        setBannerRender(bannerRender)
    }
}
