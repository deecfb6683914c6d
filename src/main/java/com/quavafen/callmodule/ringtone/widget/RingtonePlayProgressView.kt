/*
 * Draws a circular playback progress ring: a full background circle, a gradient arc sweeping
 * clockwise from twelve o'clock in proportion to progress, and a dot at the arc's leading end.
 * Setting progress invalidates the view, so onDraw rebuilds both paths from the current value on
 * each draw. onDraw needs onSizeChanged to have run first, because that step sets the stroke
 * width, dot radius, arc bounds and gradient; until then they are zero, empty or null. onMeasure
 * always reports a square.
 */
package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import kotlin.math.max

class RingtonePlayProgressView:View {

    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var radius: Float = 0f
    private var strokeWidth: Float = 0f
    private var gradientShader: LinearGradient? = null

    /**
     * Fraction of the ring to fill, read as 0 to 1: onDraw multiplies it by 360 degrees for the
     * arc sweep and by the track length for the dot position. For example, 0.5 gives a 180-degree
     * arc ending at six o'clock.
     */
    var progress: Float = 0f
        get() {
            val value = field
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return value
        }
        set(value) {
            field = value
            invalidate()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    private val progressPath = Path()
    private val backgroundPath = Path()

    private var arcBounds = RectF()

    private val pathMeasure = PathMeasure()

    private val backgroundColor = Color.parseColor(StringDecoder.decode(""))
    private val dotColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientStartColor = Color.parseColor(StringDecoder.decode(""))
    private val gradientEndColor = Color.parseColor(StringDecoder.decode(""))

    private var position = FloatArray(2)
    private var tangent = FloatArray(2)

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onDraw(canvas: Canvas) {
        backgroundPaint.color = backgroundColor
        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth

        backgroundPath.reset()
        backgroundPath.moveTo(centerX, centerY)
        backgroundPath.addArc(arcBounds, -90f, 360f)
        canvas.drawPath(backgroundPath, backgroundPaint)

        progressPath.reset()
        progressPaint.shader = gradientShader
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPath.addArc(arcBounds, -90f, progress * 360f)
        canvas.drawPath(progressPath, progressPaint)

        // The dot is placed on the closed full-circle track rather than on the progress arc, so
        // its position stays defined at progress 0, where the arc has zero length. At progress
        // 0.25 the dot lands a quarter of the way round from the top, at three o'clock.
        pathMeasure.setPath(backgroundPath, true)
        pathMeasure.getPosTan(pathMeasure.length * progress, position, tangent)
        dotPaint.color = dotColor
        canvas.drawCircle(position[0], position[1], radius, dotPaint)

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = 200
        val width = measureSize(defaultSize, widthMeasureSpec)
        val height = measureSize(defaultSize, heightMeasureSpec)
        // Taking the larger side makes the view square. For example, width EXACTLY 300 and height
        // wrap_content with 500 available give 300 and 200, so the view measures 300 by 300.
        val outerSize = max(width, height)

        setMeasuredDimension(outerSize, outerSize)

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        strokeWidth = resources.getDimensionPixelOffset(R.dimen.base_dp_1).toFloat()
        radius = strokeWidth
        centerX = width / 2f
        centerY = height / 2f
        // The inset keeps the dot inside the view. With strokeWidth 3 px, the inset is 1.5 + 1.5 =
        // 3, so in a 200 px view the ring runs through 3..197, and a dot of radius 3 on it reaches
        // the edges at 0 and 200.
        val inset = strokeWidth / 2f + radius / 2
        arcBounds[inset, inset, width - inset] = height - inset

        gradientShader = LinearGradient(0f, 0f, 0f, arcBounds.bottom, gradientStartColor, gradientEndColor, Shader.TileMode.REPEAT)

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * AT_MOST takes the smaller of the default and the limit, and EXACTLY takes the spec size. Any
     * other mode keeps the default, so AT_MOST 150 gives 150 and AT_MOST 400 gives 200.
     */
    private fun measureSize(defaultSize: Int, measureSpec: Int): Int {
        var result = defaultSize
        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)
        if (specMode == MeasureSpec.AT_MOST) {
            if (defaultSize > specSize) {
                result = specSize
            }
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

        return result
    }
}
