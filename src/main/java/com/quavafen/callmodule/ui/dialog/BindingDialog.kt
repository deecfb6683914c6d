/*
 * Provides a dialog base where subclasses assign binding in initBinding, which onCreate calls
 * before setContentView, and then initView and setWindowSize run in that order. setFullScreen and
 * setWrapContent are alternative window presets that also set the dim amount. Because they edit
 * the same attributes as setWindowSize, whichever of them runs last decides the window size.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R

abstract class BindingDialog<V : ViewBinding>(context: Context) : androidx.appcompat.app.AppCompatDialog(context) {

    lateinit var binding: V

    abstract fun initBinding()
    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so if initBinding does not assign it, reading binding.root on the
        // next line throws.
        initBinding()
        setContentView(binding.root)
        initView()
        setWindowSize()
    }

    fun setFullScreen(){
        val window = this.window
        window?.setDimAmount(0.7f)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
    }

    fun setWrapContent(){
        val window = this.window
        window?.setDimAmount(0.5f)
        window?.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
    }

    open fun setWindowSize() {
        val window = this.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.CENTER
        window?.attributes = layoutParams
    }

    fun showAndGetBinding(): V{
        // binding is set only in onCreate, which show triggers on the first display, so it is read
        // after show returns.
        show()
        return binding
    }
}
