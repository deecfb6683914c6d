/*
 * Grid layout manager that differs from GridLayoutManager only in its layout pass.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CustomGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {

    // 忽略数据刷新时布局可能抛出的 IndexOutOfBoundsException
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Any other exception still propagates; a caught one simply ends this layout pass.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
        }
    }
}
