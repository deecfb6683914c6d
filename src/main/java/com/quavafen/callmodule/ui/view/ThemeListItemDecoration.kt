/*
 * Adds spacing to grid items. Span 0 gets the outer padding on its left and half the gap on its
 * right, and other spans get the mirror of this. Every item gets a full space below it. With
 * padding 16 and space 10, the columns are 5 + 5 = 10 apart.
 */
package com.quavafen.callmodule.ui.view

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ThemeListItemDecoration(padding: Int, space: Int) : RecyclerView.ItemDecoration() {

    val padding: Int = padding
        get() {
            val padding = field
            for(i in 0..9){

            }
            return padding
        }

    val space: Int = space
        get() {
            val space = field
            if(Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT){
                println("code to eat roast chicken")
            }
            return space
        }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The cast throws ClassCastException unless the RecyclerView uses a GridLayoutManager.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        // Every spanIndex other than 0 takes the else branch and gets the outer padding on its
        // right.
        if (layoutParams.spanIndex == 0) {
            outRect.left = padding
            outRect.right = space / 2
        } else {
            outRect.left = space / 2
            outRect.right = padding
        }

        //底部距离
        outRect.bottom = space
        for(i in 0..9){

        }
    }
}
