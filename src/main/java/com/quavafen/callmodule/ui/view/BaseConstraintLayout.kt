/*
 * Base layout that fills itself with a view binding's root and then hands off to the subclass.
 * Every constructor runs the same order: initBinding assigns the binding, its root is added with
 * match-parent size, then init runs with the attributes.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {
    lateinit var binding: V

    constructor(context: Context) : super(context) {
        baseInit(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseInit(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        baseInit(context, attrs)
    }

    /**
     * Subclasses must assign binding here; if it stays unset, addView in baseInit throws. It runs
     * inside the superclass constructor, before the subclass's own property initializers.
     */
    open fun initBinding() {
    }

    abstract fun getLayoutId(): Int

    abstract fun init(context: Context, attrs: AttributeSet?)


    private fun baseInit(context: Context, attrs: AttributeSet?) {
        initBinding()
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        init(context, attrs)
    }
}
