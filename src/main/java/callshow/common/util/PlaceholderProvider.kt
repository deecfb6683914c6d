/*
 * Serves a fixed placeholder drawable id and cycles through five cover colors, which are parsed
 * once when the object loads.
 */
package callshow.common.util

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import callshow.common.R

/**
 * 主题封面、头像等图片载入前的占位: 默认占位图, 以及按位置轮换的封面底色
 */
object PlaceholderProvider {

    private val coverColors = intArrayOf(
        Color.parseColor("#FF3A3F58"),
        Color.parseColor("#FF4B3A58"),
        Color.parseColor("#FF3A5850"),
        Color.parseColor("#FF58503A"),
        Color.parseColor("#FF583A3F")
    )

    @JvmStatic
    fun defaultPlaceholder(): Int = R.drawable.placeholder_image

    /**
     * floorMod keeps negative positions in range: position 7 maps to index 2, and -1 maps to index
     * 4.
     */
    @JvmStatic
    fun coverColorOf(position: Int): Int = coverColors[Math.floorMod(position, coverColors.size)]

    /**
     * Returns a new drawable on each call, always in the first cover color.
     */
    @JvmStatic
    fun placeholderDrawable(): Drawable = ColorDrawable(coverColors[0])
}
