/*
 * Visibility shortcuts where hiding always means GONE, plus TextView helpers that set an end icon
 * or set text and make the view visible.
 */
package com.quavafen.base.ext

import android.view.View
import android.widget.TextView

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** 会员权益标记: 在文字右侧显示一个图标 */
fun TextView.showAuthorRightIcon() {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.star_on, 0)
}

/** 显示文字并让控件可见 */
fun TextView.showText(content: CharSequence) {
    text = content
    show()
}
