/*
 * Binds banner rows by loading each background image and showing its badge. Tapping a row opens a
 * routed screen with an int argument and reports an analytics event. Item type 0 maps to argument
 * 1 and one event label, while any other type maps to 2 and a second label.
 */
package com.quavafen.callmodule.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.SensorsEventReporter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.base.ext.BadgeViewExt
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Banner
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.image.api.load

class MainBannerAdapter(list: MutableList<Banner>) :
        BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.item_main_banner, list) {

    override fun convert(holder: BaseViewHolder?, item: Banner?) {
        // If the holder or item is null, binding stops and the row keeps whatever it showed
        // before.
        holder ?: return
        item ?: return
        holder.getView<ImageView>(R.id.item_iv_banner)
                .load { source(item.bg); }
        BadgeViewExt.showBadge(holder.getView(R.id.item_iv_badge), item.badge)
        // Because of the safe call, no click listener is set when the root container is absent.
        holder.getView<ConstraintLayout>(R.id.root_container)?.setOnClickListener {
            ARouter.getInstance().build(StringDecoder.decode(""))
                    .withInt(StringDecoder.decode(""), when(item.type) {
                        0 -> {
                            1
                        }
                        else -> {
                            2
                        }
                    })
                    .navigation()

            SensorsEventReporter.trackEvent(StringDecoder.decode(""), when(item.type) {
                0 -> {
                    StringDecoder.decode("")
                }
                else -> {
                    StringDecoder.decode("")
                }
            })
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
