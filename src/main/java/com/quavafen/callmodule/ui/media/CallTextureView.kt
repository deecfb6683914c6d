/*
 * Scales a TextureView's content so that a video fills the view while keeping its aspect ratio,
 * cropping the overflow evenly around the view centre.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.TextureView

class CallTextureView : TextureView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun onVideoSizeChanged(width: Int, height: Int) {
        val viewWidth = this@CallTextureView.width
        val viewHeight = this@CallTextureView.height
        val matrix = Matrix()
        val scaleWidth = (viewWidth * 1.0f / width).toDouble()
        val scaleHeight = (viewHeight * 1.0f / height).toDouble()
        // The larger scale wins. For a 1080x1920 view and a 1920x1080 video, scaleWidth is 0.5625
        // and scaleHeight about 1.778, so x is stretched by about 3.16 and y by 1, cropping the
        // sides.
        val scale = scaleWidth.coerceAtLeast(scaleHeight)
        matrix.setScale((scale / scaleWidth).toFloat(), (scale / scaleHeight).toFloat(), (viewWidth / 2).toFloat(), (viewHeight / 2).toFloat())
        this@CallTextureView.setTransform(matrix)
    }
}
