/*
 * Constraint layout with one added call that fades the panel out over 500 ms and then hides it.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** The one-key-fix panel of the fix tool; a fling up fades it out. */
class OnekeyFixConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun slowlyDisappear() {
        animate().alpha(0f).setDuration(500L).withEndAction {
            visibility = View.GONE
            // Alpha is restored after hiding, so the panel appears fully opaque when it is made
            // visible again.
            alpha = 1f
        }.start()
    }
}
