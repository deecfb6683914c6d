/*
 * Binds recommended themes into the rows of a dialog list through BaseQuickAdapter, which inflates
 * the given item layout for each entry of the data list. Each row gets a cover image, a badge
 * shown for new themes, and a confirm button. Both the image and the button forward taps to the
 * RecommendDialogClick callback passed in at construction.
 */
package com.quavafen.callmodule.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView

import callshow.common.util.PlaceholderProvider

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.obraren.tool.image.glide.GlideApp

class OldUserCallShowRecommendAdapter(data: List<ThemeData>, private val clickEvent: RecommendDialogClick)
    : BaseQuickAdapter<ThemeData, BaseViewHolder>(R.layout.dialog_old_user_call_show_recommend_item, data){

    /**
     * Fields hold the views of whichever row was bound last; every convert call overwrites them.
     */
    private lateinit var ivContent: ImageView
    private lateinit var btnOk: Button

    /**
     * Nothing is bound when either the holder or the item is null.
     */
    override fun convert(helper: BaseViewHolder?, item: ThemeData?) {
        if (helper != null) {
            val ivType = helper.getView<ImageView>(R.id.iv_dialog_old_user_call_show_recommend_type)
            ivContent = helper.getView(R.id.iv_dialog_old_user_call_show_recommend_content)
            btnOk = helper.getView(R.id.btn_dialog_old_user_call_show_recommend_ok)

            helper.run {
                if (item != null) {
                    GlideApp.with(ivContent.context)
                        .asBitmap().load(item.coverUrl)
                        .fitCenter().placeholder(PlaceholderProvider.defaultPlaceholder())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .transition(BitmapTransitionOptions.withCrossFade())
                        .into(ivContent)

                    // Makes the type badge visible when the theme is flagged as new.
                    if (item.isNew) ivType.visibility = View.VISIBLE

                    // The image and the button call the same enter() with no argument, so the
                    // callback does not learn which item was tapped.
                    ivContent.setOnClickListener {
                        clickEvent.enter()
                    }

                    btnOk.setOnClickListener {
                        clickEvent.enter()
                    }
                }
            }
        }
    }
}
