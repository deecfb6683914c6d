/*
 * Paints the text of an AppCompatTextView with a three-stop linear gradient that runs diagonally
 * from the view's top-left to its bottom-right corner. The shader is rebuilt in onLayout only when
 * the bounds change, so a resize stretches the gradient to the new size.
 */
package com.quavafen.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavafen.callshow.StringDecoder

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    private val colors: IntArray = intArrayOf(
        Color.parseColor(StringDecoder.decode("")),
        Color.parseColor(StringDecoder.decode("")),
        Color.parseColor(StringDecoder.decode(""))
    )

    /**
     * Stop offsets paired index by index with colors: the start, the midpoint and the end;
     * LinearGradient needs both arrays to be the same length.
     */
    private val positions: FloatArray = floatArrayOf(0f, 0.5f, 1.0f)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            val width = width.toFloat()
            val height = height.toFloat()
            paint.shader = LinearGradient(
                0f, 0f,
                width, height, colors, positions,
                Shader.TileMode.CLAMP
            )
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
