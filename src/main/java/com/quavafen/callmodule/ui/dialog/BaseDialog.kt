/*
 * Provides a DialogFragment base where subclasses give a layout id, an init hook and an id-based
 * click handler. onCreateView drops the title and inflates the layout, then onViewCreated passes
 * the view to init. setOnClickListener routes clicks on a view id back through onClick(Int). The
 * activity is held weakly and is used only by show(tag), which adds the fragment in a transaction
 * that tolerates state loss, so show needs an instance built with the activity constructor.
 */
package com.quavafen.callmodule.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.lang.ref.WeakReference

@Deprecated(message = "Stop Use,exit for history class")
abstract class BaseDialog : DialogFragment, View.OnClickListener {

    private var mActivity : WeakReference<FragmentActivity>? = null
    private var mOnActionListener : OnActionListener? = null

    constructor() : super()

    constructor(activity: FragmentActivity?) : super() {
        mActivity = WeakReference(activity)
    }

    /**
     * Clearing the weak reference first means that a later show(tag) on this instance finds no
     * activity and does nothing.
     */
    override fun dismiss() {
        mActivity?.clear()
        dismissAllowingStateLoss()
    }

    fun <T : View?> findViewById(@IdRes id: Int): T? {
        return view?.findViewById(id)
    }

    abstract fun getLayoutId(): Int

    fun getCustomTag(): String = this.javaClass.simpleName

    abstract fun init(view: View?)
    abstract fun onClick(@IdRes id: Int)

    override fun onClick(v: View) {
        onClick(v.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(getLayoutId(), container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        init(view)
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        val window = dialog!!.window ?: return
        window.setBackgroundDrawable(ColorDrawable(color))
    }

    fun setDimAmount(amount: Float) {
        // Before the fragment has a dialog, the dim change is skipped without error.
        if (dialog == null) {
            return
        }

        dialog!!.window?.setDimAmount(amount)
    }

    protected fun setMOnActionListener(mOnActionListener: OnActionListener?) {
        this.mOnActionListener = mOnActionListener
    }

    protected fun getMOnActionListener() = mOnActionListener

    fun setOnActionListener(listener: OnActionListener?) {
        this.mOnActionListener = listener
    }

    fun setOnClickListener(@IdRes id: Int) {
        // Works only after onCreateView, since the lookup goes through the fragment's view, and an
        // id that matches no view is ignored.
        findViewById<View?>(id)?.setOnClickListener(this)
    }

    fun setSize(width: Int, height: Int) {
        if (dialog == null) {
            return
        }

        dialog!!.window?.setLayout(width, height)
    }

    fun show(tag: String?) {
        // If the activity has been collected or cleared, show does nothing instead of failing.
        if (mActivity!!.get() != null) {
            val transaction = mActivity!!.get()!!.supportFragmentManager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    interface OnActionListener {
        fun onNegative()
        fun onPositive()
    }
}
