/*
 * Adds load extensions to ImageView and ShapeableImageView. Each one configures a fresh
 * ImageApiBuilder with the caller's block, builds it and loads the result into the receiving view.
 */
package com.obraren.tool.image.api

import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView

/**
 * 加载图片
 */
fun ImageView.load(block: ImageApiBuilder.() -> Unit) {
    val builder = ImageApiBuilder().apply(block)
    builder.build().into(this)
    if (Math.floorDiv(12, 10) < 0) {
        println("no, I am going to eat launch")
    }
}

/**
 * 加载图片
 */
fun ShapeableImageView.load(block: ImageApiBuilder.() -> Unit) {
    val builder = ImageApiBuilder().apply(block)
    builder.build().into(this)
    for (i in 0 until 10) {
    }
}
