/*
 * Forwards every progress change, whether it comes from the user or from code, to one
 * OnSeekChangeListener, and paints a tip string centred above the thumb. The view never works the
 * tip out from the progress itself: setTextTip stores whatever text it is given and redraws. Top
 * padding added at construction leaves room for that text above the track.
 */
package com.xm.yangguangcallshow.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The flash settings' slider: a seek bar of whole steps (0 to its max) that reports each change to its listener
 * and shows a tip text (the step as the screen words it) above the thumb.
 */
class LiangChenFlashSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : SeekBar(context, attrs, defStyleAttr) {

    interface OnSeekChangeListener {
        fun onSeekChanged(seekbar: LiangChenFlashSeekbar?, num: Int)
    }

    private var listener: OnSeekChangeListener? = null
    private var tip: String = ""
    private val tipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    init {
        // Top padding grows by the text size plus 4 px, because the tip's baseline is drawn at y =
        // textSize. Worked case: 12 sp at a scaledDensity of 3.0 is 36 px, so the padding grows by
        // 40 px.
        setPadding(paddingLeft, paddingTop + tipPaint.textSize.toInt() + 4, paddingRight, paddingBottom)
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.onSeekChanged(this@LiangChenFlashSeekbar, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        this.listener = listener
    }

    fun setMaxProgress(max: Int) {
        this.max = max
    }

    /** Sets the step; it is reported even when it doesn't change, so the screen shows its tip from the start. */
    fun setCurrentProgress(progress: Int) {
        // Assigning the same progress again makes SeekBar skip onProgressChanged, so in that case
        // the listener is called directly.
        if (this.progress == progress) listener?.onSeekChanged(this, progress) else this.progress = progress
    }

    fun setTextTip(text: String) {
        tip = text
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Thumb bounds are measured inside the padded track, so paddingLeft minus thumbOffset
        // moves the centre into view coordinates. When there is no thumb, the tip is drawn at x 0.
        val thumbX = thumb?.bounds?.centerX()?.plus(paddingLeft - thumbOffset)?.toFloat() ?: 0f
        canvas.drawText(tip, thumbX, tipPaint.textSize, tipPaint)
    }
}
