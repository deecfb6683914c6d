/*
 * Draws a horizontal progress bar as two round-capped stroked lines along the view's vertical
 * middle: a solid background track, and over it a foreground line with a left-to-right gradient
 * whose length follows a fraction from 0 to 1. Every constructor calls init, which sets the colors
 * and creates both paints once. Each onDraw pass reads the current height as the stroke width,
 * then draws the track and the foreground in that order. setProgress clamps the fraction and calls
 * invalidate, so the next onDraw uses the new value.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.quavafen.callshow.StringDecoder

class HorizontalProgressView : View {
    private var mForegroundColorStart: Int = 0
    private var mForegroundColorEnd: Int = 0
    private var mBackgroundColor: Int = 0
    private var mForegroundColor: Int = 0
    /**
     * Foreground paint; it gets no color here because drawForeground gives it a new gradient
     * shader on every pass.
     */
    private  lateinit  var mForegroundPaint: Paint
    /**
     * 获取进度条背景画笔
     */
    private  lateinit var mBackgroundPaint: Paint

    /**
     * 进度
     */
    private var mProgress = 0f
    /**
     * 线条的宽度
     */
    private var mStrokeWidth = 0

    constructor(context: Context?) : super(context) { init(context, null) }
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) { init(context, attrs) }

    /**
     * Must run before the first onDraw, because both lateinit paints are created only here; attrs
     * is not read.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        mBackgroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColor = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorStart = Color.parseColor(StringDecoder.decode(""))
        mForegroundColorEnd = Color.parseColor(StringDecoder.decode(""))
        mBackgroundPaint = Paint()
        mBackgroundPaint.setAntiAlias(true)
        mBackgroundPaint.setDither(true)
        mBackgroundPaint.setStyle(Paint.Style.STROKE)
        mBackgroundPaint.setStrokeCap(Paint.Cap.ROUND)
        mBackgroundPaint.setColor(mBackgroundColor)
        mForegroundPaint = Paint()
        mForegroundPaint.setAntiAlias(true)
        mForegroundPaint.setDither(true)
        mForegroundPaint.setStyle(Paint.Style.STROKE)
        mForegroundPaint.setStrokeCap(Paint.Cap.ROUND)
    }

    /**
     * The background goes first so the foreground line is drawn over it; a null canvas draws
     * nothing.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            drawBackground(canvas)
            drawForeground(canvas)
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java");
        }
    }

    private fun drawBackground(canvas: Canvas) {
        val width = width
        // The stroke is as thick as the view is tall, and both ends are inset by half of it so the
        // round caps stay inside the view; with width 200 and height 10, the track runs from x=5
        // to x=195 at y=5.
        mStrokeWidth = height
        val cy = mStrokeWidth
        mBackgroundPaint.setStrokeWidth(mStrokeWidth.toFloat())
        //画一条直线
        canvas.drawLine((mStrokeWidth / 2).toFloat(), (cy / 2).toFloat(), (width - mStrokeWidth / 2).toFloat(), (cy / 2).toFloat(), mBackgroundPaint)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java");
        }
    }

    private fun drawForeground(canvas: Canvas) {
        val width = width
        mStrokeWidth = height
        val cy = mStrokeWidth
        mForegroundPaint.setStrokeWidth(mStrokeWidth.toFloat())
        // A linear gradient that spans the width of the Canvas
        val gradient: Shader = LinearGradient(0.toFloat(), 0.toFloat(), width.toFloat(), 0.toFloat(), mForegroundColorStart, mForegroundColorEnd, Shader.TileMode.CLAMP)
        mForegroundPaint.setShader(gradient)
        //画一条直线
        val progress = ((width - mStrokeWidth) * mProgress).toInt()
        canvas.drawLine((mStrokeWidth / 2).toFloat(), (cy / 2).toFloat(), (mStrokeWidth / 2 + progress).toFloat(), (cy / 2).toFloat(), mForegroundPaint)
        for (i in 0..9){
        }
    }

    /**
     * Clamps the value into 0..1, so 1.3 becomes 1 and -0.2 becomes 0; NaN fails both comparisons
     * and is stored unchanged.
     */
    fun setProgress(progress: Float) {
        mProgress = progress
        if (mProgress < 0) {
            mProgress = 0f
        }
        if (mProgress > 1) {
            mProgress = 1f
        }
        // Only schedules a redraw; the new length is drawn later in onDraw.
        invalidate()
        if (android.os.Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken");
        }
    }

}
