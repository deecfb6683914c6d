/*
 * Shows a tab icon in a normal or a focus state, each backed by a drawable resource id or an image
 * URL. The int setters only record the id, except the normal one, which also displays it. The URL
 * setters record the URL and load it through Glide at once. The show methods then use the stored
 * resource before the URL.
 */
package com.quavafen.callmodule.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.obraren.tool.image.glide.GlideApp

class ImageBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var normalRes = 0
    private var normalUrl = ""

    private var focusUrl = ""
    private var focusRes = 0

    /**
     * Only stored here; showFocusState displays it later.
     */
    fun setFocusRes(endRes: Int) {
        focusRes = endRes
    }

    fun setNormalRes(startRes: Int) {
        normalRes = startRes
        setImageResource(startRes)
    }

    @SuppressLint("CheckResult")
    fun setFocusRes(endRes: String) {
        this.focusUrl = endRes
        loadImage(endRes)
    }

    @SuppressLint("CheckResult")
    fun setNormalRes(startRes: String) {
        this.normalUrl = startRes
        loadImage(startRes)
    }

    @SuppressLint("CheckResult")
    fun showFocusState() {
        // Ids 0 and 1 count as unset and fall back to the URL. With focusRes 0 and an empty
        // focusUrl, the current image stays.
        if (focusRes != 0 && focusRes > 1) {
            setImageResource(focusRes)
        } else if (focusUrl.isNotEmpty()) {
            loadImage(focusUrl)
        }
    }

    fun showNormalState() {
        if (normalRes != 0 && normalRes > 1) {
            setImageResource(normalRes)
        } else if (normalUrl.isNotEmpty()) {
            loadImage(normalUrl)
        }
    }


    /**
     * Glide loads the URL as a bitmap, fits it centred and cross-fades it in; into(this) replaces
     * any earlier request on this view.
     */
    private fun loadImage(imageUrl: String) {
        GlideApp.with(context)
            .asBitmap()
            .load(imageUrl)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transition(BitmapTransitionOptions.withCrossFade())
            .into(this)
    }
}
