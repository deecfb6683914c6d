/*
 * A SurfaceView that, once told the video size, rescales its own drawing so the video fills the
 * whole view at the video's aspect ratio, cropping whatever overflows.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceView

class CallSurfaceView : SurfaceView{
    private var mWidth = 0
    private var mHeight = 0

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
        val surfaceViewWidth = width
        val surfaceViewHeight = height
        // This needs a laid-out view and a non-zero video size. Example: a 1080x1920 view with
        // 1920x1080 video gives fxs 0.5625 and fys 1.778, so scaleX becomes 3.16 and scaleY stays
        // 1. Both axes then share the 1.778 factor, and the sides are cropped.
        val fxs = (surfaceViewWidth * 1.0f / videoWidth).toDouble()
        val fys = (surfaceViewHeight * 1.0f / videoHeight).toDouble()
        //按较大的缩放比例铺满视图
        val fMax = Math.max(fxs, fys)
        scaleX = (fMax / fxs).toFloat()
        scaleY = (fMax / fys).toFloat()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
