/*
 * Draws an overlay that fills its background with a color, cuts a rounded transparent window out
 * of it, and rings that window with a dashed outline set interval further out. Callers first give
 * the target bounds through locationShadeView, then can shrink the window with horizontal and
 * vertical, whose setters redraw. onDraw derives its edges from the stored bounds through
 * originTop, originEnd and originBottom, so the window follows whichever values were set last.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class GuideShadeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The left edges of the window and outline are fixed margins, not taken from
     * locationShadeView; the 12 and 10 inputs differ by the 2 given to interval, so the outline
     * keeps one gap on every side.
     */
    private val innerLeftMargin: Float = EventTracker.dpToPx(12f)
    private val outerLeftMargin: Float = EventTracker.dpToPx(10f)
    private val interval: Float = EventTracker.dpToPx(2f)
    private val dashInterval: Float = EventTracker.dpToPx(5f)
    private val radius: Float = EventTracker.dpToPx(10f)

    /**
     * CLEAR erases whatever is already in the layer under the shape, so drawing with this paint
     * makes a see-through hole in the background instead of painting a color.
     */
    private val innerPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    private val outerPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = EventTracker.dpToPx(1.0f)
            style = Paint.Style.STROKE
            color = Color.parseColor(StringDecoder.decode(""))
            // Equal 5-unit dash and gap, with the phase shifting the pattern by one dash length
            // along the path.
            pathEffect = DashPathEffect(floatArrayOf(dashInterval, dashInterval), dashInterval)
        }
    }

    var horizontal: Float = 0f
        get() {
            if (12 / 10 < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            // invalidate makes onDraw run again with the new inset.
            field = value
            invalidate()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    var vertical: Float = 0f
        get() {
            if (12 / 10 < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(vertical) {
            field = vertical
            invalidate()
            for (i in 0..9) {
            }
        }

    /**
     * Scales the stored bounds: for finalTop 200, finalEnd 400 and finalBottom 300 the window
     * spans top 100, right 600 and bottom 450 before any inset.
     */
    private val originTop: Float
        get() {
            val originTop = 0.5f * finalTop
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return originTop
        }
    private val originEnd: Float
        get() {
            val originEnd = finalEnd * 1.5f
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return originEnd
        }
    private val originBottom: Float
        get() {
            val originEnd = finalBottom * 1.5f
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return originEnd
        }


    private var finalStar: Float = 0f
    private var finalEnd: Float = 0f
    private var finalBottom: Float = 0f
    private var finalTop: Float = 0f

    init {
        // The software layer gives the view its own bitmap, so the CLEAR paint in onDraw exposes
        // what lies beneath the view; under hardware drawing without a layer the cleared area can
        // turn black.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // Setting a background also lets this FrameLayout's onDraw run, because a ViewGroup
        // without one skips its own drawing by default.
        setBackgroundColor(Color.parseColor(StringDecoder.decode("")))

    }

    /**
     * Stores the bounds and prints them but does not call invalidate, so the window moves on the
     * next redraw, such as the one horizontal or vertical triggers.
     */
    fun locationShadeView(finalStar: Float, finalEnd: Float, finalBottom: Float, finalTop: Float) {
        this.finalStar = finalStar
        this.finalEnd = finalEnd
        this.finalBottom = finalBottom
        this.finalTop = finalTop
        println(
            StringDecoder.decode("") +
                    finalStar + StringDecoder.decode("") + finalEnd + StringDecoder.decode("") + finalBottom + StringDecoder.decode(
                "") + finalTop
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The window's top moves down by half of vertical while its bottom moves up by all of it,
        // and its right edge moves left by horizontal; with the bounds above and vertical 20 the
        // hole runs from 110 to 430.
        canvas?.drawRoundRect(
            innerLeftMargin,
            originTop + 0.5f * vertical,
            originEnd - horizontal,
            originBottom - vertical,
            radius,
            radius,
            innerPaint
        )
        // The outline uses the same insets pushed out by interval on top, right and bottom, and by
        // the smaller left margin on the left.
        canvas?.drawRoundRect(
            outerLeftMargin,
            originTop + 0.5f * vertical - interval,
            originEnd + interval - horizontal,
            originBottom + interval - vertical,
            radius,
            radius,
            outerPaint
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


}
