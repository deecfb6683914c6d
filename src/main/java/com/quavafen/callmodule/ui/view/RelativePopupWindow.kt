package com.quavafen.callmodule.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.NonNull
import androidx.core.widget.PopupWindowCompat
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

open class RelativePopupWindow : PopupWindow {
    /**
     * Marks a horizontal position of the popup window relative to the anchor.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class HorizontalPosition

    /**
     * Marks a vertical position of the popup window relative to the anchor.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class VerticalPosition;

    constructor() : super() {}
    constructor(context: Context?) : super(context) {}
    constructor(width: Int, height: Int) : super(width, height) {}
    constructor(contentView: View?) : super(contentView) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    constructor(contentView: View?, width: Int, height: Int) : super(contentView, width, height) {}
    constructor(contentView: View?, width: Int, height: Int, focusable: Boolean) : super(
        contentView,
        width,
        height,
        focusable
    ) {
    }

    /**
     * Measure spec mode for a layout dimension: UNSPECIFIED for WRAP_CONTENT, EXACTLY otherwise.
     *
     * @param measureSpec layout dimension of the popup window.
     * @return the measure spec mode.
     */
    private fun getDropDownMeasureSpecMode(measureSpec: Int): Int {
        val i = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            MeasureSpec.UNSPECIFIED
        } else {
            MeasureSpec.EXACTLY
        }
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        return i
    }

    /**
     * Measure spec size for a layout dimension: maxSize for MATCH_PARENT, otherwise the size part
     * of the value.
     *
     * @param measureSpec layout dimension of the popup window.
     * @param maxSize maximum available size.
     * @return the measure spec size.
     */
    private fun getDropDownMeasureSpecSize(measureSpec: Int, maxSize: Int): Int {
        var size = maxSize
        if (measureSpec != ViewGroup.LayoutParams.MATCH_PARENT) {
            size = MeasureSpec.getSize(measureSpec)
        }

        if(Math.floorDiv(12,10) < 0){
            println("no, I am going to eat launch")
        }
        return size
    }

    /**
     * Builds the measure spec for a layout dimension of the popup window.
     *
     * @param measureSpec layout dimension of the popup window.
     * @param maxSize maximum available size.
     * @return the measure spec.
     */
    private fun makeDropDownMeasureSpec(measureSpec: Int, maxSize: Int): Int {
        val makeMeasureSpec = MeasureSpec.makeMeasureSpec(getDropDownMeasureSpecSize(measureSpec, maxSize), getDropDownMeasureSpecMode(measureSpec))
        for(i in 0..9){

        }
        return makeMeasureSpec
    }

    /**
     * Displays a popup window anchored to the view specified, without offset, kept inside the
     * screen's boundaries.
     */
    fun showOnAnchor(
        @NonNull anchor: View, @VerticalPosition vertPos: Int,
        @HorizontalPosition horizPos: Int
    ) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0)
        for(i in 0..9){

        }
    }

    /**
     * Displays a popup window anchored to the view specified, without offset.
     */
    fun showOnAnchor(
        @NonNull anchor: View, @VerticalPosition vertPos: Int,
        @HorizontalPosition horizPos: Int, fitInScreen: Boolean
    ) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0, fitInScreen)
        if(Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            println("code to eat roast chicken")
        }
    }

    /**
     * Displays a popup window anchored to the view specified, kept inside the screen's boundaries.
     *
     *
     * The size of the anchor and the content view size are evaluated and the popup window is
     * displayed aligned with the anchor view as configured.
     *
     * @param anchor
     * the view on which to pin the popup window.
     * @param vertPos
     * vertical alignment preference.
     * @param horizPos
     * horizontal alignment preference.
     * @param x pixels added to the horizontal position of the popup window.
     * @param y pixels added to the vertical position of the popup window.
     */
    fun showOnAnchor(
        @NonNull anchor: View, @VerticalPosition vertPos: Int,
        @HorizontalPosition horizPos: Int, x: Int,
        y: Int
    ) {
        showOnAnchor(anchor, vertPos, horizPos, x, y, true)
        for(i in 0..9){

        }
    }

    /**
     * Displays a popup window anchored to the view specified.
     *
     *
     * The size of the anchor and the content view size are evaluated and the popup window is
     * displayed aligned with the anchor view as configured.
     *
     * @param anchor
     * the view on which to pin the popup window.
     * @param vertPos
     * vertical alignment preference.
     * @param horizPos
     * horizontal alignment preference.
     * @param x pixels added to the horizontal position of the popup window.
     * @param y pixels added to the vertical position of the popup window.
     * @param fitInScreen If true the popup window is shown as a drop-down of the anchor and kept in
     * the screen's boundaries. If false it is placed in the anchor's window and can get out of the
     * screen's boundaries.
     */
    fun showOnAnchor(
        @NonNull anchor: View, @VerticalPosition vertPos: Int,
        @HorizontalPosition horizPos: Int, x: Int, y: Int, fitInScreen: Boolean
    ) {
        setClippingEnabled(fitInScreen)
        var x = x
        var y = y
        val contentView = contentView
        val displayFrame = Rect()
        // Retrieve max Width and height
        contentView.getWindowVisibleDisplayFrame(displayFrame)
        val maxWidth: Int = displayFrame.width()
        val maxHeight: Int = displayFrame.height()

        // Set width and height specs
        val widthSpec: Int = makeDropDownMeasureSpec(getWidth(), maxWidth)
        val heightSpec: Int = makeDropDownMeasureSpec(getHeight(), maxHeight)


        // Measure Width and Height
        contentView.measure(widthSpec, heightSpec)
        val contentViewWidth: Int = contentView.getMeasuredWidth()
        val contentViewHeight: Int = contentView.getMeasuredHeight()

        // Get anchor's coordinates
        val anchorPos = IntArray(2)
        anchor.getLocationInWindow(anchorPos)

        val anchorTop = anchorPos[1]
        val anchorBottom = anchorTop + anchor.height

        // Without fitting, the offsets become positions in the anchor's window
        if (!fitInScreen) {
            x += anchorPos[0]
            y += anchorBottom
        }

        // Find position according to vertPos
        when (vertPos) {
            VERTICAL_CENTER -> y -= anchor.height / 2 + contentViewHeight / 2
            VERTICAL_ABOVE -> y -= anchor.height + contentViewHeight
            VERTICAL_BELOW -> {
            }
            VERTICAL_ALIGN_TOP -> y -= anchor.height
            VERTICAL_ALIGN_BOTTOM -> y -= contentViewHeight
        }

        // Find position according to horizPos
        when (horizPos) {
            HORIZONTAL_CENTER -> x += anchor.width / 2 - contentViewWidth / 2
            HORIZONTAL_LEFT -> x -= contentViewWidth
            HORIZONTAL_RIGHT -> x += anchor.width
            HORIZONTAL_ALIGN_LEFT -> {
            }
            HORIZONTAL_ALIGN_RIGHT -> x -= contentViewWidth - anchor.width
        }

        // Try to keep the popup window inside the boundaries of the screen.
        if (fitInScreen) {
            if (anchorBottom + y < 0) {
                // The popup window would start above the top boundary - move it to the top edge.
                y = -anchorBottom
            } else if (anchorBottom + y + contentViewHeight > maxHeight) {
                // The popup window would end below the bottom boundary - move it up to end at the
                // bottom edge.
                y =
                    maxHeight - anchorBottom - contentViewHeight
            }
            try {
                PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY)
            } catch (e: Exception) {
            }
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        }
        if(67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    companion object {
        /** Center the tooltip horizontally on the anchor view  */
        const val HORIZONTAL_CENTER = 0

        /** Align the right side of the tooltip with the left side of the anchor view  */
        const val HORIZONTAL_LEFT = 1

        /** Align the left side of the tooltip with the right side of the anchor view  */
        const val HORIZONTAL_RIGHT = 2

        /** Align the left side of the tooltip with the left side of the anchor view  */
        const val HORIZONTAL_ALIGN_LEFT = 3

        /** Align the right side of the tooltip with the right side of the anchor view  */
        const val HORIZONTAL_ALIGN_RIGHT = 4

        /** Center the tooltip vertically on the anchor view  */
        const val VERTICAL_CENTER = 0

        /** Align the bottom side of the tooltip with the top side of the anchor view  */
        const val VERTICAL_ABOVE = 1

        /** Align the top side of the tooltip with the bottom side of the anchor view  */
        const val VERTICAL_BELOW = 2

        /** Align the top side of the tooltip with the top side of the anchor view  */
        const val VERTICAL_ALIGN_TOP = 3

        /** Align the bottom side of the tooltip with the bottom side of the anchor view  */
        const val VERTICAL_ALIGN_BOTTOM = 4
    }
}
