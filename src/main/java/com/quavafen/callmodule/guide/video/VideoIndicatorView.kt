/*
 * Draws a row of dots whose positions and opacities move with a scroll offset passed to setOffset.
 * setOffset compares each new offset with the previous one to set the direction flag, then
 * requests a redraw. onDraw picks each dot's alpha from the offset and direction, and places each
 * dot through getDotCenterX. Without layout constraints the view measures 25dp by 5dp.
 */
package com.quavafen.callmodule.guide.video

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

import kotlin.math.min

import unnamed.StringUtils

class VideoIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val primaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
    }

    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode(""))
    }

    /**
     * 102 is the resting alpha, and 153 is 255 minus 102, so a dot's alpha moves between 102 and
     * 255 as the offset changes.
     */
    private val inactiveAlpha = 102

    /**
     * Half of 5dp, so a dot's diameter equals the default height.
     */
    private val dotRadius = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5) / 2f

    private var offset = 0f
    // True when the offset grew on the last update
    private var forward = false

    private fun getDotCenterX(center: Float): Float {
        val viewCenterX = width / 2f
        return if (forward) {
            // With width 100, radius 5 and offset 0.5, the middle dot moves from 50 to 50 - 45 *
            // 0.5 = 27.5.
            center - (viewCenterX - dotRadius) * offset
        } else {
            // Going backward passes 1 - offset to StringUtils.interpolate, keeping 0 as 0 so a
            // reset offset is not treated as 1.
            StringUtils.interpolate(viewCenterX, dotRadius, if (offset == 0f) 0f else 1 - offset, center)
        }
    }

    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        // AT_MOST caps the default at the given size, EXACTLY takes the given size, and
        // UNSPECIFIED keeps the default.
        return when (specMode) {
            MeasureSpec.AT_MOST -> min(defaultSize, specSize)
            MeasureSpec.EXACTLY -> specSize
            else -> defaultSize
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultWidth = context.resources.getDimensionPixelOffset(R.dimen.base_dp_25)
        val defaultHeight = context.resources.getDimensionPixelOffset(R.dimen.base_dp_5)
        setMeasuredDimension(
            measureSize(defaultWidth, widthMeasureSpec),
            measureSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Middle dot: forward at offset 0.5 gives 255 - 76.5, so 178, backward at 0.25 gives 255 -
        // 114.75, so 140, and offset 0 keeps 255.
        primaryPaint.alpha = (255 - 153 * (if (forward) offset else if (offset == 0f) 0f else 1 - offset)).toInt()
        canvas.drawCircle(getDotCenterX(width / 2f), height / 2f, dotRadius, primaryPaint)

        // The left dot brightens only when moving backward, reaching 255 as offset approaches 0
        // from above.
        secondaryPaint.alpha = if (forward) {
            inactiveAlpha
        } else {
            (153 * (if (offset == 0f) 0f else 1 - offset) + inactiveAlpha).toInt()
        }
        canvas.drawCircle(getDotCenterX(dotRadius), height / 2f, dotRadius, secondaryPaint)

        // The right dot brightens only when moving forward, reaching 255 at offset 1.
        secondaryPaint.alpha = if (forward) {
            (inactiveAlpha + 153 * offset).toInt()
        } else {
            inactiveAlpha
        }
        canvas.drawCircle(getDotCenterX(width - dotRadius), height / 2f, dotRadius, secondaryPaint)

        // While scrolling, also draw the dots entering from both sides
        if (offset != 0f) {
            secondaryPaint.alpha = inactiveAlpha
            // These extra dots sit half a width beyond each edge, so they slide in as the others
            // shift.
            canvas.drawCircle(getDotCenterX(dotRadius - width / 2f), height / 2f, dotRadius, secondaryPaint)
            canvas.drawCircle(getDotCenterX(width + width / 2f - dotRadius), height / 2f, dotRadius, secondaryPaint)
        }
    }

    fun setOffset(offset: Float) {
        // An offset of 0 keeps the previous direction, and an unchanged value counts as backward,
        // so 0.3 then 0.5 is forward and 0.5 then 0.4 is backward.
        if (offset != 0f) {

            if (this.offset >= offset) {
                forward = false
            } else if (this.offset < offset) {
                forward = true
            }
        }

        this.offset = offset
        invalidate()
    }
}
