/*
 * Shows, hides and wires clicks on badge views through ViewExt's helpers, and quietly ignores a
 * null view so callers need no checks.
 */
package com.quavafen.base.ext

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 角标与挂件控件的显隐和点击
 */
object BadgeViewExt {

    /** 显示角标; badge 为角标图片地址时载入 ImageView */
    @JvmStatic
    @JvmOverloads
    fun showBadge(view: View?, badge: String? = null) {
        view ?: return
        // Any other view, or an empty badge, is still shown with whatever image it already had.
        if (view is ImageView && !badge.isNullOrEmpty()) {
            Glide.with(view).load(badge).into(view)
        }
        view.show()
    }

    @JvmStatic
    fun hideBadge(view: View?) {
        view?.hide()
    }

    @JvmStatic
    fun setClickAction(view: View?, action: () -> Unit) {
        view?.setOnClickListener { action() }
    }
}
