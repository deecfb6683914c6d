/*
 * Provides a view-binding DialogFragment base: subclasses fill binding in initBinding, which
 * onCreateView calls before returning its root, and then receive that root in init. onCreate
 * applies a no-title style. onStart, before calling super, makes the window full width,
 * wrap-content height, centred and not cancelable. show adds the fragment in a transaction
 * committed with state loss allowed, and dismiss does nothing once no activity is attached.
 */
package com.quavafen.callmodule.ui.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder

abstract class CallShowBaseDialog<V : ViewBinding> : DialogFragment() {

    lateinit var binding: V

    abstract fun init(view: View)

    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?)

    override fun dismiss() {
        // activity is null once the fragment is detached, so dismissing at that point is a quiet
        // no-op.
        activity ?: return
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_center)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initBinding(inflater, container)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    /**
     * Attributes are written before super.onStart, which shows the dialog, so the window appears
     * already sized and centred.
     */
    override fun onStart() {
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val attributes = window.attributes
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height =  ViewGroup.LayoutParams.WRAP_CONTENT
                attributes.gravity = Gravity.CENTER
                window.attributes = attributes
                isCancelable = false
                setCancelable(false)
            }
        }
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    open fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    open fun setDimAmount(amount: Float) {
        val window = dialog!!.window ?: return
        window.setDimAmount(amount)
    }

    open fun setSize(width: Int, height: Int) {
        val window = dialog!!.window ?: return
        window.setLayout(width, height)
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager throws instead of being silently ignored.
        if (fragmentManager == null) {
            throw NullPointerException(StringDecoder.decode(""))
        }
        val transaction = fragmentManager.beginTransaction()
        transaction.add(this, javaClass::getSimpleName.toString())
        transaction.commitAllowingStateLoss()
    }
}
