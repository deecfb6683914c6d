/*
 * A LinearLayoutManager whose smooth scrolls move the target item so its midpoint lands on an
 * offset computed by StringUtils.centerOffset, and whose layout pass drops
 * IndexOutOfBoundsException. Each smoothScrollToPosition call builds a fresh private
 * CenterSmoothScroller, and LinearSmoothScroller calls back into it for the scroll distance and
 * the speed.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import unnamed.StringUtils

class CenterLayoutManager : LinearLayoutManager {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    // 忽略布局时可能抛出的 IndexOutOfBoundsException
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Only IndexOutOfBoundsException from the base layout is caught, which ends that pass
        // quietly; any other exception still propagates.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        // The target must be set before startSmoothScroll hands the scroller to the RecyclerView.
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
            // snapPreference is ignored. The result is the offset minus the view's midpoint, found
            // by integer halving, so a view spanning 100 to 301 counts its midpoint as 200.
            val dt = StringUtils.centerOffset(boxEnd, boxStart, 2, boxStart) -
                    (viewStart + (viewEnd - viewStart) / 2)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return dt
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Milliseconds per pixel, which works out to 45 ms per inch. At 480 dpi that is about
            // 0.094 ms per pixel, so 1000 px take roughly 94 ms.
            val speed = 45F / displayMetrics.densityDpi
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return speed
        }
    }
}
