/*
 * Shows an image tile that can be marked as selected. The init block inflates the tile into this
 * layout and keeps references to two image views. setData loads a URL into the main image through
 * Glide. setSelect shows or hides the second image to mark the selection.
 */
package com.quavafen.callmodule.ui.view

import com.quavafen.base.ext.hide
import com.quavafen.base.ext.show
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import callshow.common.util.PlaceholderProvider
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.quavafen.callmodule.R
import com.obraren.tool.image.glide.GlideApp

class SelectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {

   private var ivAfter: ImageView? = null
   private var iv: ImageView? = null
    init {
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the lookups below find them.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_select_image, this, true)
        ivAfter = view.findViewById(R.id.select_iv_before_img)
        iv = view.findViewById(R.id.select_iv)

    }

    fun setData(url: String) {
        // If the layout has no select_iv view, iv is null and no image is loaded.
        iv?.let {
            // Loads as a bitmap so a bitmap cross-fade can be used; the placeholder shows until
            // the load finishes, and DiskCacheStrategy.ALL caches the source data and the decoded
            // result.
            GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(PlaceholderProvider.defaultPlaceholder())
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it)
        }
        if(Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
    }

    /**
     * 设置选中
     */
    fun setSelect(select: Boolean) {
        // true shows ivAfter and false hides it; the call is skipped if that view was not found.
        if (select) {
            ivAfter?.show()
        } else {
            ivAfter?.hide()
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("i am a java")
        }
    }
}
